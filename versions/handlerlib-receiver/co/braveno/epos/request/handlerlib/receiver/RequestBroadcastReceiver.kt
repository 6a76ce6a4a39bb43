/*
 * Turns broadcasts with the terminal request action into request events and passes them to the
 * events publisher. The receiver keeps the broadcast alive with goAsync and tries to parse the
 * intent into a background request. If parsing throws, it falls back to an invalid event that
 * carries only the sender metadata. Publishing runs on the process scope's IO dispatcher, and the
 * pending result is finished only after publish returns.
 */
package co.braveno.epos.request.handlerlib.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.braveno.epos.models.mappers.getRequestId
import co.braveno.epos.models.mappers.getRequestingLibVersion
import co.braveno.epos.models.mappers.getRequestingPackage
import co.braveno.epos.models.mappers.toRequestModel
import co.braveno.epos.models.request.BackgroundRequest
import co.braveno.epos.request.handlerlib.asLog
import co.braveno.epos.request.handlerlib.di.CompositionRootAccessor
import co.braveno.epos.request.handlerlib.di.getCompositionRoot
import co.braveno.epos.request.handlerlib.events.SenderBackgroundRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RequestBroadcastReceiver : BroadcastReceiver(), CompositionRootAccessor {

    /**
     * Custom getters look up the composition root on every access rather than storing it in the
     * receiver.
     */
    private val publisher get() = getCompositionRoot().eventsPublisher
    private val processScope get() = getCompositionRoot().processScope
    private val logger get() = getCompositionRoot().logger

    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action ?: return
        if (action != "co.braveno.terminal.REQUEST") return

        // goAsync has to be called before onReceive returns, and the broadcast stays pending until
        // finish runs in the launched coroutine.
        val asyncFinisher = goAsync()

        // Only the parsing is guarded; an unparseable intent is still published as an invalid request
        val event = runCatching {
            // A failed cast to BackgroundRequest also ends up in the fallback branch.
            SenderBackgroundRequest.Valid(
                request = intent.toRequestModel() as BackgroundRequest,
                requestingPackage = intent.getRequestingPackage(),
                requestingLibVersion = intent.getRequestingLibVersion(),
                requestId = intent.getRequestId()
            )
        }.getOrElse { exception ->
            val request = SenderBackgroundRequest.Invalid(
                requestingPackage = intent.getRequestingPackage(),
                requestingLibVersion = intent.getRequestingLibVersion(),
                requestId = intent.getRequestId(),
            )
            logger.e(
                "RequestBroadcastReceiver",
                "Couldn't parse received intent. Reason: ${exception.asLog()}, " +
                        "invalid request: $request"
            )
            processScope.launch(Dispatchers.IO) {
                publisher.publish(request)
                asyncFinisher.finish()
            }
            // Returning here skips the success logging and the second launch, so finish is called
            // once per broadcast.
            return
        }
        logger.i("RequestBroadcastReceiver", "Request received = $event")
        processScope.launch(Dispatchers.IO) {
            publisher.publish(event)
            asyncFinisher.finish()
        }
    }
}
