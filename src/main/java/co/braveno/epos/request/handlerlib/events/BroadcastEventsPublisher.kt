package co.braveno.epos.request.handlerlib.events

/**
 * Classes wishing to act as publishers for the [RequestBroadcastReceiver] events must implement this.
 */
internal interface BroadcastEventsPublisher {

    /**
     * Publishes the result of parsing the request received.
     *
     * @param requestModel either a valid request with all its data, or an invalid one
     * carrying only the sender's package, library version and [SenderBackgroundRequest.requestId].
     */
    suspend fun publish(requestModel: SenderBackgroundRequest)
}
