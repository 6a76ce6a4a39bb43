package co.braveno.epos.integrationlib

import co.braveno.epos.models.response.ResponseModel

/**
 * The library's response will be sent to this listener as soon as it's got.
 */
public fun interface EposResponseListener {
    /**
     * Returns the response to the request asynchronously.
     * It will come sent to this listener as soon as it's received.
     */
    public fun onResponse(response: ResponseModel)
}
