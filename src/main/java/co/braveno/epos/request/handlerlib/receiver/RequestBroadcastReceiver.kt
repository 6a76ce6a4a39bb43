/*
 * Receives broadcasts carrying the background-request action and routes them. Internal requests
 * are log messages written straight to the logger. Other intents are parsed as a current request
 * model, falling back to older formats converted into a PayAppConfigRequest. Foreground requests
 * are relaunched as an activity. Background requests are wrapped with sender metadata and
 * published as valid events, and parse failures are published as invalid events. goAsync keeps the
 * broadcast pending until each branch calls finish, which for published events happens only after
 * publishing completes on an IO coroutine.
 */
package co.braveno.epos.request.handlerlib.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.braveno.epos.models.internal.InternalRequestModel
import co.braveno.epos.models.internal.InternalRequestModel.Log.Severity.ERROR
import co.braveno.epos.models.internal.InternalRequestModel.Log.Severity.INFO
import co.braveno.epos.models.internal.InternalRequestModel.Log.Severity.WARN
import co.braveno.epos.models.internal.toInternalRequestModel
import co.braveno.epos.models.mappers.INTENT_BACKGROUND_REQUEST_ACTION
import co.braveno.epos.models.mappers.OldPayAppConfigRequest
import co.braveno.epos.models.mappers.V2PayAppConfigRequest
import co.braveno.epos.models.mappers.backgroundToForegroundRequestIntent
import co.braveno.epos.models.mappers.requestId
import co.braveno.epos.models.mappers.requestTimestamp
import co.braveno.epos.models.mappers.requestingLibVersion
import co.braveno.epos.models.mappers.requestingOwner
import co.braveno.epos.models.mappers.requestingPackage
import co.braveno.epos.models.mappers.isInternalRequest
import co.braveno.epos.models.mappers.toOldRequestModel
import co.braveno.epos.models.mappers.toRequestModel
import co.braveno.epos.models.request.BackgroundRequest
import co.braveno.epos.models.request.ForegroundRequest
import co.braveno.epos.models.request.PayAppConfigRequest
import co.braveno.epos.models.request.PayAppConfigRequest.ReceiptHandlingMode.IncludedOnPaymentFlows
import co.braveno.epos.models.request.PayAppConfigRequest.ReceiptHandlingMode.UnifiedEposWithoutDCC
import co.braveno.epos.models.request.PayAppConfigRequest.ResultScreenMode.Legacy
import co.braveno.epos.request.handlerlib.asLog
import co.braveno.epos.request.handlerlib.requestAtString
import co.braveno.epos.request.handlerlib.di.CompositionRootAccessor
import co.braveno.epos.request.handlerlib.di.compositionRoot
import co.braveno.epos.request.handlerlib.events.SenderBackgroundRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RequestBroadcastReceiver : BroadcastReceiver(), CompositionRootAccessor {

    /**
     * These getters read compositionRoot on every access instead of capturing it when the receiver
     * is constructed.
     */
    private val publisher get() = compositionRoot.eventsPublisher
    private val processScope get() = compositionRoot.processScope
    private val logger get() = compositionRoot.logger

    override fun onReceive(context: Context?, intent: Intent) {
        // Other actions return before goAsync, so there is no pending result to finish.
        if (intent.action != INTENT_BACKGROUND_REQUEST_ACTION) return
        // From here each branch must call finish on this pending result, or the broadcast stays
        // open until the system times it out.
        val pendingResult = goAsync()

        if (intent.isInternalRequest) {
            handleInternalRequest(pendingResult, intent)
        } else {
            handleEposRequest(pendingResult, intent)
        }
    }

    private fun handleEposRequest(pendingResult: PendingResult, intent: Intent) {
        runCatching {
            // Since runCatching is inline, the return in the foreground branch exits
            // handleEposRequest entirely and skips the logging and publishing below; a background
            // request instead becomes the success value.
            when (val request = intent.toRequestModel()) {
                is ForegroundRequest -> {
                    // forward request to foreground
                    val app = compositionRoot.app
                    // If starting the activity throws, that failure is caught like a parse error
                    // and goes on to the old-format fallback.
                    app.startActivity(intent.backgroundToForegroundRequestIntent(app))
                    pendingResult.finish()
                    return
                }

                is BackgroundRequest -> intent.toValidBackgroundRequest(request)
            }
        }.recoverCatching {
            // fall back to the request format of older library versions
            runCatching {
                // Runs only after the current-format path threw. For example, an old request with
                // enableReceiptFullControl true maps to UnifiedEposWithoutDCC and false maps to
                // IncludedOnPaymentFlows; both old formats get the Legacy result screen. If this
                // also fails, getOrThrow passes the error on to onFailure.
                when (val oldRequest = intent.toOldRequestModel()) {
                    is OldPayAppConfigRequest -> PayAppConfigRequest(
                        requestId = oldRequest.requestId,
                        receiptHandlingMode = if (oldRequest.enableReceiptFullControl)
                            UnifiedEposWithoutDCC else IncludedOnPaymentFlows,
                        resultScreenMode = Legacy,
                        allowPayAppTips = oldRequest.allowPayAppTips,
                    )

                    is V2PayAppConfigRequest -> PayAppConfigRequest(
                        requestId = oldRequest.requestId,
                        receiptHandlingMode = oldRequest.receiptHandlingMode,
                        resultScreenMode = Legacy,
                        allowPayAppTips = oldRequest.allowPayAppTips,
                    )
                }
            }.map { oldRequest ->
                intent.toValidBackgroundRequest(oldRequest)
                    .also {
                        // Logged only for requests recovered from an old format, before the common
                        // success log.
                        logger.i(
                            "RequestBroadcastReceiver",
                            "Recovered request from old version. Recovered ${it.backgroundRequest}"
                        )
                    }
            }.getOrThrow()
        }.onSuccess { request ->
            logger.i(
                "RequestBroadcastReceiver",
                "Request received = $request sent at ${intent.requestAtString}"
            )
            // finish is called inside the coroutine after publish returns, so the broadcast
            // remains pending while the event is delivered.
            processScope.launch(Dispatchers.IO) {
                publisher.publish(request)
                pendingResult.finish()
            }
        }.onFailure { e ->
            val invalidRequest = SenderBackgroundRequest.Invalid(
                requestingPackage = intent.requestingPackage,
                requestingLibVersion = intent.requestingLibVersion,
                requestId = intent.requestId,
                requestingOwner = intent.requestingOwner,
                requestTimestamp = intent.requestTimestamp,
            )
            // Sender fields are read from the intent even though its body could not be parsed, so
            // subscribers can still tell which sender and request failed.
            logger.e(
                "RequestBroadcastReceiver",
                "Couldn't parse received intent. Reason: ${e.asLog()}, invalid request: $invalidRequest"
            )
            processScope.launch(Dispatchers.IO) {
                publisher.publish(invalidRequest)
                pendingResult.finish()
            }
        }
    }

    /**
     * Copies the sender metadata from the same intent that carried the request, for both current
     * and recovered formats.
     */
    private fun Intent.toValidBackgroundRequest(request: BackgroundRequest) =
        SenderBackgroundRequest.Valid(
            backgroundRequest = request,
            requestingPackage = requestingPackage,
            requestingLibVersion = requestingLibVersion,
            requestId = requestId,
            requestingOwner = requestingOwner,
            requestTimestamp = requestTimestamp,
        )

    /**
     * Only Log models produce output; any other internal model is finished without action.
     */
    private fun handleInternalRequest(pendingResult: PendingResult, intent: Intent) {
        val request = intent.toInternalRequestModel()
        if (request is InternalRequestModel.Log) {
            request.handle(requestingOwner = intent.requestingOwner)
        }
        pendingResult.finish()
    }

    private fun InternalRequestModel.Log.handle(requestingOwner: String?) {
        // Absent parts become empty strings. For example, related id 42, owner pos and message hi
        // give "[EPOS_LOG] Owner='pos' Related request id 42: hi".
        val relatedRequestInfo =
            relatedRequestId?.let { relatedRequestId -> " Related request id $relatedRequestId" }.orEmpty()
        val ownerInfo = requestingOwner?.let { " Owner='$requestingOwner'" }.orEmpty()
        val msg = "[EPOS_LOG]$ownerInfo$relatedRequestInfo: $message"
        // Severity selects the logger level, and the tag comes from the model rather than this
        // receiver.
        when (severity) {
            INFO -> logger.i(tag, msg)
            WARN -> logger.w(tag, msg)
            ERROR -> logger.e(tag, msg)
        }
    }
}
