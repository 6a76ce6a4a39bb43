/*
 * Serializable request carrying only a request ID, typed as a BackgroundRequest.
 */
package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

@Serializable
data class PayAppInfoRequest(
    override val requestId: String
) : RequestModel, BackgroundRequest
