/*
 * Turns each request from the broadcast events subscriber into a reply broadcast. Building the
 * object starts collecting the request flow in the given scope, and every item goes through
 * handle. An Invalid request gets a version-mismatch response, while a Valid one is answered by a
 * background request handler. Both replies are mapped to an Intent using the requester's package,
 * library version and owner, then sent through the Application.
 */
package co.braveno.epos.request.handlerlib

import android.app.Application
import co.braveno.epos.models.mappers.toIntent
import co.braveno.epos.models.response.LibrariesVersionMismatch
import co.braveno.epos.request.handlerlib.events.BroadcastEventsSubscriber
import co.braveno.epos.request.handlerlib.events.SenderBackgroundRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Main entry point for domain logic.
 */
internal class InternalEposRequestHandler(
    processScope: CoroutineScope,
    private val app: Application,
    private val eventsSubscriber: BroadcastEventsSubscriber,
    private val backgroundRequestHandler: () -> BackgroundRequestHandler,
) {

    /**
     * Collection starts at construction and lasts as long as processScope. Collect takes items one
     * at a time, so a slow handle delays the next request.
     */
    init {
        processScope.launch {
            eventsSubscriber.requestsFlow
                .collect { handle(it) }
        }
    }

    internal suspend fun handle(intentCheckResult: SenderBackgroundRequest) {
        when (intentCheckResult) {
            is SenderBackgroundRequest.Invalid -> {
                // The reply puts the requester's library version next to a fixed pay-app version
                // string, so the sender receives both values.
                val response = LibrariesVersionMismatch(
                    requestId = intentCheckResult.requestId,
                    eposLibVersion = intentCheckResult.requestingLibVersion,
                    payAppLibVersion = "1.4.5"
                )

                val intent = response.toIntent(
                    requestPackage = intentCheckResult.requestingPackage,
                    requestLibVersion = intentCheckResult.requestingLibVersion,
                    owner = intentCheckResult.requestingOwner
                )

                app.sendBroadcast(intent)
            }

            is SenderBackgroundRequest.Valid -> {
                // The factory is invoked on every valid request, so this class keeps no handler
                // instance of its own between requests.
                val response = backgroundRequestHandler().handle(
                    requestModel = intentCheckResult.backgroundRequest,
                    requestingPackage = intentCheckResult.requestingPackage,
                    requestingOwner = intentCheckResult.requestingOwner
                )

                val intent = response.toIntent(
                    requestPackage = intentCheckResult.requestingPackage,
                    requestLibVersion = intentCheckResult.requestingLibVersion,
                    owner = intentCheckResult.requestingOwner
                )

                app.sendBroadcast(intent)
            }
        }
    }
}
