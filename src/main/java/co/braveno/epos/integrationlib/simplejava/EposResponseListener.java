package co.braveno.epos.integrationlib.simplejava;

import co.braveno.epos.integrationlib.simplejava.models.response.ResponseModel;

/**
 * Receives responses for regular requests; extension responses go to EposExtensionResponseListener
 * instead.
 */
public interface EposResponseListener {

    /**
     * This callback is invoked whenever a response to a request has been received.
     * @param response Holds the data about your response
     */
     void onResponse(ResponseModel response);
}
