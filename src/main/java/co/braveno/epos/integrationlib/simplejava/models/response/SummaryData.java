/*
 * Holds a summary period with a required start time, an optional end time and a list of per-item
 * summaries, as an immutable value whose equals, hashCode and toString cover all three fields.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import java.util.List;
import java.util.Objects;

public class SummaryData {

    private final long startDate;

    /**
     * Boxed so the end can be absent; equals then treats two null end dates as equal.
     */
    private final Long endDate;
    private final List<SummaryDataItem> items;

    /**
     * Keeps the caller's list reference, so later changes to that list show through getItems and
     * affect equality.
     */
    public SummaryData(long startDate, Long endDate, List<SummaryDataItem> items) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.items = items;
    }

    public long getStartDate() {
        return startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public List<SummaryDataItem> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SummaryData that = (SummaryData) o;
        return startDate == that.startDate
                && Objects.equals(endDate, that.endDate)
                && Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startDate, endDate, items);
    }

    @Override
    public String toString() {
        return "SummaryData{" +
                "startDate=" + startDate +
                ", endDate=" + endDate +
                ", items=" + items +
                '}';
    }
}
