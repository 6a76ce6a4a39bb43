/*
 * Immutable request to print one receipt for an existing payment, chosen by payment type and
 * payment id, as either the merchant or the customer copy. As both a RequestModel and a
 * ForegroundRequest, it carries the caller's request id and is marked for foreground processing.
 * The constructor does no checks, so null values are stored as given.
 */
package co.braveno.epos.integrationlib.java.models.request;

import co.braveno.epos.integrationlib.java.models.common.PaymentType;

import java.util.Objects;

/**
 * Marks a request to print a receipt on the PayApp printer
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

    /**
     * Type of Receipt to be printed
     */
    public ReceiptType getReceiptType() {
        return receiptType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Two receipts are equal only when all four fields match. Enums are compared by identity
        // and strings with Objects.equals, so two null payment ids count as equal.
        PrintReceipt that = (PrintReceipt) o;
        return Objects.equals(requestId, that.requestId)
            && paymentType == that.paymentType
            && Objects.equals(paymentId, that.paymentId)
            && receiptType == that.receiptType;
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

    public enum ReceiptType {
        MERCHANT, CUSTOMER
    }
}
