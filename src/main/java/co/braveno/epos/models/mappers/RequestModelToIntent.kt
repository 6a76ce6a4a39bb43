package co.braveno.epos.models.mappers

import android.app.Activity
import android.content.Context
import android.content.Intent

import co.braveno.epos.models.request.BackgroundRequest
import co.braveno.epos.models.request.BaseRequestModel
import co.braveno.epos.models.request.ForegroundRequest

/**
 * Transform this Model into a [Intent] to send it to the Handler.
 *
 * The execution of the Intent depends on the type of Request.
 * SALT POS request that will be executed in FOREGROUND or in BACKGROUND.
 *
 * When the operation is FOREGROUND the Intent targets the foreground request handler of SALT POS.
 *
 * When the operation is BACKGROUND the Intent targets the background request handler.
 *
 * @param requestingApp The Requesting [Context] from which perform the request.
 * @param handlerApp The Handling app of this request.
 * @param owner : The wrapper library user owner.
 *
 * @return [Intent] ready for receiving component.
 */
internal fun BaseRequestModel.toIntent(
    requestingApp: Context,
    handlerApp: HandlerApp,
    owner: String?
): Intent = when (this) {
    is ForegroundRequest -> foregroundRequestIntent(
        handlerApp = handlerApp,
        requestingApp = requestingApp,
        owner = owner
    )

    is BackgroundRequest -> backgroundRequestIntent(
        handlerApp = handlerApp,
        requestingApp = requestingApp,
        owner = owner
    )
}

private fun BaseRequestModel.foregroundRequestIntent(
    handlerApp: HandlerApp,
    requestingApp: Context,
    owner: String?
): Intent {
    // Targets the foreground handler component explicitly, so the action alone never picks the
    // receiver.
    val intent = Intent(INTENT_FOREGROUND_REQUEST_ACTION).apply {
        component = handlerApp.foregroundRequestHandlerComponent
        // Assignment replaces any flags already present, so it must come before the addFlags calls
        // below.
        flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        // Starting an activity from a non-Activity context requires a new task.
        if (requestingApp !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }
    return intent.putRequestExtras(
        requestingApp = requestingApp,
        requestModel = this,
        owner = owner
    )
}

private fun BaseRequestModel.backgroundRequestIntent(
    handlerApp: HandlerApp,
    requestingApp: Context,
    owner: String?
): Intent {
    return backgroundIntentSkeleton(handlerApp = handlerApp).putRequestExtras(
        requestingApp = requestingApp,
        requestModel = this,
        owner = owner
    )
}

/**
 * Transform a BACKGROUND request [Intent] into the equivalent FOREGROUND request [Intent] for SALT
 * POS.
 *
 * @receiver A background request intent, such as one built by [BaseRequestModel.toIntent].
 *
 * @param receivingApp the SALT POS app [Context], used to pick the [HandlerApp] with the same
 *                     package name.
 *
 * @return The starting point to submit this background intent as a SALT POS foreground request.
 */
internal fun Intent.backgroundToForegroundRequestIntent(receivingApp: Context): Intent {
    // Throws if the receiving app's package matches no HandlerApp entry, so this must run inside a
    // known handler app.
    val handlerApp = HandlerApp.entries.firstOrNull { it.packageName == receivingApp.packageName }!!
    return Intent(this).apply {
        action = INTENT_FOREGROUND_REQUEST_ACTION
        component = handlerApp.foregroundRequestHandlerComponent
        // Always added here, unlike the foreground builder, because the receiving app's context
        // may not be an Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }
}

/**
 * Put the request extras of [requestModel] into this [Intent].
 */
private fun Intent.putRequestExtras(
    requestingApp: Context,
    requestModel: BaseRequestModel,
    owner: String?
): Intent = putRequestExtras(
    requestingApp = requestingApp,
    reqId = requestModel.requestId,
    jsonModelData = encodingJson.encodeToString(BaseRequestModel.serializer(), requestModel),
    owner = owner,
)

/**
 * Explicit component plus stopped-packages flag lets the handler receive the broadcast even if it
 * has not been launched yet.
 */
internal fun backgroundIntentSkeleton(handlerApp: HandlerApp): Intent =
    Intent(INTENT_BACKGROUND_REQUEST_ACTION)
        .setComponent(handlerApp.backgroundRequestHandlerComponent)
        .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)

internal fun Intent.putRequestExtras(
    requestingApp: Context,
    reqId: String,
    jsonModelData: String,
    owner: String?
): Intent {
    // Serialized with the BaseRequestModel serializer so the JSON carries the subtype
    // discriminator.
    modelData = jsonModelData
    requestId = reqId
    // Stamped at build time, not at send time.
    requestTimestamp = System.currentTimeMillis()
    requestingPackage = requestingApp.packageName
    // Must be kept in step with the pay app version set on responses.
    requestingLibVersion = "1.4.6"
    requestingOwner = owner
    return this
}
