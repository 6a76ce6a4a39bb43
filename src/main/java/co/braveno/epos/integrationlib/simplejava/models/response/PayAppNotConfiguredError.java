/*
 * Response holding only the id of the request it answers; it implements ResponseModel. Its
 * equality, hash and text all come from that id.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import java.util.Objects;

/**
 * A model returned when the POS App is not configured on the terminal.
 */
public class PayAppNotConfiguredError implements ResponseModel {

    private final String requestId;

    public PayAppNotConfiguredError(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PayAppNotConfiguredError payAppNotConfiguredError = (PayAppNotConfiguredError) o;
        // Null-safe comparison: two errors with a null id are equal.
        return Objects.equals(requestId, payAppNotConfiguredError.requestId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestId);
    }

    @Override
    public String toString() {
        // The id is quoted, so an id of "sale-1" prints as requestId='sale-1'.
        return "PayAppNotConfiguredError{" +
                "requestId='" + requestId + '\'' +
                '}';
    }
}
