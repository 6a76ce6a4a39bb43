/*
 * Immutable pair of a text element and a float weight for a table header, compared, hashed and
 * printed by both values.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import java.util.Objects;

/**
 * A header cell of a {@link ReceiptRow.Table}, with its relative width.
 */
public class TableHeaderCell {

    /**
     * Compared through the Kotlin data class equality of RowElement.Text, which covers text,
     * isBold and align.
     */
    private final RowElement.Text element;
    private final float weight;

    public TableHeaderCell(RowElement.Text element, float weight) {
        this.element = element;
        this.weight = weight;
    }

    public RowElement.Text getElement() {
        return element;
    }

    public float getWeight() {
        return weight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TableHeaderCell tableHeaderCell = (TableHeaderCell) o;
        // Float.compare makes NaN equal NaN and 0.0f differ from -0.0f, which matches the
        // Float.equals that Objects.hash relies on for the boxed weight.
        return Objects.equals(element, tableHeaderCell.element) &&
                Float.compare(tableHeaderCell.weight, weight) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(element, weight);
    }

    @Override
    public String toString() {
        return "TableHeaderCell{" +
                "element=" + element +
                ", weight=" + weight +
                '}';
    }
}
