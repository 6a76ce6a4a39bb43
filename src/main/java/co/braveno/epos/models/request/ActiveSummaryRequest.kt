package co.braveno.epos.models.request

import co.braveno.epos.models.common.ExperimentalTeyaApi
import kotlinx.serialization.Serializable

/**
 * The ActiveSummaryRequest class represents a request to retrieve an active summary.
 *
 * @property requestId the unique identifier of the request
 */
@ExperimentalTeyaApi
@Serializable
data class ActiveSummaryRequest(override val requestId: String) : ExtensionRequestModel, BackgroundRequest
