package co.braveno.epos.integrationlib.java.models.request;

/**
 * Marks a request to be processed in foreground
 */
public interface ForegroundRequest extends BaseRequestModel {
}
