/*
 * Experimental request type that adds nothing to BaseRequestModel beyond the request identifier.
 */
package co.braveno.epos.integrationlib.java.models.request;

import co.braveno.epos.integrationlib.java.models.common.ExperimentalTeyaApi;

@ExperimentalTeyaApi
public interface ExtensionRequestModel extends BaseRequestModel {
   
}
