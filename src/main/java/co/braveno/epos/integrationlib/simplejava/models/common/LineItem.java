/*
 * Immutable value holder for one purchase line: a Product, a purchase line type taken from the
 * Kotlin models, a fractional quantity, and integer discount, tax and total amounts. Equality and
 * hashing cover all six fields and reach into Product's own equals and hashCode, so two lines are
 * equal only when their products are.
 */
package co.braveno.epos.integrationlib.simplejava.models.common;

import co.braveno.epos.models.common.PurchaseLineTypeEnum;

import java.util.Objects;

/**
 * An item of the transaction; the purchase line type is the one the Kotlin models use.
 */
public class LineItem {

    private final Product product;
    private final PurchaseLineTypeEnum purchaseLineType;
    private final double quantity;
    private final int lineDiscountAmount;
    /**
     * The only boxed amount of the line, so it may be null, while the discount and the total
     * always hold a value.
     */
    private final Integer lineTaxAmount;
    private final int lineTotalAmount;

    public LineItem(Product product, PurchaseLineTypeEnum purchaseLineType, double quantity, int lineDiscountAmount, Integer lineTaxAmount, int lineTotalAmount) {
        this.product = product;
        this.purchaseLineType = purchaseLineType;
        this.quantity = quantity;
        this.lineDiscountAmount = lineDiscountAmount;
        this.lineTaxAmount = lineTaxAmount;
        this.lineTotalAmount = lineTotalAmount;
    }

    public Product getProduct() {
        return product;
    }

    public PurchaseLineTypeEnum getPurchaseLineType() {
        return purchaseLineType;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getLineDiscountAmount() {
        return lineDiscountAmount;
    }

    public Integer getLineTaxAmount() {
        return lineTaxAmount;
    }

    public int getLineTotalAmount() {
        return lineTotalAmount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LineItem lineItem = (LineItem) o;
        // The enum is compared with Objects.equals, which for enum constants means identity, and
        // quantity with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
        return Objects.equals(product, lineItem.product) &&
                Objects.equals(purchaseLineType, lineItem.purchaseLineType) &&
                Double.compare(lineItem.quantity, quantity) == 0 &&
                lineDiscountAmount == lineItem.lineDiscountAmount &&
                Objects.equals(lineTaxAmount, lineItem.lineTaxAmount) &&
                lineTotalAmount == lineItem.lineTotalAmount;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the quantity as a Double, whose equals agrees with the Double.compare
        // above, so equal lines get equal hashes.
        return Objects.hash(product, purchaseLineType, quantity, lineDiscountAmount, lineTaxAmount, lineTotalAmount);
    }

    @Override
    public String toString() {
        // The product is embedded through Product.toString, so the line's text includes every one
        // of the product's fields.
        return "LineItem{" +
                "product=" + product +
                ", purchaseLineType=" + purchaseLineType +
                ", quantity=" + quantity +
                ", lineDiscountAmount=" + lineDiscountAmount +
                ", lineTaxAmount=" + lineTaxAmount +
                ", lineTotalAmount=" + lineTotalAmount +
                '}';
    }
}
