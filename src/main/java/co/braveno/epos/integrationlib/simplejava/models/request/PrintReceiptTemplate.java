/*
 * Experimental foreground request that prints a receipt laid out from a caller-supplied list of
 * rows rather than from an existing payment. The list is held by reference as given. Later changes
 * the caller makes to it therefore alter what getRows returns and what equals and hashCode see.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import co.braveno.epos.integrationlib.simplejava.models.common.ExperimentalTeyaApi;

import java.util.List;
import java.util.Objects;

@ExperimentalTeyaApi
public class PrintReceiptTemplate implements RequestModel, ForegroundRequest {

    /**
     * Request ID
     */
    private final String requestId;

    /**
     * Rows of receipt
     */
    private final List<ReceiptRow> rows;

    public PrintReceiptTemplate(
            String requestId,
            List<ReceiptRow> rows
    ) {
        this.requestId = requestId;
        this.rows = rows;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public List<ReceiptRow> getRows() {
        return rows;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PrintReceiptTemplate that = (PrintReceiptTemplate) o;
        // List equality is order-sensitive: the same rows in a different order make two requests
        // unequal.
        return Objects.equals(requestId, that.requestId) &&
                Objects.equals(rows, that.rows);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestId, rows);
    }

    @Override
    public String toString() {
        return "PrintReceiptTemplate{" +
                "requestId='" + requestId + '\'' +
                ", rows=" + rows +
                '}';
    }
}
