/*
 * Pay-app configuration request: receipt full control defaults on, pay-app tips default off.
 */
package co.braveno.epos.models.mappers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encodes under the request-package class name, not this class's own name.
 */
@Serializable
@SerialName("co.braveno.epos.models.request.PayAppConfigRequest")
data class OldPayAppConfigRequest(
    override val requestId: String,
    val enableReceiptFullControl: Boolean = true,
    val allowPayAppTips: Boolean = false
) : OldRequestModel
