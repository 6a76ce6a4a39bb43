package co.braveno.epos.integrationlib.java.models.request;

import java.util.Objects;

/**
 * Marks a req to set the Pay App config
 */
public class PayAppConfigRequest implements RequestModel, BackgroundRequest {
    /**
     * A background request, unlike the foreground payment and receipt requests.
     */
    private final String requestId;
    private final ReceiptHandlingMode receiptHandlingMode;
    private final ResultScreenMode resultScreenMode;
    /**
     * Defaults to false when the three-argument constructor is used.
     */
    private final boolean allowPayAppTips;

    /**
     * No validation: any field may be null, including the enum modes.
     */
    public PayAppConfigRequest(
        String requestId,
        ReceiptHandlingMode receiptHandlingMode,
        ResultScreenMode resultScreenMode,
        boolean allowPayAppTips
    ) {
        this.requestId = requestId;
        this.receiptHandlingMode = receiptHandlingMode;
        this.resultScreenMode = resultScreenMode;
        this.allowPayAppTips = allowPayAppTips;
    }

    public PayAppConfigRequest(
        String requestId,
        ReceiptHandlingMode receiptHandlingMode,
        ResultScreenMode resultScreenMode
    ) {
        // Tips in the Pay App stay disabled unless explicitly allowed.
        this(requestId, receiptHandlingMode, resultScreenMode, false);
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public ReceiptHandlingMode getReceiptHandlingMode() {
        return receiptHandlingMode;
    }

    public ResultScreenMode getResultScreenMode() {
        return resultScreenMode;
    }

    public boolean isAllowPayAppTips() {
        return allowPayAppTips;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PayAppConfigRequest that = (PayAppConfigRequest) o;
        // Enum fields are compared by identity, which is correct for enum constants and also
        // handles null.
        return allowPayAppTips == that.allowPayAppTips
            && Objects.equals(requestId, that.requestId)
            && receiptHandlingMode == that.receiptHandlingMode
            && resultScreenMode == that.resultScreenMode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestId, receiptHandlingMode, resultScreenMode, allowPayAppTips);
    }

    @Override
    public String toString() {
        return "PayAppConfigRequest{" +
            "requestId='" + requestId + '\'' +
            ", receiptHandlingMode=" + receiptHandlingMode +
            ", resultScreenMode=" + resultScreenMode +
            ", allowPayAppTips=" + allowPayAppTips +
            '}';
    }

    /**
     * Handling mode for the receipts to be printed.
     */
    public enum ReceiptHandlingMode {
        /**
         * Receipts are handled as part of the payment flows
         */
        INCLUDED_ON_PAYMENT_FLOWS,
        /**
         * Receipts are printed through {@link PrintReceipt} requests
         */
        VIA_PRINT_RECEIPT_REQUESTS,
        /**
         * Unified EPOS handling, without DCC
         */
        UNIFIED_EPOS_WITHOUT_DCC,
        /**
         * Fully compliant unified EPOS handling
         */
        UNIFIED_EPOS_FULLY_COMPLIANT
    }

    /**
     * Should the Pay App display its own Result Screen for the transaction response?
     */
    public enum ResultScreenMode {
        /**
         * DEPRECATED
         */
        @Deprecated
        LEGACY,
        /**
         * Always display the result screen on the payment flow
         */
        ALWAYS_SHOW_ON_PAYMENT_FLOW,
        /**
         * Always display the declined result screen on the payment flow
         */
        ALWAYS_SHOW_DECLINED_ON_PAYMENT_FLOW
    }
}
