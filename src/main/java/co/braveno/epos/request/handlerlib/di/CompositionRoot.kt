/*
 * Declares the dependencies that the request-handling library reads from one place: the
 * application, the logger, a process-wide coroutine scope, the event publisher and subscriber, and
 * the two request components built from them.
 */
package co.braveno.epos.request.handlerlib.di

import android.app.Application

import co.braveno.epos.request.handlerlib.BackgroundRequestHandler
import co.braveno.epos.request.handlerlib.ForegroundRequestProcessor
import co.braveno.epos.request.handlerlib.InternalEposRequestHandler
import co.braveno.epos.request.handlerlib.Logger
import co.braveno.epos.request.handlerlib.events.BroadcastEventsPublisher
import co.braveno.epos.request.handlerlib.events.BroadcastEventsSubscriber

import kotlinx.coroutines.CoroutineScope

internal interface CompositionRoot {

    val app: Application
    val logger: Logger
    val processScope: CoroutineScope
    val eventsPublisher: BroadcastEventsPublisher
    val eventsSubscriber: BroadcastEventsSubscriber
    val internalEposRequestHandler: InternalEposRequestHandler
    val foregroundRequestProcessor: ForegroundRequestProcessor
    /**
     * This is a function rather than an instance, so a background handler is obtained only when
     * the function is invoked.
     */
    val backgroundHandler: () -> BackgroundRequestHandler
}
