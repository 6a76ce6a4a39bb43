/*
 * Immutable foreground request to refund an amount in a given currency against an earlier sale
 * named by originalSaleId, optionally asking the PayApp for a manager PIN. The constructor
 * validates only the amount; the request id, currency and sale id are stored as passed, nulls
 * included.
 */
package co.braveno.epos.integrationlib.java.models.request;

import co.braveno.epos.integrationlib.java.models.common.Currency;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Marks a request to create a refund payment, with the provided parameters
 */
public class RefundPayment implements RequestModel, ForegroundRequest {
    private final String requestId;
    private final boolean askForManagerPIN;
    private final BigDecimal amount;
    private final Currency currency;
    private final String originalSaleId;

    /**
     * @param askForManagerPIN whether to check for manager PIN in the PayApp
     * @param amount must be bigger than zero
     * @param originalSaleId the ID of the original sale to refund
     */
    public RefundPayment(
        String requestId,
        boolean askForManagerPIN,
        BigDecimal amount,
        Currency currency,
        String originalSaleId
    ) {
        // Zero and negative amounts are rejected before any field is set: 0 and -5.00 throw
        // IllegalArgumentException, while 0.01 passes. compareTo ignores scale, so 0.00 is
        // rejected too, and a null amount throws NullPointerException here.
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            throw new IllegalArgumentException("Amount value needs to be bigger than zero!");
        }
        this.requestId = requestId;
        this.askForManagerPIN = askForManagerPIN;
        this.amount = amount;
        this.currency = currency;
        this.originalSaleId = originalSaleId;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public boolean isAskForManagerPIN() {
        return askForManagerPIN;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getOriginalSaleId() {
        return originalSaleId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RefundPayment that = (RefundPayment) o;
        // BigDecimal.equals also compares scale, so a refund of 10.0 does not equal one of 10.00,
        // even though the constructor check treats both amounts alike; hashCode follows the same
        // fields, so the two stay consistent.
        return askForManagerPIN == that.askForManagerPIN
            && Objects.equals(requestId, that.requestId)
            && Objects.equals(amount, that.amount)
            && Objects.equals(currency, that.currency)
            && Objects.equals(originalSaleId, that.originalSaleId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestId, askForManagerPIN, amount, currency, originalSaleId);
    }

    @Override
    public String toString() {
        return "RefundPayment{" +
            "requestId='" + requestId + '\'' +
            ", askForManagerPIN=" + askForManagerPIN +
            ", amount=" + amount +
            ", currency=" + currency +
            ", originalSaleId='" + originalSaleId + '\'' +
            '}';
    }
}
