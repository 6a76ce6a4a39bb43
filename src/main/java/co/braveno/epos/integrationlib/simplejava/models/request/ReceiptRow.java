/*
 * Closed family of receipt row kinds for the template print request: a single element, several
 * elements, a divider, a spacer, or a table. The private constructor means only the nested classes
 * can extend ReceiptRow, so code handling rows can rely on these five kinds. Element-holding rows
 * keep their values as passed. The divider and spacer carry no data and are exposed as shared
 * instances.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import java.util.List;
import java.util.Objects;

public abstract class ReceiptRow {

    /**
     * Private so no class outside ReceiptRow can subclass it; the nested subclasses can still call
     * it.
     */
    private ReceiptRow() {
        // not to be instantiated from outside
    }

    /**
     * A row with a single element
     */
    public static final class Item extends ReceiptRow {

        private final RowElement item;

        public Item(RowElement item) {
            this.item = item;
        }

        public RowElement getItem() {
            return item;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Item item1 = (Item) o;
            // Null-safe comparison: two Item rows that both hold null are equal.
            return Objects.equals(item, item1.item);
        }

        @Override
        public int hashCode() {
            return Objects.hash(item);
        }

        @Override
        public String toString() {
            return "Item{" +
                    "item=" + item +
                    '}';
        }
    }

    /**
     * A row of several elements
     */
    public static final class Items extends ReceiptRow {

        private final List<RowElement> items;

        public Items(List<RowElement> items) {
            this.items = items;
        }

        public List<RowElement> getItems() {
            return items;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Items items1 = (Items) o;
            // Compares the lists element by element in order, so reordering the elements makes two
            // rows unequal.
            return Objects.equals(items, items1.items);
        }

        @Override
        public int hashCode() {
            return Objects.hash(items);
        }

        @Override
        public String toString() {
            return "Items{" +
                    "items=" + items +
                    '}';
        }
    }

    /**
     * A divider between rows
     */
    public static final class Divider extends ReceiptRow {

        /**
         * Shared instance; the constructor is private, so this is the only way to obtain a
         * Divider.
         */
        public static final Divider INSTANCE = new Divider();

        private Divider() {
        }

        @Override
        public boolean equals(Object obj) {
            // Any Divider equals any other, and with the private constructor there is only
            // INSTANCE anyway. hashCode is taken from the class, so it stays consistent with this.
            return obj instanceof Divider;
        }

        @Override
        public int hashCode() {
            return Divider.class.hashCode();
        }

        @Override
        public String toString() {
            return "Divider";
        }
    }

    /**
     * A spacer between rows
     */
    public static final class Spacer extends ReceiptRow {

        /**
         * Shared instance, obtained the same way as Divider.INSTANCE.
         */
        public static final Spacer INSTANCE = new Spacer();

        private Spacer() {
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Spacer;
        }

        @Override
        public int hashCode() {
            return Spacer.class.hashCode();
        }

        @Override
        public String toString() {
            return "Spacer";
        }
    }

    /**
     * A table with header cells and rows
     */
    public static final class Table extends ReceiptRow {

        private final List<TableHeaderCell> headerCells;
        private final List<TableRow> rows;

        public Table(List<TableHeaderCell> headerCells, List<TableRow> rows) {
            this.headerCells = headerCells;
            this.rows = rows;
        }

        public List<TableHeaderCell> getHeaderCells() {
            return headerCells;
        }

        public List<TableRow> getRows() {
            return rows;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Table table = (Table) o;
            // Header cells and rows must both match, in order, for two tables to be equal.
            return Objects.equals(headerCells, table.headerCells) &&
                    Objects.equals(rows, table.rows);
        }

        @Override
        public int hashCode() {
            return Objects.hash(headerCells, rows);
        }

        @Override
        public String toString() {
            return "Table{" +
                    "headerCells=" + headerCells +
                    ", rows=" + rows +
                    '}';
        }
    }
}
