/*
 * Serializable request model holding a request id, a receipt handling mode and a tip flag,
 * registered under a fixed serial name.
 */
package co.braveno.epos.models.mappers

import co.braveno.epos.models.request.PayAppConfigRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed independently of this class's package; allowPayAppTips defaults to
 * false, so input without that key still decodes.
 */
@Serializable
@SerialName("co.braveno.epos.models.request.PayAppConfigRequestV2")
internal data class V2PayAppConfigRequest(
    override val requestId: String,
    val receiptHandlingMode: PayAppConfigRequest.ReceiptHandlingMode,
    val allowPayAppTips: Boolean = false,
) : OldRequestModel
