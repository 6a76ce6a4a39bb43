/*
 * Deprecated foreground request that holds only the caller's request id and a flag for whether the
 * PayApp asks for a manager PIN. The constructor makes no checks, so a null request id is stored
 * as is.
 */
package co.braveno.epos.integrationlib.java.models.request;

import java.util.Objects;

@Deprecated
public class ReverseLastPayment implements RequestModel, ForegroundRequest {
    private final String requestId;
    private final boolean askForManagerPIN;

    public ReverseLastPayment(
        String requestId,
        boolean askForManagerPIN
    ) {
        this.requestId = requestId;
        this.askForManagerPIN = askForManagerPIN;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public boolean isAskForManagerPIN() {
        return askForManagerPIN;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReverseLastPayment that = (ReverseLastPayment) o;
        // Equality and hashing use exactly the same two fields, so instances with the same id and
        // flag behave as one key in hash-based collections.
        return askForManagerPIN == that.askForManagerPIN
            && Objects.equals(requestId, that.requestId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestId, askForManagerPIN);
    }

    @Override
    public String toString() {
        return "ReverseLastPayment{" +
            "requestId='" + requestId + '\'' +
            ", askForManagerPIN=" + askForManagerPIN +
            '}';
    }
}
