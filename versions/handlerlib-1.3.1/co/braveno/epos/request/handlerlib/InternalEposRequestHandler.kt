/*
 * Listens for background requests from a broadcast subscriber for as long as the process scope
 * lives, and answers each one by broadcasting a response back to the package that sent it. Invalid
 * requests get a version-mismatch error that carries this library's version. Valid requests go to
 * a handler obtained from the factory, and the handler's result is turned into the response
 * intent.
 */
package co.braveno.epos.request.handlerlib

import android.app.Application
import co.braveno.epos.models.mappers.toIntent
import co.braveno.epos.models.response.LibrariesVersionMismatch
import co.braveno.epos.request.handlerlib.events.BroadcastEventsSubscriber
import co.braveno.epos.request.handlerlib.events.SenderBackgroundRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InternalEposRequestHandler(
    processScope: CoroutineScope,
    private val app: Application,
    private val eventsSubscriber: BroadcastEventsSubscriber,
    private val backgroundRequestHandler: () -> BackgroundRequestHandler,
) {

    init {
        // Collection starts as soon as the object is built and handles requests one at a time, so
        // a slow handle call delays every request queued behind it.
        processScope.launch {
            eventsSubscriber.requestsFlow.collect { handle(it) }
        }
    }

    internal suspend fun handle(request: SenderBackgroundRequest) {
        when (request) {
            is SenderBackgroundRequest.Invalid -> {
                // The libVersion reported here is the literal in this file, so it has to be kept
                // in step with the library's actual version.
                val errorModel = LibrariesVersionMismatch(
                    requestId = request.requestId,
                    requestingLibVersion = request.requestingLibVersion,
                    libVersion = "1.3.1",
                )
                val responseIntent = errorModel.toIntent(
                    requestingPackage = request.requestingPackage,
                    requestingLibVersion = request.requestingLibVersion,
                )
                app.sendBroadcast(responseIntent)
            }

            is SenderBackgroundRequest.Valid -> {
                // The factory is called again for every request, so each valid request uses
                // whatever handler instance the factory returns at that moment.
                val responseModel = backgroundRequestHandler().handle(
                    request = request.backgroundRequest,
                    requestingPackage = request.requestingPackage,
                )
                val responseIntent = responseModel.toIntent(
                    requestingPackage = request.requestingPackage,
                    requestingLibVersion = request.requestingLibVersion,
                )
                app.sendBroadcast(responseIntent)
            }
        }
    }
}
