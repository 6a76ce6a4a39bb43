/*
 * Serializable ForegroundRequest naming a payment, by its type and ID, and which receipt kind to
 * print.
 */
package co.braveno.epos.models.request

import co.braveno.epos.models.common.PaymentType

import kotlinx.serialization.Serializable

@Serializable
data class PrintReceipt(
    override val requestId: String,
    val paymentType: PaymentType,
    val paymentId: String,
    val receiptType: ReceiptType
) : RequestModel, ForegroundRequest {

    /**
     * Receipt kind, serialized by its constant name.
     */
    enum class ReceiptType {
        MERCHANT, CUSTOMER
    }
}
