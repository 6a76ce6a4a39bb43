package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

/**
 * Response telling the requesting app that EPOS requests are disabled in the Pay App.
 */
@Serializable
data class EposDisabledResponse(override val requestId: String) : ResponseModel
