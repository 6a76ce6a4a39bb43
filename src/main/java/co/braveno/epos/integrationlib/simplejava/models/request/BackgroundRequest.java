package co.braveno.epos.integrationlib.simplejava.models.request;

/**
 * @see ForegroundRequest
 */
public interface BackgroundRequest extends BaseRequestModel {
}
