package co.braveno.epos.integrationlib.simplejava.models.response;

/**
 * Every response carries the request id so it can be matched to its request.
 */
public interface BaseResponseModel {

    /**
     * Get the internally generated request id - this can be used to confirm the model is related to the specific request
     * that was made.
     *
     */
    String getRequestId();
}
