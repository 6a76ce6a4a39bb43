package co.braveno.epos.integrationlib.java.models.request;

/**
 * The identifier is echoed back so a response can be matched to the request that produced it.
 */
public interface BaseRequestModel {
    /**
     * This is the request identifier provided by you.
     * <p>
     * Use it for mapping the original request.
     */
    String getRequestId();
}
