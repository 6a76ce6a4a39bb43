/*
 * Serializable ExtensionResponseModel that carries a requestId together with a HostStatus value.
 */
package co.braveno.epos.models.response

import co.braveno.epos.models.common.HostStatus
import kotlinx.serialization.Serializable

@Serializable
data class HostStatusResponse(
    override val requestId: String,
    val hostStatus: HostStatus
) : ExtensionResponseModel
