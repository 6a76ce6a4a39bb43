/*
 * Turns an InternalRequestModel into an explicit intent addressed to the handler app's background
 * request component. toIntent sets the action, component and flag, then putRequestExtras stores
 * the JSON-encoded model with its id, send time, caller package, library version, owner and an
 * internal-request marker. The receiving side decodes that same JSON through
 * toInternalRequestModel.
 */
package co.braveno.epos.models.internal

import android.app.Application
import android.content.Intent
import co.braveno.epos.models.mappers.HandlerApp
import co.braveno.epos.models.mappers.INTENT_BACKGROUND_REQUEST_ACTION
import co.braveno.epos.models.mappers.backgroundRequestHandlerComponent
import co.braveno.epos.models.mappers.encodingJson
import co.braveno.epos.models.mappers.isInternalRequest
import co.braveno.epos.models.mappers.modelData
import co.braveno.epos.models.mappers.requestId
import co.braveno.epos.models.mappers.requestTimestamp
import co.braveno.epos.models.mappers.requestingLibVersion
import co.braveno.epos.models.mappers.requestingOwner
import co.braveno.epos.models.mappers.requestingPackage
import kotlinx.serialization.encodeToString

internal fun InternalRequestModel.toIntent(
    requestingApp: Application,
    handlerApp: HandlerApp,
    owner: String?
): Intent {
    return Intent(INTENT_BACKGROUND_REQUEST_ACTION)
        .setComponent(handlerApp.backgroundRequestHandlerComponent)
        .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        .putRequestExtras(requestingApp, owner, this)
}

private fun Intent.putRequestExtras(
    requestingApp: Application,
    owner: String?,
    internalRequest: InternalRequestModel
): Intent {
    return apply {
        modelData = encodingJson.encodeToString(internalRequest)
        requestId = internalRequest.requestId
        requestTimestamp = System.currentTimeMillis()
        requestingPackage = requestingApp.packageName
        requestingLibVersion = "1.4.6"
        requestingOwner = owner
        isInternalRequest = true
    }
}
