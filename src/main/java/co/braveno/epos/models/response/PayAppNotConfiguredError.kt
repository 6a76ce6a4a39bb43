package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

/**
 * Response notification to inform the calling app that PayApp is not configured in the terminal
 * data class PayAppNotConfiguredError
 *
 * @param requestId request ID raised by the requesting app
 *
 */
@Serializable
data class PayAppNotConfiguredError(override val requestId: String) : ResponseModel
