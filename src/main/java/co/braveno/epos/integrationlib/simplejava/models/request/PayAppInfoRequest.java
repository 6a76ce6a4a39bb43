/*
 * Request holding only a request id; it implements RequestModel and BackgroundRequest rather than
 * the extension model. Equality, hashing and text go by that id.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import java.util.Objects;

/**
 * Request for information about the Pay App.
 */
public class PayAppInfoRequest implements RequestModel, BackgroundRequest {

    private final String requestId;

    public PayAppInfoRequest(String requestId) {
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
        PayAppInfoRequest payAppInfoRequest = (PayAppInfoRequest) o;
        // Objects.equals lets a null id match another null id instead of throwing.
        return Objects.equals(requestId, payAppInfoRequest.requestId);
    }

    @Override
    public int hashCode() {
        // Same id, same hash: two requests built with "info-1" are equal and land in the same hash
        // bucket.
        return Objects.hash(requestId);
    }

    @Override
    public String toString() {
        return "PayAppInfoRequest{" +
                "requestId='" + requestId + '\'' +
                '}';
    }
}
