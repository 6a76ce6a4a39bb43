/*
 * Turns an incoming Intent into a foreground request, runs it through a caller-supplied handler
 * and broadcasts the handler's response back to the requesting package. process parses first:
 * intents with another action are dropped silently, parse failures call goToBackground and
 * broadcast a version-mismatch response, and valid requests are launched in processScope. One
 * nullable request id is shared state, so only one request is handled at a time: a repeat of the
 * active id gets no reply, and a different id gets a busy response naming the active one.
 */
package co.braveno.epos.request.handlerlib

import android.app.Application
import android.content.Intent
import co.braveno.epos.models.mappers.INTENT_FOREGROUND_REQUEST_ACTION
import co.braveno.epos.models.mappers.requestId
import co.braveno.epos.models.mappers.requestingLibVersion
import co.braveno.epos.models.mappers.requestingOwner
import co.braveno.epos.models.mappers.requestingPackage
import co.braveno.epos.models.mappers.toIntent
import co.braveno.epos.models.mappers.toRequestModel
import co.braveno.epos.models.request.ForegroundRequest
import co.braveno.epos.models.response.LibrariesVersionMismatch
import co.braveno.epos.models.response.PayAppBusy
import co.braveno.epos.models.response.ResponseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ForegroundRequestProcessor(
    private val processScope: CoroutineScope,
    private val app: Application,
    private val logger: Logger,
) {

    /**
     * Id of the request whose handler is running, or null when idle; read and written only inside
     * handleRequest on Dispatchers.Main.immediate.
     */
    private var processingRequestId: String? = null

    fun process(
        goToBackground: () -> Unit,
        intent: Intent,
        handlerProvider: (request: ForegroundRequest) -> ForegroundRequestHandler
    ) {
        when (val parsedRequest = parse(intent)) {
            is IntentParseResult.EposRequest -> handleAndRespond(parsedRequest, intent, handlerProvider)
            is IntentParseResult.ErrorParsingIntent -> {
                // Only parse failures call goToBackground here; valid requests leave that to the
                // handler.
                goToBackground()
                app.sendBroadcast(
                    parsedRequest.response.toIntent(
                        intent.requestingPackage,
                        intent.requestingLibVersion,
                        intent.requestingOwner,
                    )
                )
            }
            IntentParseResult.NonEposIntent -> {
                // intent not sent via this library's interface, ignoring
            }
        }
    }

    private fun handleAndRespond(
        eposRequest: IntentParseResult.EposRequest,
        intent: Intent,
        handlerProvider: (request: ForegroundRequest) -> ForegroundRequestHandler
    ) {
        logger.i("ForegroundRequestProcessor", "Request received = ${eposRequest.request} sent at ${intent.requestAtString}")
        // launch returns at once, so process never waits for the handler; anything the handler
        // throws ends up in processScope.
        processScope.launch {
            val response: ResponseModel? = handleRequest(
                handlerProvider,
                eposRequest.request,
                intent.requestingPackage,
                intent.requestingOwner,
            )
            // Null means a repeat of the request already in progress, so nothing is sent and the
            // sender gets only the original request's reply.
            if (response != null) {
                app.sendBroadcast(response.toIntent(
                    intent.requestingPackage,
                    intent.requestingLibVersion,
                    intent.requestingOwner,
                ))
            }
        }
    }

    /**
     * Handles [request], returning null if the request couldn't be processed, because another of the
     * same request ID is currently being processed
     */
    private suspend fun handleRequest(
        handlerProvider: (request: ForegroundRequest) -> ForegroundRequestHandler,
        request: ForegroundRequest,
        requestingPackage: String,
        requestingOwner: String?,
    ): ResponseModel? {
        // Running on the main immediate dispatcher serialises access to processingRequestId, and
        // the check and assignment below have no suspension point between them, so two launched
        // requests cannot both see it as null.
        return withContext(Dispatchers.Main.immediate) {
            processingRequestId?.let {
                if (it == request.requestId) {
                    logger.i("ForegroundRequestProcessor", "Received request with id $it same id we are processing now, ignoring..")
                    // Example: while request "A" runs, a second "A" returns null and nothing is
                    // broadcast, whereas a request "B" gets PayAppBusy("B", "A").
                    return@withContext null
                }
                // another request is still being processed
                return@withContext PayAppBusy(request.requestId, it)
            }
            processingRequestId = request.requestId
            try {
                // handlerProvider is called per request, so a different handler can be picked for
                // each request; if it throws, the finally block still clears the id.
                val handler = handlerProvider(request)
                return@withContext handler
                    .handle(request, requestingPackage, requestingOwner)
            } finally {
                // cleared also when the handler throws or is cancelled
                processingRequestId = null
            }
        }
    }

    /**
     * Receives an [Intent] and returns it in a parsed format to process
     */
    private fun parse(intent: Intent): IntentParseResult {
        if (intent.action != INTENT_FOREGROUND_REQUEST_ACTION) {
            return IntentParseResult.NonEposIntent
        }
        // Any exception from toRequestModel, including a failed cast when the model is not a
        // ForegroundRequest, becomes a LibrariesVersionMismatch carrying the sender's request id,
        // the sender's library version and this library's version string.
        return runCatching { intent.toRequestModel() as ForegroundRequest }
            .fold(
                onSuccess = { IntentParseResult.EposRequest(it) },
                onFailure = {
                    val response = LibrariesVersionMismatch(
                        intent.requestId,
                        intent.requestingLibVersion,
                        "1.4.5"
                    )
                    logger.e(
                        "ForegroundRequestProcessor",
                        "Couldn't parse received intent sent at ${intent.requestAtString}. Reason: ${it.asLog()}, responding: $response"
                    )
                    IntentParseResult.ErrorParsingIntent(response)
                }
            )
    }

    /**
     * The three outcomes of parse; process branches on each of them exhaustively.
     */
    private sealed interface IntentParseResult {
        data class EposRequest(val request: ForegroundRequest) : IntentParseResult
        data class ErrorParsingIntent(val response: ResponseModel) : IntentParseResult
        object NonEposIntent : IntentParseResult
    }
}
