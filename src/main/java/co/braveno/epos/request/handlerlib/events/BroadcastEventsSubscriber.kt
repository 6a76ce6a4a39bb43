package co.braveno.epos.request.handlerlib.events

import kotlinx.coroutines.flow.SharedFlow

/**
 * Classes checking for app events received by the [RequestBroadcastReceiver]
 * must implement this.
 */
internal interface BroadcastEventsSubscriber {

    /**
     * Flow of valid or invalid requests received by the [RequestBroadcastReceiver]
     */
    val requestsFlow: SharedFlow<SenderBackgroundRequest>
}
