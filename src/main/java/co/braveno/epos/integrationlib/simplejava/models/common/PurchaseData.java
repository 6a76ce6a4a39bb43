/*
 * Immutable holder of two lists, line items and discount items, whose equality and hash follow the
 * lists' own.
 */
package co.braveno.epos.integrationlib.simplejava.models.common;

import java.util.List;
import java.util.Objects;

/**
 * The line items and discount items of a purchase; both lists are kept by reference.
 */
public class PurchaseData {

    private final List<LineItem> lineItems;
    private final List<DiscountItem> discountItems;

    /**
     * The lists are stored as given, not copied, so later changes the caller makes to them show
     * through the getters and alter equals and hashCode.
     */
    public PurchaseData(List<LineItem> lineItems, List<DiscountItem> discountItems) {
        this.lineItems = lineItems;
        this.discountItems = discountItems;
    }

    public List<LineItem> getLineItems() {
        return lineItems;
    }

    public List<DiscountItem> getDiscountItems() {
        return discountItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PurchaseData purchaseData = (PurchaseData) o;
        // List equality is ordered and element by element: the same two line items in swapped
        // order make the purchases unequal.
        return Objects.equals(lineItems, purchaseData.lineItems) &&
                Objects.equals(discountItems, purchaseData.discountItems);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lineItems, discountItems);
    }

    @Override
    public String toString() {
        return "PurchaseData{" +
                "lineItems=" + lineItems +
                ", discountItems=" + discountItems +
                '}';
    }
}
