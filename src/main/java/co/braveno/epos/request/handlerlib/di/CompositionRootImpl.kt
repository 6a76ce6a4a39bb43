/*
 * Builds the concrete composition root from the application, the logger and the background handler
 * factory. It fills the remaining dependencies with process-wide singletons and constructs the two
 * request components from them.
 */
package co.braveno.epos.request.handlerlib.di

import android.app.Application

import co.braveno.epos.request.handlerlib.BackgroundRequestHandler
import co.braveno.epos.request.handlerlib.ForegroundRequestProcessor
import co.braveno.epos.request.handlerlib.InternalEposRequestHandler
import co.braveno.epos.request.handlerlib.Logger
import co.braveno.epos.request.handlerlib.events.BroadcastEventPubSub
import co.braveno.epos.request.handlerlib.events.BroadcastEventsPublisher
import co.braveno.epos.request.handlerlib.events.BroadcastEventsSubscriber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

internal class CompositionRootImpl(
    override val app: Application,
    override val logger: Logger,
    override val backgroundHandler: () -> BackgroundRequestHandler,
) : CompositionRoot {

    /**
     * GlobalScope is never cancelled, so work launched in it can outlive any single component.
     */
    override val processScope: CoroutineScope = GlobalScope
    /**
     * The same BroadcastEventPubSub object fills both the publisher and subscriber roles, so both
     * share one instance.
     */
    override val eventsPublisher: BroadcastEventsPublisher = BroadcastEventPubSub
    override val eventsSubscriber: BroadcastEventsSubscriber = BroadcastEventPubSub

    /**
     * Property initializers run in declaration order, so these two must stay below processScope
     * and eventsSubscriber or they would receive null.
     */
    override val internalEposRequestHandler: InternalEposRequestHandler = InternalEposRequestHandler(
        processScope = processScope,
        eventsSubscriber = eventsSubscriber,
        app = app,
        backgroundRequestHandler = backgroundHandler,
    )

    override val foregroundRequestProcessor: ForegroundRequestProcessor = ForegroundRequestProcessor(
        processScope = processScope,
        app = app,
        logger = logger,
    )
}
