package co.braveno.epos.integrationlib.java.models.request;

/**
 * Marks a request to be processed by the POS
 */
public interface RequestModel extends BaseRequestModel {
}
