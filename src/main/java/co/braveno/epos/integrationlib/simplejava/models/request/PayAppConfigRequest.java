/*
 * Immutable background request that carries PayApp settings: how receipts are handled, when the
 * result screen appears, and whether tips may be taken in PayApp. All state is fixed in the
 * constructor and only read through getters. equals, hashCode and toString cover the same four
 * fields, so two requests with the same values are interchangeable as map keys or in sets.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import java.util.Objects;

/**
 * Request for setting up the PayApp receipt handling and result screen mode.
 */
public class PayAppConfigRequest implements RequestModel, BackgroundRequest {

    private final String requestId;
    private final ReceiptHandlingMode receiptHandlingMode;
    private final ResultScreenMode resultScreenMode;
    private final boolean allowPayAppTips;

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
        // Tips default to off when the caller doesn't say otherwise.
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
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // PayAppConfigRequest, even with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        PayAppConfigRequest that = (PayAppConfigRequest) o;
        // Enum fields compare with == because each constant is a single instance. requestId goes
        // through Objects.equals, so two null ids count as equal.
        return allowPayAppTips == that.allowPayAppTips &&
                Objects.equals(requestId, that.requestId) &&
                receiptHandlingMode == that.receiptHandlingMode &&
                resultScreenMode == that.resultScreenMode;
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

    public enum ReceiptHandlingMode {
        INCLUDED_ON_PAYMENT_FLOWS,

        VIA_PRINT_RECEIPT_REQUESTS,

        UNIFIED_EPOS_WITHOUT_DCC,

        UNIFIED_EPOS_FULLY_COMPLIANT
    }

    public enum ResultScreenMode {
        /**
         * Marked deprecated, so using it draws compiler warnings; the two constants below are not
         * marked.
         */
        @Deprecated
        LEGACY,

        ALWAYS_SHOW_ON_PAYMENT_FLOW,

        ALWAYS_SHOW_DECLINED_ON_PAYMENT_FLOW
    }

}
