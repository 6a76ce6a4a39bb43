/*
 * Immutable value holder for ten product attributes: names and codes as strings, an integer gross
 * unit price, an optional net price and tax rate, and a TaxType. Each field is set once in the
 * constructor and read back through its getter. equals, hashCode and toString cover all ten
 * fields, and LineItem uses them when it compares and prints its lines.
 */
package co.braveno.epos.integrationlib.simplejava.models.common;

import java.util.Objects;

/**
 * The product of a line item; the boxed fields and the strings other than name, id and category may be null.
 */
public class Product {

    private final String name;
    private final String description;
    private final String externalProductId;
    private final String category;
    private final String unit;
    /**
     * The gross price is a plain int and always present, while the net price and tax rate below
     * are boxed and may be null.
     */
    private final int unitGrossPrice;
    private final Integer unitNetPrice;
    private final Integer taxRate;
    /**
     * One of the two TaxType constants, or null; equals compares it with Objects.equals.
     */
    private final TaxType taxType;
    private final String taxCode;

    public Product(String name, String description, String externalProductId, String category, String unit, int unitGrossPrice, Integer unitNetPrice, Integer taxRate, TaxType taxType, String taxCode) {
        this.name = name;
        this.description = description;
        this.externalProductId = externalProductId;
        this.category = category;
        this.unit = unit;
        this.unitGrossPrice = unitGrossPrice;
        this.unitNetPrice = unitNetPrice;
        this.taxRate = taxRate;
        this.taxType = taxType;
        this.taxCode = taxCode;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getExternalProductId() {
        return externalProductId;
    }

    public String getCategory() {
        return category;
    }

    public String getUnit() {
        return unit;
    }

    public int getUnitGrossPrice() {
        return unitGrossPrice;
    }

    public Integer getUnitNetPrice() {
        return unitNetPrice;
    }

    public Integer getTaxRate() {
        return taxRate;
    }

    public TaxType getTaxType() {
        return taxType;
    }

    public String getTaxCode() {
        return taxCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        // Every field takes part: two products that differ only in taxCode, one null and one "A",
        // are not equal, while two whose taxCode values are both null are.
        return Objects.equals(name, product.name) &&
                Objects.equals(description, product.description) &&
                Objects.equals(externalProductId, product.externalProductId) &&
                Objects.equals(category, product.category) &&
                Objects.equals(unit, product.unit) &&
                unitGrossPrice == product.unitGrossPrice &&
                Objects.equals(unitNetPrice, product.unitNetPrice) &&
                Objects.equals(taxRate, product.taxRate) &&
                Objects.equals(taxType, product.taxType) &&
                Objects.equals(taxCode, product.taxCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so any change to the fields equals uses
        // needs the same change here.
        return Objects.hash(name, description, externalProductId, category, unit, unitGrossPrice, unitNetPrice, taxRate, taxType, taxCode);
    }

    @Override
    public String toString() {
        // Each string is wrapped in quotes even when it is null, giving name='null', while the
        // numbers and the tax type are printed bare.
        return "Product{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", externalProductId='" + externalProductId + '\'' +
                ", category='" + category + '\'' +
                ", unit='" + unit + '\'' +
                ", unitGrossPrice=" + unitGrossPrice +
                ", unitNetPrice=" + unitNetPrice +
                ", taxRate=" + taxRate +
                ", taxType=" + taxType +
                ", taxCode='" + taxCode + '\'' +
                '}';
    }
}
