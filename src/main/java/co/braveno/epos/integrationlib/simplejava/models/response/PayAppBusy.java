package co.braveno.epos.integrationlib.simplejava.models.response;

import java.util.Objects;

/**
 * A model returned if the POS App sends a Request that cannot be processed because another Request is in progress.
 */
public class PayAppBusy implements ResponseModel {
    private final String requestId;
    /**
     * Can match requestId only if the same request is sent again; both are stored as given.
     */
    private final String requestIdInProgress;

    public PayAppBusy(String requestId, String requestIdInProgress) {
        this.requestId = requestId;
        this.requestIdInProgress = requestIdInProgress;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    /**
     * The ID of the request that is currently in progress
     */
    public String getRequestIdInProgress() {
        return requestIdInProgress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        PayAppBusy payAppBusy = (PayAppBusy) o;

        // Compares the rejected request id first, then the one in progress.
        if (!Objects.equals(this.requestId, payAppBusy.requestId)) return false;
        return Objects.equals(this.requestIdInProgress, payAppBusy.requestIdInProgress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestId, requestIdInProgress);
    }

    @Override
    public String toString() {
        return "PayAppBusy{" +
            "requestId='" + requestId + '\'' +
            ", requestIdInProgress='" + requestIdInProgress + '\'' +
            '}';
    }
}
