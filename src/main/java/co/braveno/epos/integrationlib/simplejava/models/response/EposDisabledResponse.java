/*
 * Response holding only the id of the request it answers; it implements ResponseModel. Its
 * equality, hashing and text depend on that id alone.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import java.util.Objects;

/**
 * A model returned when EPOS requests are disabled in the POS App.
 */
public class EposDisabledResponse implements ResponseModel {

    private final String requestId;

    public EposDisabledResponse(String requestId) {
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
        EposDisabledResponse eposDisabledResponse = (EposDisabledResponse) o;
        // The exact-class check above keeps this response apart from other responses that carry
        // the same id.
        return Objects.equals(requestId, eposDisabledResponse.requestId);
    }

    @Override
    public int hashCode() {
        // 31 plus the id's hash, or 31 for a null id.
        return Objects.hash(requestId);
    }

    @Override
    public String toString() {
        return "EposDisabledResponse{" +
                "requestId='" + requestId + '\'' +
                '}';
    }
}
