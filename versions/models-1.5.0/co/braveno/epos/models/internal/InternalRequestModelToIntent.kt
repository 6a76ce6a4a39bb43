/*
 * Builds an explicit Intent that carries an internal request to the handler app's background
 * request component. toIntent creates the Intent, and putRequestExtras fills it with the model
 * serialized to JSON plus the requester metadata. The extras match those written by the public
 * mapper, plus an internal-request flag that is always set to true.
 */
package co.braveno.epos.models.internal

import android.app.Application
import android.content.Intent
import co.braveno.epos.models.mappers.HandlerApp
import co.braveno.epos.models.mappers.encodingJson
import co.braveno.epos.models.mappers.getBackgroundRequestHandlerComponent
import co.braveno.epos.models.mappers.setInternalRequest
import co.braveno.epos.models.mappers.setModelData
import co.braveno.epos.models.mappers.setRequestId
import co.braveno.epos.models.mappers.setRequestTimestamp
import co.braveno.epos.models.mappers.setRequestingLibVersion
import co.braveno.epos.models.mappers.setRequestingOwner
import co.braveno.epos.models.mappers.setRequestingPackage
import kotlinx.serialization.encodeToString

internal fun InternalRequestModel.toIntent(
    requestingApp: Application,
    handlerApp: HandlerApp,
    owner: String
): Intent {
    // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast-style delivery reach the handler app even
    // while its package is in the stopped state.
    val intent = Intent("co.braveno.terminal.REQUEST")
        .setComponent(handlerApp.getBackgroundRequestHandlerComponent())
        .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
    return intent
        .putRequestExtras(requestingApp, owner, this)
}

private fun Intent.putRequestExtras(
    requestingApp: Application,
    owner: String,
    internalRequest: InternalRequestModel
): Intent {
    val jsonModelData = encodingJson.encodeToString(internalRequest)
    setModelData(jsonModelData)
    setRequestId(internalRequest.requestId)
    // The timestamp records when the Intent was built, not when it is delivered.
    setRequestTimestamp(System.currentTimeMillis())
    setRequestingPackage(requestingApp.packageName)
    setRequestingLibVersion("1.5.0")
    setRequestingOwner(owner)
    setInternalRequest(true)
    return this
}
