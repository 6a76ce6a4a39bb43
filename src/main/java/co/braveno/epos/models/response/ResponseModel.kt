package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

/**
 * Base model for the responses to [co.braveno.epos.models.request.RequestModel]s.
 */
@Serializable
sealed interface ResponseModel : BaseResponseModel
