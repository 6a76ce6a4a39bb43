/*
 * Callback receiving an extension response model, marked with the experimental API annotation.
 */
package co.braveno.epos.integrationlib

import co.braveno.epos.models.common.ExperimentalTeyaApi
import co.braveno.epos.models.response.ExtensionResponseModel

@ExperimentalTeyaApi
public interface EposExtensionResponseListener {
    @ExperimentalTeyaApi
    public fun onResponse(response: ExtensionResponseModel)
}
