/*
 * Immutable holder of one list of text cells for a table row, compared, hashed and printed through
 * that list.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import java.util.List;
import java.util.Objects;

/**
 * A row of a {@link ReceiptRow.Table}; it has one cell per header cell.
 */
public class TableRow {

    private final List<RowElement.Text> cells;

    /**
     * The list is kept as given, not copied, and nothing here checks its length.
     */
    public TableRow(List<RowElement.Text> cells) {
        this.cells = cells;
    }

    public List<RowElement.Text> getCells() {
        return cells;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TableRow tableRow = (TableRow) o;
        // Ordered, element-wise List equality: the same cells in another order make a different
        // row.
        return Objects.equals(cells, tableRow.cells);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cells);
    }

    @Override
    public String toString() {
        return "TableRow{" +
                "cells=" + cells +
                '}';
    }
}
