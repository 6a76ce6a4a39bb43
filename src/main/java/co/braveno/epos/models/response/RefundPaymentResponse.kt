package co.braveno.epos.models.response

import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.serializers.BigDecimalSerializer
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * Sealed interface for [RefundPaymentResponse] models.
 */
@Serializable
sealed interface RefundPaymentResponse : ResponseModel {
    /**
     * The content of this [RefundPaymentResponse] when the refund was approved.
     *
     * @param requestId The unique identifier of the [RefundPaymentRequest] that initiated this response.
     * @param creationDateEpochTimestamp The timestamp of when the transaction occurred.
     * @param amount The captured amount of the refund.
     * @param currency The currency of the refund.
     * @param maskedPan The masked Primary Account Number (PAN) used for card transactions. This field may be `null` for
     * other types of transactions.
     * @param refundId The unique identifier of the client's refund.
     * @param dccData The Dynamic Currency Conversion (DCC) data.
     * @param extendedData The extra data related to this response.
     */
    @Serializable
    data class Approved(
        override val requestId: String,
        val creationDateEpochTimestamp: Long,
        @Serializable(with = BigDecimalSerializer::class) val amount: BigDecimal,
        val currency: Currency,
        val maskedPan: String?,
        val refundId: String,
        val dccData: DccData?,
        val extendedData: ExtendedData,
    ) : RefundPaymentResponse {
        /**
         * An empty companion lets callers declare factory or parsing extensions on
         * Approved.Companion. Because this sealed interface is serialized polymorphically,
         * renaming or moving this class changes its default serial name and can break decoding on
         * the other side.
         */
        companion object
    }

    /**
     * The content of this [RefundPaymentResponse] when the refund failed.
     *
     * @param requestId The unique identifier of the [RefundPaymentRequest] that initiated this response.
     * @param creationDateEpochTimestamp The timestamp of when the transaction occurred.
     * @param refundId The unique identifier of the client's refund.
     * @param reason The reason of the failure.
     * @param amount The captured amount of the refund.
     * @param currency The currency of the refund.
     * @param maskedPan The masked Primary Account Number (PAN) used for card transactions. This field may be `null` for
     * other types of transactions.
     * @param dccData The Dynamic Currency Conversion (DCC) data.
     * @param extendedData The extra data related to this response.
     */
    @Serializable
    data class Failed(
        override val requestId: String,
        val creationDateEpochTimestamp: Long?,
        val refundId: String?,
        val reason: Reason,
        @Serializable(with = BigDecimalSerializer::class) val amount: BigDecimal?,
        val currency: Currency?,
        val maskedPan: String?,
        val dccData: DccData?,
        val extendedData: ExtendedData?,
    ) : RefundPaymentResponse {
        /**
         * The reason of the refund failure.
         *
         * @entry PAYMENT_NON_REFUNDABLE The transaction is non-refundable.
         * @entry CURRENCY_DOES_NOT_MATCH_ORIGINAL The currency of the refund does not match the original transaction.
         * @entry CURRENCY_NOT_AVAILABLE The currency of the refund is not available.
         * @entry INVALID_SALE_ID The provided Sale ID is invalid.
         * @entry WRONG_MANAGER_PIN The provided manager PIN is incorrect.
         * @entry AMOUNT_EXCEEDS_REMAINING The amount of the refund exceeds the remaining balance of the transaction.
         * @entry SERVER_CONNECTION_ERROR The server connection failed.
         * @entry FAILED The refund failed.
         * @entry CANCELLED The refund was cancelled.
         * @entry DECLINED The refund was declined.
         */
        enum class Reason {
            /**
             * kotlinx.serialization writes these entries by name, so renaming one breaks decoding
             * on the other side. Adding an entry can fail decoding on a peer that lacks it.
             */
            PAYMENT_NON_REFUNDABLE,
            CURRENCY_DOES_NOT_MATCH_ORIGINAL,
            CURRENCY_NOT_AVAILABLE,
            INVALID_SALE_ID,
            WRONG_MANAGER_PIN,
            AMOUNT_EXCEEDS_REMAINING,
            SERVER_CONNECTION_ERROR,
            /**
             * FAILED is the general reason for a failure that none of the more specific entries
             * describes.
             */
            FAILED,
            CANCELLED,
            DECLINED
        }

        /**
         * This empty companion is a hook for extensions on Failed.Companion. In Failed, only
         * requestId and reason are non-null, so a failure can be built when the amount, currency,
         * refund ID or timestamp are unknown.
         */
        companion object
    }

    /**
     * This companion allows extensions on RefundPaymentResponse.Companion, so helpers can sit
     * beside the sealed type without changing it.
     */
    companion object
}
