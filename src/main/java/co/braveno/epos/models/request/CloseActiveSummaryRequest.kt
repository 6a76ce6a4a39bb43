/*
 * Serializable request with only a requestId, marked as both background and extension request.
 */
package co.braveno.epos.models.request

import co.braveno.epos.models.common.ExperimentalTeyaApi
import kotlinx.serialization.Serializable

@Serializable
@ExperimentalTeyaApi
data class CloseActiveSummaryRequest(override val requestId: String) : BackgroundRequest, ExtensionRequestModel
