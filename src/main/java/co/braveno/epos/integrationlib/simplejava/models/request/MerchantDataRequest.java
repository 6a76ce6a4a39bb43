/*
 * Request holding only a request id; it implements ExtensionRequestModel and BackgroundRequest
 * under the experimental marker. Equality, hashing and text all go by that id.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import co.braveno.epos.integrationlib.simplejava.models.common.ExperimentalTeyaApi;

import java.util.Objects;

/**
 * Request for the merchant data of the terminal.
 */
@ExperimentalTeyaApi
public class MerchantDataRequest implements ExtensionRequestModel, BackgroundRequest {

    private final String requestId;

    public MerchantDataRequest(String requestId) {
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
        MerchantDataRequest merchantDataRequest = (MerchantDataRequest) o;
        // The exact-class check before this line means a HostStatusRequest with the same id never
        // equals this request.
        return Objects.equals(requestId, merchantDataRequest.requestId);
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the id in an array, giving 31 plus the id's hash, or 31 when the id
        // is null.
        return Objects.hash(requestId);
    }

    @Override
    public String toString() {
        return "MerchantDataRequest{" +
                "requestId='" + requestId + '\'' +
                '}';
    }
}
