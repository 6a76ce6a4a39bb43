package co.braveno.epos.models.mappers

import android.app.Application
import android.content.Intent

/**
 * Transform this Model into a BACKGROUND [Intent] to send it to the Handler.
 *
 * @param requestingApp The Requesting [Application] from which perform the request.
 * @param handlerApp The Handling app of this request.
 * @param owner : The wrapper library user owner.
 *
 * @return [Intent] ready for receiving component.
 */
internal fun OldRequestModel.toIntent(
    requestingApp: Application,
    handlerApp: HandlerApp,
    owner: String?
): Intent =
    backgroundIntentSkeleton(handlerApp)
        .putRequestExtras(
            requestingApp = requestingApp,
            reqId = requestId,
            jsonModelData = encodingJson.encodeToString(OldRequestModel.serializer(), this),
            owner = owner
        )
