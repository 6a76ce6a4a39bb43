/*
 * Immutable foreground request to start a sale, with the tip included in the total amount. It can
 * also carry a reference number, purchase data, a transaction id and an EPOS instance id. The full
 * constructor validates before assigning any field, in a fixed order: positive amount, tip below
 * amount, then amount and tip decimal places against the currency. The shorter constructors all
 * delegate to it with a zero tip and nulls, so every instance passes the same checks.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import co.braveno.epos.integrationlib.simplejava.models.common.Currency;
import co.braveno.epos.integrationlib.simplejava.models.common.PurchaseData;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * <p>
 * Start a payment.
 * </p>
 * <p>
 * Please note that the amount must be composed of sale amount + tips.
 * </p>
 */
public class SalePayment implements RequestModel, ForegroundRequest {

    private final String requestId;

    /**
     * Amount
     */
    private final BigDecimal amount;

    /**
     * Currency of the amount
     */
    private final Currency currency;

    /**
     * Tip
     */
    private final BigDecimal tip;

    /**
     * Optional reference number
     */
    private final String referenceNumber;

    /**
     * Optional purchase data
     */
    private final PurchaseData purchaseData;

    /**
     *  Optional transaction ID
     */
    private final String transactionId;

    /**
     * Optional EPOS Instance ID
     */
    private final String eposInstanceId;

    /**
     * amount, tip and currency must be non-null, since each is dereferenced by the checks below.
     * The four optional strings and purchase data may be null.
     */
    public SalePayment(
            String requestId,
            BigDecimal amount,
            Currency currency,
            BigDecimal tip,
            String referenceNumber,
            PurchaseData purchaseData,
            String transactionId,
            String eposInstanceId
    ) {
        // The amount must be strictly positive: 0 and 0.00 both throw, since compareTo ignores
        // scale.
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            throw new IllegalArgumentException("Amount value needs to be bigger than zero!");
        }

        // The tip is part of the amount, so it must be strictly smaller: amount 10.00 with tip
        // 10.00 throws, while tip 2.50 passes. This runs after the positivity check, so a zero tip
        // always passes here.
        if (tip.compareTo(amount) >= 0) {
            throw new IllegalArgumentException("Amount value should be composed of sale amount + tips, so tips need " +
                                              "to be smaller than amount!");
        }

        // Example with a two-decimal currency: 12.50 strips to 12.5, one place, and passes; 12.345
        // has three places and throws. Trailing zeros are ignored, so 12.5000 is accepted.
        if (getNumberOfDecimalPlaces(amount) > currency.getDecimals()) {
            throw new IllegalArgumentException("Amount value (" + amount + ") has more decimal places than what " +
                                              "is allowed for this currency (max is " + currency.getDecimals() + ")!");
        }

        if (getNumberOfDecimalPlaces(tip) > currency.getDecimals()) {
            throw new IllegalArgumentException("Tip value (" + tip + ") has more decimal places than what is allowed " +
                                              "for this currency (max is " + currency.getDecimals() + ")!");
        }

        this.requestId = requestId;
        this.amount = amount;
        this.currency = currency;
        this.tip = tip;
        this.referenceNumber = referenceNumber;
        this.purchaseData = purchaseData;
        this.transactionId = transactionId;
        this.eposInstanceId = eposInstanceId;
    }

    /**
     * The tip defaults to BigDecimal.ZERO, which has no decimal places and is below any valid
     * amount, so only the amount checks can fail.
     */
    public SalePayment(
            String requestId,
            BigDecimal amount,
            Currency currency
    ) {
        this(requestId, amount, currency, BigDecimal.ZERO, null, null, null, null);
    }

    public SalePayment(
            String requestId,
            BigDecimal amount,
            Currency currency,
            BigDecimal tip
    ) {
        this(requestId, amount, currency, tip, null, null, null, null);
    }

    /**
     * A bare null in this last position won't compile, since it matches the tip, reference number
     * and purchase data overloads alike; cast it to pick one.
     */
    public SalePayment(
            String requestId,
            BigDecimal amount,
            Currency currency,
            String referenceNumber
    ) {
        this(requestId, amount, currency, BigDecimal.ZERO, referenceNumber, null, null, null);
    }

    public SalePayment(
            String requestId,
            BigDecimal amount,
            Currency currency,
            PurchaseData purchaseData
    ) {
        this(requestId, amount, currency, BigDecimal.ZERO, null, purchaseData, null, null);
    }

    /**
     * Told apart from the EPOS instance id overload only by argument order: here the String
     * follows the amount, there it precedes it.
     */
    public SalePayment(
            String requestId,
            BigDecimal amount,
            String transactionId,
            Currency currency
    ) {
        this(requestId, amount, currency, BigDecimal.ZERO, null, null, transactionId, null);
    }

    public SalePayment(
            String requestId,
            String eposInstanceId,
            BigDecimal amount,
            Currency currency
    ) {
        this(requestId, amount, currency, BigDecimal.ZERO, null, null, null, eposInstanceId);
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

    public PurchaseData getPurchaseData() {
        return purchaseData;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getEposInstanceId() {
        return eposInstanceId;
    }

    /**
     * Counts significant decimal places. stripTrailingZeros then scale turns 12.50 into 12.5 with
     * scale 1, while 100 becomes 1E+2 with scale -2, so max clamps whole numbers to 0.
     */
    private int getNumberOfDecimalPlaces(BigDecimal decimal) {
        return Math.max(0, decimal.stripTrailingZeros().scale());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SalePayment that = (SalePayment) o;
        // BigDecimal equals is scale-sensitive: amounts of 10.0 and 10.00 make otherwise identical
        // sales unequal, even though both pass validation. hashCode follows the same rule.
        return Objects.equals(requestId, that.requestId) &&
                Objects.equals(amount, that.amount) &&
                Objects.equals(currency, that.currency) &&
                Objects.equals(tip, that.tip) &&
                Objects.equals(referenceNumber, that.referenceNumber) &&
                Objects.equals(purchaseData, that.purchaseData) &&
                Objects.equals(transactionId, that.transactionId) &&
                Objects.equals(eposInstanceId, that.eposInstanceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestId, amount, currency, tip, referenceNumber, purchaseData, transactionId, eposInstanceId);
    }

    @Override
    public String toString() {
        return "SalePayment{" +
                "requestId='" + requestId + '\'' +
                ", amount=" + amount +
                ", currency=" + currency +
                ", tip=" + tip +
                ", referenceNumber='" + referenceNumber + '\'' +
                ", purchaseData=" + purchaseData +
                ", transactionId='" + transactionId + '\'' +
                ", eposInstanceId='" + eposInstanceId + '\'' +
                '}';
    }
}
