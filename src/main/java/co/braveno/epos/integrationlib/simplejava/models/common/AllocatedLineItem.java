/*
 * Immutable value holder for a product id, a fractional quantity, an integer line total and an
 * optional tax. Equality, hashing and text are built from all four fields. Each value is set once
 * in the constructor and is only read afterwards.
 */
package co.braveno.epos.integrationlib.simplejava.models.common;

import java.util.Objects;

/**
 * Part of an order item that a refund gives back: the quantity, line total and tax allocated to it.
 */
public class AllocatedLineItem {

    private final String externalProductId;
    private final double allocatedQuantity;
    private final int allocatedLineTotal;
    /**
     * Boxed, so it may be null; equals compares it with Objects.equals, so two null taxes count as
     * equal.
     */
    private final Integer allocatedTax;

    public AllocatedLineItem(String externalProductId, double allocatedQuantity, int allocatedLineTotal, Integer allocatedTax) {
        this.externalProductId = externalProductId;
        this.allocatedQuantity = allocatedQuantity;
        this.allocatedLineTotal = allocatedLineTotal;
        this.allocatedTax = allocatedTax;
    }

    public String getExternalProductId() {
        return externalProductId;
    }

    public double getAllocatedQuantity() {
        return allocatedQuantity;
    }

    public int getAllocatedLineTotal() {
        return allocatedLineTotal;
    }

    public Integer getAllocatedTax() {
        return allocatedTax;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AllocatedLineItem allocatedLineItem = (AllocatedLineItem) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the Double.equals that Objects.hash relies on for the boxed quantity, so equal items
        // always hash alike.
        return Objects.equals(externalProductId, allocatedLineItem.externalProductId) &&
                Double.compare(allocatedLineItem.allocatedQuantity, allocatedQuantity) == 0 &&
                allocatedLineTotal == allocatedLineItem.allocatedLineTotal &&
                Objects.equals(allocatedTax, allocatedLineItem.allocatedTax);
    }

    @Override
    public int hashCode() {
        return Objects.hash(externalProductId, allocatedQuantity, allocatedLineTotal, allocatedTax);
    }

    @Override
    public String toString() {
        // Only the product id is quoted; a null id prints as 'null' inside the quotes.
        return "AllocatedLineItem{" +
                "externalProductId='" + externalProductId + '\'' +
                ", allocatedQuantity=" + allocatedQuantity +
                ", allocatedLineTotal=" + allocatedLineTotal +
                ", allocatedTax=" + allocatedTax +
                '}';
    }
}
