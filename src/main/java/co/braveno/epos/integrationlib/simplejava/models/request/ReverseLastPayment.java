/*
 * Deprecated foreground request that asks to reverse the most recent payment, optionally requiring
 * a manager PIN. It holds only a request id and that flag, with no validation, and equals and
 * hashCode compare both.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import java.util.Objects;

@Deprecated
public class ReverseLastPayment implements RequestModel, ForegroundRequest {

    private final String requestId;
    private final boolean askForManagerPIN;

    public ReverseLastPayment(String requestId, boolean askForManagerPIN) {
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
        // The flag is compared directly and requestId through Objects.equals, so two null ids
        // match.
        return askForManagerPIN == that.askForManagerPIN &&
                Objects.equals(requestId, that.requestId);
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
