/*
 * Marker sub-interface of BaseRequestModel that adds no methods of its own and is flagged with the
 * experimental annotation.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import co.braveno.epos.integrationlib.simplejava.models.common.ExperimentalTeyaApi;

@ExperimentalTeyaApi
public interface ExtensionRequestModel extends BaseRequestModel {
}
