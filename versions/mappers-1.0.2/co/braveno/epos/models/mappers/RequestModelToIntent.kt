/*
 * Builds the intent that carries a request to a handler app, targeting its activity for foreground
 * requests and its broadcast receiver for background ones.
 */
package co.braveno.epos.models.mappers

import android.app.Application
import android.content.Intent
import co.braveno.epos.models.request.BackgroundRequest
import co.braveno.epos.models.request.ForegroundRequest
import co.braveno.epos.models.request.RequestModel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * FLAG_INCLUDE_STOPPED_PACKAGES lets a stopped handler app still receive the intent, and NEW_TASK
 * allows an activity start from the Application context.
 */
fun RequestModel.toIntent(requestingApp: Application, handlerApp: HandlerApp): Intent = when (this) {
    is ForegroundRequest -> Intent(INTENT_FOREGROUND_REQUEST_ACTION)
        .setComponent(handlerApp.foregroundRequestHandlerComponent)
        .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .putRequestExtras(requestingApp, this)

    is BackgroundRequest -> Intent(INTENT_BACKGROUND_REQUEST_ACTION)
        .setComponent(handlerApp.backgroundRequestHandlerComponent)
        .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        .putRequestExtras(requestingApp, this)
}

/**
 * The whole model is serialized into one extra, and requestId is copied to its own extra, which
 * Intent.requestId reads without decoding the JSON; the version sent is this library's
 * VERSION_NAME.
 */
private fun Intent.putRequestExtras(requestingApp: Application, requestModel: RequestModel): Intent {
    return putExtra(INTENT_JSON_DATA_KEY, Json.encodeToString(requestModel))
        .putExtra(INTENT_REQUEST_ID, requestModel.requestId)
        .putExtra(INTENT_REQUESTING_PACKAGE_KEY, requestingApp.packageName)
        .putExtra(INTENT_REQUESTING_LIB_VERSION, BuildConfig.VERSION_NAME)
}
