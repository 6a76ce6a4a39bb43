/*
 * Holds one card brand's totals as an immutable value: a name, an amount and an optional
 * transaction count, which the two-argument constructor leaves null. Equality and hashing cover
 * all three fields.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * A model that contains information about card brand.
 * Contains card brand name, total amount, and optionally the number of transactions.
 */
public class CardBrandSummary {
    private final String name;
    private final BigDecimal totalAmount;
    /**
     * Boxed so it can be null when the count is absent. getQuantity returns that null unchanged,
     * and toString prints "quantity=null".
     */
    private final Integer quantity;

    public CardBrandSummary(String name, BigDecimal totalAmount, Integer quantity) {
        this.name = name;
        this.totalAmount = totalAmount;
        this.quantity = quantity;
    }

    public CardBrandSummary(String name, BigDecimal totalAmount) {
        this(name, totalAmount, null);
    }

    public String getName() {
        return name;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public Integer getQuantity() {
        return quantity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CardBrandSummary that = (CardBrandSummary) o;
        // BigDecimal.equals is scale-sensitive, so totals of 10.0 and 10.00 make two summaries
        // unequal even though the amounts are numerically the same.
        return Objects.equals(name, that.name)
            && Objects.equals(totalAmount, that.totalAmount)
            && Objects.equals(quantity, that.quantity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, totalAmount, quantity);
    }

    @Override
    public String toString() {
        return "CardBrandSummary{" +
            "name='" + name + '\'' +
            ", totalAmount=" + totalAmount +
            ", quantity=" + quantity +
            '}';
    }
}
