/*
 * Marker interface grouping the experimental extension responses. It adds nothing beyond
 * BaseResponseModel's getRequestId.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import co.braveno.epos.integrationlib.simplejava.models.common.ExperimentalTeyaApi;

@ExperimentalTeyaApi
public interface ExtensionResponseModel extends BaseResponseModel{
}
