/*
 * Request holding only a request id; it implements BackgroundRequest and ExtensionRequestModel
 * under the experimental marker. Two instances with the same id are equal and hash alike.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import co.braveno.epos.integrationlib.simplejava.models.common.ExperimentalTeyaApi;

import java.util.Objects;

/**
 * Request for the current state of the EPOS host.
 */
@ExperimentalTeyaApi
public class HostStatusRequest implements BackgroundRequest, ExtensionRequestModel {

    /**
     * Final and set once by the constructor, so the id a request is sent with cannot change
     * afterwards.
     */
    private final String requestId;

    public HostStatusRequest(String requestId) {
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
        HostStatusRequest hostStatusRequest = (HostStatusRequest) o;
        // Null-safe: two requests both built with a null id compare equal.
        return Objects.equals(requestId, hostStatusRequest.requestId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestId);
    }

    @Override
    public String toString() {
        // The id is printed in quotes, so "host-1" appears as requestId='host-1'.
        return "HostStatusRequest{" +
                "requestId='" + requestId + '\'' +
                '}';
    }
}
