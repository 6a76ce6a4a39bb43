/*
 * Maps request models to explicit Intents addressed to a handler app. Foreground requests target
 * the handler's activity component, and background requests target its background request
 * component. Both paths serialize the model to JSON through the private putRequestExtras, which
 * delegates to the public overload that writes the shared extras.
 * backgroundToForegroundRequestIntent turns a received background Intent into a foreground one
 * inside the receiving handler app and keeps its extras.
 */
package co.braveno.epos.models.mappers

import android.app.Activity
import android.content.Context
import android.content.Intent
import co.braveno.epos.models.request.BackgroundRequest
import co.braveno.epos.models.request.BaseRequestModel
import co.braveno.epos.models.request.ForegroundRequest
import kotlinx.serialization.encodeToString

fun BaseRequestModel.toIntent(requestingApp: Context, handlerApp: HandlerApp, owner: String): Intent {
    // The two branches differ only in action, target component and flags.
    return when (this) {
        is ForegroundRequest -> this.foregroundRequestIntent(handlerApp, requestingApp, owner)
        is BackgroundRequest -> this.backgroundRequestIntent(handlerApp, requestingApp, owner)
    }
}

private fun BaseRequestModel.foregroundRequestIntent(
    handlerApp: HandlerApp,
    requestingApp: Context,
    owner: String
): Intent {
    val intent = Intent("co.braveno.terminal.FOREGROUND_REQUEST")
    intent.setComponent(handlerApp.getForegroundRequestHandlerComponent())
    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)

    // Starting an activity from a non-activity context requires a new task
    if (requestingApp !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // REORDER_TO_FRONT brings an existing instance of the handler activity forward instead of
    // stacking a new one.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

    intent.putRequestExtras(requestingApp, this, owner)
    return intent
}

private fun BaseRequestModel.backgroundRequestIntent(handlerApp: HandlerApp,
                                                     requestingApp: Context,
                                                     owner: String): Intent {

    val intent = backgroundIntentSkeleton(handlerApp)

    return intent.putRequestExtras(requestingApp, this, owner)
}

fun Intent.backgroundToForegroundRequestIntent(receivingApp: Context): Intent {
    // The `!!` throws NullPointerException when the receiving app's package matches no HandlerApp
    // entry, so this is only usable from within a handler app.
    val handlerApp = HandlerApp.entries.firstOrNull {
        it.packageName == receivingApp.packageName
    }!!

    // The copy keeps all extras of the original, including its request id and original timestamp,
    // which are not refreshed here.
    val intent = Intent(this)
    intent.action = "co.braveno.terminal.FOREGROUND_REQUEST"
    intent.setComponent(handlerApp.getForegroundRequestHandlerComponent())
    // NEW_TASK is added unconditionally because receivingApp may be a non-activity context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

    return intent
}

private fun Intent.putRequestExtras(
    requestingApp: Context,
    requestModel: BaseRequestModel,
    owner: String
): Intent {
    val jsonModelData = encodingJson.encodeToString(requestModel)
    return putRequestExtras(
        requestingApp,
        requestModel.requestId,
        jsonModelData,
        owner
    )
}

/**
 * Returns the action, component and flags only. Callers must add the request extras, for example
 * through putRequestExtras.
 */
fun backgroundIntentSkeleton(handlerApp: HandlerApp): Intent {
    return Intent("co.braveno.terminal.REQUEST")
        .setComponent(handlerApp.getBackgroundRequestHandlerComponent())
        .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
}

/**
 * Returns the same Intent for chaining. The library version is the fixed string "1.5.0", and no
 * internal-request flag is written here.
 */
fun Intent.putRequestExtras(
    requestingApp: Context,
    reqId: String,
    jsonModelData: String,
    owner: String
): Intent {
    setModelData(jsonModelData)
    setRequestId(reqId)
    setRequestTimestamp(System.currentTimeMillis())
    setRequestingPackage(requestingApp.packageName)
    setRequestingLibVersion("1.5.0")
    setRequestingOwner(owner)
    return this
}
