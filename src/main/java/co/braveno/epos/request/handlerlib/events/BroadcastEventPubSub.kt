package co.braveno.epos.request.handlerlib.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * This class implements both the role of publisher (when used by [RequestBroadcastReceiver])
 * and subscriber for the app.
 */
internal object BroadcastEventPubSub : BroadcastEventsSubscriber, BroadcastEventsPublisher {

    /**
     * With no replay or buffer, requests published while nobody collects are lost, and emit waits
     * for every active collector.
     */
    private val mutableFlow = MutableSharedFlow<SenderBackgroundRequest>()

    override suspend fun publish(requestModel: SenderBackgroundRequest) {
        mutableFlow.emit(requestModel)
    }

    /**
     * Read-only view, so subscribers cannot publish.
     */
    override val requestsFlow: SharedFlow<SenderBackgroundRequest>
        get() = mutableFlow.asSharedFlow()
}
