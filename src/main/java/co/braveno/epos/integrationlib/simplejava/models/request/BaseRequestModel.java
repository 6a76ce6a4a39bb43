package co.braveno.epos.integrationlib.simplejava.models.request;

/**
 * Common root of every request, each carrying a request id for tracking.
 */
public interface BaseRequestModel {

    /**
     * Gets the request id linked to this request.
     * @return string tracking request
     */
    String getRequestId();
}
