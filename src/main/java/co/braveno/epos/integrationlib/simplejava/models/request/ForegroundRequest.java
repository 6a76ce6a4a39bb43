package co.braveno.epos.integrationlib.simplejava.models.request;

/**
 * @see BackgroundRequest
 */
public interface ForegroundRequest extends BaseRequestModel {
}
