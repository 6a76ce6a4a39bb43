/*
 * Result of checking an incoming background request. Both variants carry the sender's package,
 * library version, owner, request id and optional timestamp, which are needed to address the
 * reply; only Valid also carries the BackgroundRequest.
 */
package co.braveno.epos.request.handlerlib.events

import co.braveno.epos.models.request.BackgroundRequest

internal sealed interface SenderBackgroundRequest {
    val requestingPackage: String
    val requestingLibVersion: String
    val requestId: String
    val requestingOwner: String?
    val requestTimestamp: Long?

    data class Valid(
        val backgroundRequest: BackgroundRequest,
        override val requestingPackage: String,
        override val requestingLibVersion: String,
        override val requestingOwner: String?,
        override val requestId: String,
        override val requestTimestamp: Long?,
    ) : SenderBackgroundRequest

    /**
     * Has no request payload, so any reply can use only the sender details.
     */
    data class Invalid(
        override val requestingPackage: String,
        override val requestingLibVersion: String,
        override val requestingOwner: String?,
        override val requestId: String,
        override val requestTimestamp: Long?,
    ) : SenderBackgroundRequest
}
