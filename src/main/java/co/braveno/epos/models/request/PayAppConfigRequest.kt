package co.braveno.epos.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configure Pay App to your desired Pay App experience
 */
@Serializable
@SerialName("co.braveno.epos.models.request.PayAppConfigRequestV3")
data class PayAppConfigRequest(
    override val requestId: String,
    /**
     * @see [ReceiptHandlingMode]
     */
    val receiptHandlingMode: ReceiptHandlingMode,
    /**
     * @see [ResultScreenMode]
     */
    val resultScreenMode: ResultScreenMode,
    /**
     * Configure Pay App to enable tip screen even if this is not supported from terminal hardware.
     * Set this to true if you want to show payment result providing the tip amount to the user.
     *
     * Configure this flag at your own risk.
     *
     * When this flag is turned off (which is the default value) the result screen will show
     * the tip information coming from the acquirer, which might look like this:
     * ```
     * Amount 2,00 €
     * Tip    0,80 €
     * Total  2,80 €
     * ```
     *
     * When this flag is turned on, the tip amount will be hidden:
     * ```
     * Total 2,80 €
     * ```
     */
    val allowPayAppTips: Boolean = false
) : RequestModel, BackgroundRequest {
    /**
     * Encoded by constant name inside the request. Both sides must know every name, because an
     * unknown name fails decoding of the whole request rather than falling back to a default.
     */
    enum class ReceiptHandlingMode {
        /**
         * In this mode the print receipt, send receipt and missing merchant signature screens
         * will be shown for payments, reversals, void and reprint flows.
         *
         * The underlying operating system must support printing receipts.
         */
        IncludedOnPaymentFlows,

        /**
         * In this mode the print receipt, send receipt and missing merchant signature screens
         * will not be shown for payments, reversals, void and reprint flows
         * and only available if printing or sending the receipt using the same PayRequestX object.
         *
         * The underlying operating system must support printing receipts.
         *
         * Pay App will not take ownership of printing receipts in this mode.
         */
        ViaPrintReceiptRequests,

        /**
         * In this mode the receipt step is removed from the payment flow.
         *
         * If Dynamic Currency Conversion is applicable and the card holder selects the
         * original currency, the receipt is printed/sent using the same PayRequestX object.
         *
         * This mode is intended for EPOS that don't support DCC.
         */
        UnifiedEposWithoutDCC,

        /**
         * In this mode the text under payment status will be updated according to its state.
         * In addition, non dismissable progress dialog will be displayed where needed to avoid checkout
         * in a non-PSA compliant state.
         */
        UnifiedEposFullyCompliant
    }

    /**
     * Serialized by constant name as part of PayAppConfigRequest, so renaming a constant breaks
     * the wire format for the other side, while reordering does not.
     */
    enum class ResultScreenMode {
        /**
         * @deprecated This mode is deprecated and will be removed in future versions.
         * Read about the new ResultScreenMode in the documentation.
         */
        @Deprecated(
            message = "This mode is deprecated and will be removed in future versions. " +
                "Read about the new ResultScreenMode in the documentation.",
            level = DeprecationLevel.WARNING
        )
        /**
         * Deprecated only at WARNING level, so callers still compile and payloads naming this
         * constant still decode. Deleting it would make decoding fail for any peer that still
         * sends it.
         */
        Legacy,
        /**
         * The name itself is the serialized value, so it must match exactly what the receiving
         * side expects.
         */
        AlwaysShowOnPaymentFlow,
        AlwaysShowDeclinedOnPaymentFlow
    }
}
