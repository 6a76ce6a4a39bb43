/*
 * Receives request broadcasts and splits them into internal log requests and EPOS requests. EPOS
 * requests are passed on to the rest of the library through the events publisher. Parsing tries
 * the current request model first, then the older config-request format. Anything still unparsable
 * is published as an Invalid request, so the sender still gets a reply. Each broadcast is kept
 * open with goAsync until it is finished, either right away or after publishing on the IO
 * dispatcher. Foreground requests are not published; they are forwarded as an activity start.
 */
package co.braveno.epos.request.handlerlib.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.braveno.epos.models.internal.InternalRequestModel
import co.braveno.epos.models.internal.InternalRequestModel.Log.Severity
import co.braveno.epos.models.internal.toInternalRequestModel
import co.braveno.epos.models.mappers.OldPayAppConfigRequest
import co.braveno.epos.models.mappers.backgroundToForegroundRequestIntent
import co.braveno.epos.models.mappers.getRequestId
import co.braveno.epos.models.mappers.getRequestingLibVersion
import co.braveno.epos.models.mappers.getRequestingPackage
import co.braveno.epos.models.mappers.isInternalRequest
import co.braveno.epos.models.mappers.toOldRequestModel
import co.braveno.epos.models.mappers.toRequestModel
import co.braveno.epos.models.request.BackgroundRequest
import co.braveno.epos.models.request.ForegroundRequest
import co.braveno.epos.models.request.PayAppConfigRequest
import co.braveno.epos.request.handlerlib.Logger
import co.braveno.epos.request.handlerlib.asLog
import co.braveno.epos.request.handlerlib.di.CompositionRootAccessor
import co.braveno.epos.request.handlerlib.di.compositionRoot
import co.braveno.epos.request.handlerlib.events.BroadcastEventsPublisher
import co.braveno.epos.request.handlerlib.events.SenderBackgroundRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RequestBroadcastReceiver : BroadcastReceiver(), CompositionRootAccessor {

    /**
     * These dependencies are read from compositionRoot on every access rather than cached in the
     * receiver.
     */
    private val publisher: BroadcastEventsPublisher
        get() = compositionRoot.eventsPublisher

    private val processScope: CoroutineScope
        get() = compositionRoot.processScope

    private val logger: Logger
        get() = compositionRoot.logger

    override fun onReceive(context: Context?, intent: Intent) {
        // Broadcasts with any other action return before goAsync is called, so they leave nothing
        // that needs finishing.
        if (intent.action != "co.braveno.terminal.REQUEST") return

        // goAsync lets onReceive return while work continues, so every path below must call finish
        // on pendingResult, or the broadcast stays pending.
        val pendingResult = goAsync()
        if (intent.isInternalRequest()) {
            handleInternalRequest(pendingResult, intent)
        } else {
            handleEposRequest(pendingResult, intent)
        }
    }

    private fun handleEposRequest(pendingResult: PendingResult, intent: Intent) {
        runCatching<SenderBackgroundRequest.Valid> {
            val request = intent.toRequestModel()
            when (request) {
                // converts the foregroundRequest to a new Intent and proxies that new Intent to the foreground component.
                is ForegroundRequest -> {
                    // runCatching is inline, so this return exits handleEposRequest itself;
                    // neither the recovery nor the fold runs for foreground requests.
                    compositionRoot.app.startActivity(intent.backgroundToForegroundRequestIntent(compositionRoot.app))
                    pendingResult.finish()
                    return
                }

                is BackgroundRequest -> request.toValidBackgroundRequest(intent)
            }
        }.recoverCatching { originalParsingException ->
            // Try to parse old version of request model and convert it to new one
            when (val oldRequest = intent.toOldRequestModel()) {
                is OldPayAppConfigRequest -> {
                    // The old boolean maps onto the new mode: enableReceiptFullControl true
                    // becomes UnifiedEposWithoutDCC and false becomes IncludedOnPaymentFlows, and
                    // allowPayAppTips is copied unchanged. If the old-format parse throws as well,
                    // that new exception reaches onFailure.
                    val recoveredOldRequest = PayAppConfigRequest(
                        requestId = oldRequest.requestId,
                        receiptHandlingMode =
                        if (oldRequest.enableReceiptFullControl)
                            PayAppConfigRequest.ReceiptHandlingMode.UnifiedEposWithoutDCC
                        else
                            PayAppConfigRequest.ReceiptHandlingMode.IncludedOnPaymentFlows,
                        allowPayAppTips = oldRequest.allowPayAppTips
                    )
                    // The recovered request takes its requesting package, library version and
                    // request id from the same intent, just as a normally parsed one does.
                    recoveredOldRequest.toValidBackgroundRequest(intent).also {
                        logger.i(
                            tag = "RequestBroadcastReceiver",
                            message = "Recovered request from old version. Recovered ${it.backgroundRequest}"
                        )
                    }
                }
            }
        }
            .fold(
                onSuccess = { validRequest ->
                    logger.i("RequestBroadcastReceiver", "Request received = $validRequest")
                    processScope.launch(Dispatchers.IO) {
                        // finish is called only after publish returns, so the broadcast is held
                        // open until the request has been handed off.
                        publisher.publish(validRequest)
                        pendingResult.finish()
                    }
                },
                onFailure = { ex ->
                    val request = SenderBackgroundRequest.Invalid(
                        requestingPackage = intent.getRequestingPackage(),
                        requestingLibVersion = intent.getRequestingLibVersion(),
                        requestId = intent.getRequestId(),
                    )
                    logger.e(
                        tag = "RequestBroadcastReceiver",
                        message = "Couldn't parse received intent. Reason: ${ex.asLog()}, invalid request: $request",
                    )
                    processScope.launch(Dispatchers.IO) {
                        // The Invalid request carries only the sender's package, library version
                        // and request id, which InternalEposRequestHandler needs to broadcast its
                        // version-mismatch reply.
                        publisher.publish(request)
                        pendingResult.finish()
                    }
                },
            )
    }

    /**
     * Wraps any parsed or recovered background request together with the sender details read from
     * the intent extras.
     */
    private fun BackgroundRequest.toValidBackgroundRequest(intent: Intent): SenderBackgroundRequest.Valid =
        SenderBackgroundRequest.Valid(
            backgroundRequest = this,
            requestingPackage = intent.getRequestingPackage(),
            requestingLibVersion = intent.getRequestingLibVersion(),
            requestId = intent.getRequestId(),
        )

    /**
     * Internal requests are handled on the calling thread and finished at once, with no coroutine
     * involved.
     */
    private fun handleInternalRequest(pendingResult: PendingResult, intent: Intent) {
        val internalRequest = intent.toInternalRequestModel()
        when (internalRequest) {
            is InternalRequestModel.Log -> handle(internalRequest)
        }
        pendingResult.finish()
    }

    private fun handle(log: InternalRequestModel.Log) {
        // For example, relatedRequestId 42 and message "x" produce "[EPOS_LOG] Related request id
        // 42: x", while a null id produces "[EPOS_LOG]: x".
        val relatedRequestInfo =
            log.relatedRequestId?.let { " Related request id $it" }.orEmpty()
        val msg = "[EPOS_LOG]$relatedRequestInfo: ${log.message}"
        // Each log severity goes to the logger method of the same level, and the tag is passed
        // through from the request.
        when (log.severity) {
            Severity.INFO -> logger.i(log.tag, msg)
            Severity.WARN -> logger.w(log.tag, msg)
            Severity.ERROR -> logger.e(log.tag, msg)
        }
    }
}
