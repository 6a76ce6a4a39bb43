/*
 * Serializable response model pairing its own requestId with a separate requestIdInProgress
 * string.
 */
package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

@Serializable
data class PayAppBusy(
    override val requestId: String,
    val requestIdInProgress: String
) : ResponseModel
