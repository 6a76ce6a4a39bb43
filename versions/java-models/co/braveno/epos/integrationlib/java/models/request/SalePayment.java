/*
 * Immutable foreground sale request whose amount already includes any tip, together with a
 * currency and an optional reference number. The five-argument constructor checks, in this order,
 * that the amount is positive, that the tip is below the amount, and that neither value has more
 * decimal places than currency.getDecimals(). The three shorter constructors pass a zero tip or a
 * null reference to it, so they go through the same checks.
 */
package co.braveno.epos.integrationlib.java.models.request;

import co.braveno.epos.integrationlib.java.models.common.Currency;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Marks a request to create a sale payment with the provided parameters
 */
public class SalePayment implements RequestModel, ForegroundRequest {
    private final String requestId;
    private final BigDecimal amount;
    private final Currency currency;

    private final BigDecimal tip;

    private final String referenceNumber;

    /**
     * @param amount includes the tip value when set
     * @param tip                 the tips for this sale, smaller than amount
     * @param referenceNumber     the reference of the sale on your POS
     */
    public SalePayment(
        String requestId,
        BigDecimal amount,
        Currency currency,
        BigDecimal tip,
        String referenceNumber
    ) {
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            throw new IllegalArgumentException("Amount value needs to be bigger than zero!");
        }
        // The tip must be strictly below the amount because the amount contains it: amount 10.00
        // with tip 10.00 throws, while tip 9.99 passes. A null tip throws NullPointerException
        // here.
        if (tip.compareTo(amount) >= 0) {
            throw new IllegalArgumentException("Amount value should be composed of sale amount + tips, "
                + "so tips need to be smaller than amount!");
        }
        // Decimal places are counted after trailing zeros are stripped, so with a two-decimal
        // currency 12.50 passes as one place, while 10.005 fails with three. A null currency
        // throws NullPointerException here.
        if (getNumberOfDecimalPlaces(amount) > currency.getDecimals()) {
            throw new IllegalArgumentException("Amount value (" + amount +
                ") has more decimal places than what is allowed for this currency (max is "
                + currency.getDecimals() + ")!");
        }
        if (getNumberOfDecimalPlaces(tip) > currency.getDecimals()) {
            throw new IllegalArgumentException("Tip value (" + tip +
                ") has more decimal places than what is allowed for this currency (max is "
                + currency.getDecimals() + ")!");
        }
        this.requestId = requestId;
        this.amount = amount;
        this.currency = currency;
        this.tip = tip;
        this.referenceNumber = referenceNumber;
    }

    /**
     * Same as other constructor, with zero tip and missing reference number
     */
    public SalePayment(
        String requestId,
        BigDecimal amount,
        Currency currency
    ) {
        // A zero tip always clears the tip check, since the amount has already been shown to be
        // positive, and zero has no decimal places.
        this(requestId, amount, currency, BigDecimal.ZERO, null);
    }

    /**
     * Same as other constructor, with missing reference number
     */
    public SalePayment(
        String requestId,
        BigDecimal amount,
        Currency currency,
        BigDecimal tip
    ) {
        this(requestId, amount, currency, tip, null);
    }

    /**
     * Same as other constructor, with zero tip
     */
    public SalePayment(
        String requestId,
        BigDecimal amount,
        Currency currency,
        String referenceNumber
    ) {
        this(requestId, amount, currency, BigDecimal.ZERO, referenceNumber);
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public BigDecimal getTip() {
        return tip;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    /**
     * stripTrailingZeros can give whole numbers a negative scale; for example, 100 becomes 1E+2
     * with scale -2, so Math.max clamps the count to 0.
     */
    private int getNumberOfDecimalPlaces(BigDecimal decimal){
        return Math.max(0, decimal.stripTrailingZeros().scale());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SalePayment that = (SalePayment) o;
        // BigDecimal.equals also compares scale, so amounts of 10.0 and 10.00 make unequal
        // requests, even though the decimal-place check treats them alike.
        return Objects.equals(requestId, that.requestId)
            && Objects.equals(amount, that.amount)
            && Objects.equals(currency, that.currency)
            && Objects.equals(tip, that.tip)
            && Objects.equals(referenceNumber, that.referenceNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestId, amount, currency, tip, referenceNumber);
    }

    @Override
    public String toString() {
        return "SalePayment{" +
            "requestId='" + requestId + '\'' +
            ", amount=" + amount +
            ", currency=" + currency +
            ", tip=" + tip +
            ", referenceNumber='" + referenceNumber + '\'' +
            '}';
    }
}
