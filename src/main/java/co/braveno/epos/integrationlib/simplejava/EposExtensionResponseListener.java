package co.braveno.epos.integrationlib.simplejava;

import co.braveno.epos.integrationlib.simplejava.models.response.ExtensionResponseModel;
import co.braveno.epos.models.common.ExperimentalTeyaApi;

/**
 * Marked experimental; only invoked for extension requests, separately from the regular response
 * listener.
 */
@ExperimentalTeyaApi
public interface EposExtensionResponseListener {
    /**
     * Invoked whenever a response to an extension request has been received.
     */
    @ExperimentalTeyaApi
    void onResponse(
        ExtensionResponseModel response
    );
}
