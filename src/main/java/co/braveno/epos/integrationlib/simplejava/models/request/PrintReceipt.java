/*
 * Immutable foreground request asking to print one copy of an existing payment's receipt. The
 * receipt is chosen by payment type, payment id and whether the merchant or customer copy is
 * wanted. Fields are set once in the constructor with no checks, so any of them may be null.
 * equals and hashCode agree on all four fields.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import co.braveno.epos.integrationlib.simplejava.models.common.PaymentType;

import java.util.Objects;

/**
 * <p>Print the receipt for a payment, identified by paymentType and paymentId.</p>
 */
public class PrintReceipt implements RequestModel, ForegroundRequest {

    private final String requestId;
    private final PaymentType paymentType;
    private final String paymentId;
    private final ReceiptType receiptType;

    public PrintReceipt(
            String requestId,
            PaymentType paymentType,
            String paymentId,
            ReceiptType receiptType
    ) {
        this.requestId = requestId;
        this.paymentType = paymentType;
        this.paymentId = paymentId;
        this.receiptType = receiptType;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public ReceiptType getReceiptType() {
        return receiptType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so subclasses never compare equal to this class.
        if (o == null || getClass() != o.getClass()) return false;
        PrintReceipt that = (PrintReceipt) o;
        // Both enum fields compare by identity, which suffices for enum constants. The two strings
        // use Objects.equals, so matching nulls count as equal.
        return Objects.equals(requestId, that.requestId) &&
                paymentType == that.paymentType &&
                Objects.equals(paymentId, that.paymentId) &&
                receiptType == that.receiptType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestId, paymentType, paymentId, receiptType);
    }

    @Override
    public String toString() {
        return "PrintReceipt{" +
                "requestId='" + requestId + '\'' +
                ", paymentType=" + paymentType +
                ", paymentId='" + paymentId + '\'' +
                ", receiptType=" + receiptType +
                '}';
    }

    /**
     * Which copy to print; only these two exist.
     */
    public enum ReceiptType {

        /**
         * Merchant copy of receipt
         */
        MERCHANT,

        /**
         * Customer copy of receipt
         */
        CUSTOMER
    }
}
