/*
 * Response holding only the id of the request it answers; it implements ResponseModel, with
 * equality, hash and text going by that id. It differs from the other one-id responses only by its
 * class.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import java.util.Objects;

/**
 * A model returned when a foreground request is made while the app is in the background; nothing was started.
 */
public class ForegroundRequestCalledFromBackground implements ResponseModel {

    /**
     * Set once in the constructor and never changed, so the id stays tied to the request the
     * response was built for.
     */
    private final String requestId;

    public ForegroundRequestCalledFromBackground(String requestId) {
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
        ForegroundRequestCalledFromBackground foregroundRequestCalledFromBackground = (ForegroundRequestCalledFromBackground) o;
        // Because getClass is checked first, an EposDisabledResponse with the same id is never
        // equal to this response.
        return Objects.equals(requestId, foregroundRequestCalledFromBackground.requestId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestId);
    }

    @Override
    public String toString() {
        return "ForegroundRequestCalledFromBackground{" +
                "requestId='" + requestId + '\'' +
                '}';
    }
}
