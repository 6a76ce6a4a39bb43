/*
 * Request holding only a requestId, typed as both background and extension request.
 */
package co.braveno.epos.models.request

import co.braveno.epos.models.common.ExperimentalTeyaApi
import kotlinx.serialization.Serializable

@Serializable
@ExperimentalTeyaApi
data class HostStatusRequest(override val requestId: String) : BackgroundRequest, ExtensionRequestModel
