/*
 * Routes request models to whichever HandlerApp can take them: each model becomes an Intent, and
 * PackageManager is asked whether that intent resolves. chooseIntent is the shared core. Public
 * requests, internal requests and the availability check all pass it an intent builder and get
 * back the first resolvable intent in descending priority order, or null. The intent's action then
 * decides delivery: a foreground action starts an activity, and a background action is broadcast.
 * Foreground delivery depends on ProcessInfoHolder's view of whether this process is in the
 * foreground.
 */
package co.braveno.epos.integrationlib

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import co.braveno.epos.integrationlib.common.FailureSendingRequest
import co.braveno.epos.integrationlib.common.ProcessInfoHolder
import co.braveno.epos.integrationlib.common.RequestSendingResult
import co.braveno.epos.integrationlib.common.SentSuccessfully
import co.braveno.epos.integrationlib.di.CompositionRootAccessor
import co.braveno.epos.integrationlib.di.compositionRoot
import co.braveno.epos.models.common.ExperimentalTeyaApi
import co.braveno.epos.models.internal.InternalRequestModel
import co.braveno.epos.models.internal.toIntent
import co.braveno.epos.models.mappers.HandlerApp
import co.braveno.epos.models.mappers.INTENT_BACKGROUND_REQUEST_ACTION
import co.braveno.epos.models.mappers.INTENT_FOREGROUND_REQUEST_ACTION
import co.braveno.epos.models.mappers.backgroundIntentSkeleton
import co.braveno.epos.models.mappers.foregroundRequestHandlerComponent
import co.braveno.epos.models.mappers.toIntent
import co.braveno.epos.models.request.BaseRequestModel
import co.braveno.epos.models.request.ExtensionRequestModel
import co.braveno.epos.models.request.RequestModel
import co.braveno.epos.models.response.ForegroundRequestCalledFromBackground
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * ownerPackage is passed unchanged to every intent builder and may be null;
 * hasSetExtensionListener only gates extensionRequest.
 */
class EposRequestDispatcher(
    private val app: Application,
    private val hasSetExtensionListener: Boolean,
    private val ownerPackage: String? = null,
) : EposRequestDispatcherApi, CompositionRootAccessor {

    override fun request(requestModel: RequestModel): RequestSendingResult {
        return requestSendingResult(requestModel)
    }

    @OptIn(ExperimentalTeyaApi::class)
    override fun extensionRequest(extensionRequestModel: ExtensionRequestModel): RequestSendingResult {
        // require throws IllegalArgumentException before requestSendingResult runs, so this error
        // reaches the caller instead of being wrapped as FailureSendingRequest.Unknown.
        require(hasSetExtensionListener) {
            "EposExtensionResponseListener is not provided." +
                " You need to provide it to handle extension request!"
        }
        return requestSendingResult(extensionRequestModel)
    }

    /**
     * True when some [HandlerApp] has a receiver or an activity that requests would be sent to.
     */
    override fun isPaymentAppAvailable(): Boolean =
        chooseIntent { backgroundIntentSkeleton(it) } != null ||
            chooseIntent { Intent(INTENT_FOREGROUND_REQUEST_ACTION).setComponent(it.foregroundRequestHandlerComponent) } != null

    /**
     * Any Throwable from building or sending the intent, including startActivity, is caught and
     * returned as FailureSendingRequest.Unknown rather than thrown.
     */
    private fun requestSendingResult(requestModel: BaseRequestModel): RequestSendingResult {
        return try {
            // Inside a handler app its current activity builds and starts the request.
            val context = ProcessInfoHolder.getCurrentReceiverActivity() ?: app
            // This return inside the try ends the method with HandlerAppNotAvailable when no
            // handler app resolves any built intent.
            val requestIntent = chooseIntent {
                requestModel.toIntent(context, it, ownerPackage)
            } ?: return FailureSendingRequest.HandlerAppNotAvailable

            // An intent with any other action is sent nowhere, yet the call still reports
            // SentSuccessfully. An app in the background starts no activity: the listener is told.
            when (requestIntent.action) {
                INTENT_FOREGROUND_REQUEST_ACTION -> if (ProcessInfoHolder.isOnForeground.value) {
                    context.startActivity(requestIntent)
                } else {
                    // The listener is reached by awaiting the composition root in a coroutine on
                    // the main dispatcher; the method does not wait for it and still returns
                    // SentSuccessfully.
                    GlobalScope.launch(Dispatchers.Main) {
                        compositionRoot.await().listener
                            .onResponse(ForegroundRequestCalledFromBackground(requestModel.requestId))
                    }
                }
                // The broadcast always goes through app, even when context is the current receiver
                // activity.
                INTENT_BACKGROUND_REQUEST_ACTION -> app.sendBroadcast(requestIntent)
            }

            SentSuccessfully
        } catch (error: Throwable) {
            FailureSendingRequest.Unknown(error)
        }
    }


    /**
     * Broadcasts [internalRequest] to the highest-priority [HandlerApp] that can receive it.
     * Failures are only logged.
     */
    internal fun internalRequest(internalRequest: InternalRequestModel) {
        try {
            //Create the intent to send to pay app
            val intentResult = chooseIntent { handlerApp ->
                with(internalRequest) {
                    toIntent(app, handlerApp, ownerPackage)
                }
            }
            if (intentResult == null) {
                Log.w(
                    "EposRequestDispatcher",
                    "No handlers to receive the internal request $internalRequest",
                )
                return
            }
            // Unlike requestSendingResult, this path broadcasts whatever intent was chosen,
            // without checking its action.
            app.sendBroadcast(intentResult)
        } catch (e: Throwable) {
            Log.w(
                "EposRequestDispatcher",
                "Error sending internal request to pay app: ${e.stackTraceToString()}"
            )
        }
    }

    private fun chooseIntent(intentMaker: (HandlerApp) -> Intent): Intent? {
        val handlerApps = HandlerApp.values()
        // values() returns a new array on each call, so sorting it in place leaves the enum's own
        // order untouched. With priorities 2 and 1, the priority-2 app is tried first and the
        // other only if it has no handler. sortByDescending is stable, so ties keep declaration
        // order.
        handlerApps.sortByDescending { it.priority }
        var resultIntent: Intent? = null
        for (handlerApp in handlerApps) {
            val intent = intentMaker(handlerApp)
            // Every action other than the background one is checked as an activity, so the
            // builder's choice of action decides which PackageManager query runs.
            val hasHandlers = if (intent.action == INTENT_BACKGROUND_REQUEST_ACTION) {
                hasBackgroundHandlers(intent)
            } else {
                hasForegroundHandlers(intent)
            }
            if (hasHandlers) {
                resultIntent = intent
                break
            }
        }
        return resultIntent
    }

    private fun hasBackgroundHandlers(intent: Intent): Boolean {
        return app.packageManager.queryBroadcastReceivers(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .isNotEmpty()
    }

    private fun hasForegroundHandlers(intent: Intent): Boolean {
        val activities = app.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

        // Only the first matching activity is inspected, and it counts only if exported; an empty
        // list gives false.
        return activities.firstOrNull()?.activityInfo?.exported ?: false
    }

}
