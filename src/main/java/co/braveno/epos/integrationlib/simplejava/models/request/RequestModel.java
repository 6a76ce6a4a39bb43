package co.braveno.epos.integrationlib.simplejava.models.request;

/**
 * @see ForegroundRequest
 */
public interface RequestModel extends BaseRequestModel {
}
