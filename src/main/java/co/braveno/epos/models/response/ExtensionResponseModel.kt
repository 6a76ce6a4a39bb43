package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

/**
 * Base model for the EPOS-extensions responses
 */
@Serializable
sealed interface ExtensionResponseModel : BaseResponseModel
