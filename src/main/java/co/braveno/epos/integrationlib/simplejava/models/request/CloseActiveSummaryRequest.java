/*
 * Request carrying only a request id; it implements both BackgroundRequest and
 * ExtensionRequestModel and carries the experimental marker annotation. Its equality, hash and
 * text depend on the id alone.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import co.braveno.epos.integrationlib.simplejava.models.common.ExperimentalTeyaApi;

import java.util.Objects;

/**
 * Request to close the active summary session.
 */
@ExperimentalTeyaApi
public class CloseActiveSummaryRequest implements BackgroundRequest, ExtensionRequestModel {

    private final String requestId;

    public CloseActiveSummaryRequest(String requestId) {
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
        CloseActiveSummaryRequest closeActiveSummaryRequest = (CloseActiveSummaryRequest) o;
        // The getClass check above keeps requests of different classes apart even when they share
        // an id, so this line only compares ids within this class.
        return Objects.equals(requestId, closeActiveSummaryRequest.requestId);
    }

    @Override
    public int hashCode() {
        // With one field this is 31 plus the id's hash, or 31 for a null id.
        return Objects.hash(requestId);
    }

    @Override
    public String toString() {
        return "CloseActiveSummaryRequest{" +
                "requestId='" + requestId + '\'' +
                '}';
    }
}
