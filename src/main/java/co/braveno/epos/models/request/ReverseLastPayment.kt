/*
 * Serializable request to reverse the last payment, carrying the request id and whether to ask for
 * a manager PIN.
 */
package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

/**
 * Any use gets a compiler deprecation warning.
 */
@Deprecated("Reverse is deprecated. Issue a refund via RefundPayment instead!")
@Serializable
data class ReverseLastPayment(
    override val requestId: String,
    val askForManagerPIN: Boolean,
) : RequestModel, ForegroundRequest
