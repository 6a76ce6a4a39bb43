package co.braveno.epos.integrationlib.java.models.request;

/**
 * Marks a request to be processed in background
 */
public interface BackgroundRequest extends BaseRequestModel {
}
