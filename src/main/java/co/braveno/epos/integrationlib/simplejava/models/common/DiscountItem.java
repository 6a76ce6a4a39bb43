/*
 * Immutable value holder for a possibly null code and description and an integer amount, compared,
 * hashed and printed by all three fields.
 */
package co.braveno.epos.integrationlib.simplejava.models.common;

import java.util.Objects;

/**
 * A discount of the transaction; code and description may be null.
 */
public class DiscountItem {

    private final String code;
    private final String description;
    /**
     * Plain int, so every discount carries an amount, 0 included, unlike the nullable strings.
     */
    private final int amount;

    public DiscountItem(String code, String description, int amount) {
        this.code = code;
        this.description = description;
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DiscountItem discountItem = (DiscountItem) o;
        // Objects.equals makes the null code and description safe to compare: two discounts with
        // null codes, the same description and an amount of 100 are equal.
        return Objects.equals(code, discountItem.code) &&
                Objects.equals(description, discountItem.description) &&
                amount == discountItem.amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, description, amount);
    }

    @Override
    public String toString() {
        return "DiscountItem{" +
                "code='" + code + '\'' +
                ", description='" + description + '\'' +
                ", amount=" + amount +
                '}';
    }
}
