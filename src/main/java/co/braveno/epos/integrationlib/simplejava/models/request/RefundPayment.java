/*
 * Immutable foreground request to refund a given amount against an earlier sale, identified by its
 * sale id. It can also prompt for a manager PIN and carry allocated line items. The constructor's
 * only check is that the amount is strictly positive; everything else is stored as passed,
 * including a possibly null line-item list. equals and hashCode cover all six fields.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import co.braveno.epos.integrationlib.simplejava.models.common.AllocatedLineItem;
import co.braveno.epos.integrationlib.simplejava.models.common.Currency;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

/**
 * <p>
 * Refund the amount specified.
 * </p>
 */
public class RefundPayment implements RequestModel, ForegroundRequest {

    /**
     * Request ID
     */
    private final String requestId;

    /**
     * If enabled, asks for manager's PIN
     */
    private final boolean askForManagerPIN;

    /**
     * Amount
     */
    private final BigDecimal amount;

    /**
     * Currency of the amount
     */
    private final Currency currency;

    /**
     * ID of the original payment
     */
    private final String originalSaleId;

    /**
     * Allocated line items of the original payment
     */
    private final List<AllocatedLineItem> allocatedLineItems;

    public RefundPayment(
            String requestId,
            boolean askForManagerPIN,
            BigDecimal amount,
            Currency currency,
            String originalSaleId,
            List<AllocatedLineItem> allocatedLineItems
    ) {
        // Rejects zero and negatives: 0 and -5.00 throw, while 0.01 passes. compareTo ignores
        // scale, so 0.00 also counts as zero. A null amount fails here with NullPointerException
        // before any field is set.
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            throw new IllegalArgumentException("Amount value needs to be bigger than zero!");
        }
        this.requestId = requestId;
        this.askForManagerPIN = askForManagerPIN;
        this.amount = amount;
        this.currency = currency;
        this.originalSaleId = originalSaleId;
        // Stored by reference, so later changes the caller makes to the list show through the
        // getter and through equality.
        this.allocatedLineItems = allocatedLineItems;
    }

    public RefundPayment(
            String requestId,
            boolean askForManagerPIN,
            BigDecimal amount,
            Currency currency,
            String originalSaleId
    ) {
        // Refund without line items; the list field stays null, so callers of
        // getAllocatedLineItems must handle null.
        this(requestId, askForManagerPIN, amount, currency, originalSaleId, null);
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

    public List<AllocatedLineItem> getAllocatedLineItems() {
        return allocatedLineItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RefundPayment that = (RefundPayment) o;
        // BigDecimal equality through Objects.equals is scale-sensitive. Amounts of 10.0 and 10.00
        // make two otherwise equal refunds unequal, and hashCode follows the same rule.
        return askForManagerPIN == that.askForManagerPIN &&
                Objects.equals(requestId, that.requestId) &&
                Objects.equals(amount, that.amount) &&
                Objects.equals(currency, that.currency) &&
                Objects.equals(originalSaleId, that.originalSaleId) &&
                Objects.equals(allocatedLineItems, that.allocatedLineItems);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestId, askForManagerPIN, amount, currency, originalSaleId, allocatedLineItems);
    }

    @Override
    public String toString() {
        return "RefundPayment{" +
                "requestId='" + requestId + '\'' +
                ", askForManagerPIN=" + askForManagerPIN +
                ", amount=" + amount +
                ", currency=" + currency +
                ", originalSaleId='" + originalSaleId + '\'' +
                ", allocatedLineItems=" + allocatedLineItems +
                '}';
    }
}
