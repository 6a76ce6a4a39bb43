/*
 * Turns a response model into an Intent aimed at a component derived from the requesting package,
 * carrying the model as JSON plus request metadata.
 */
package co.braveno.epos.models.mappers

import android.content.Intent
import co.braveno.epos.models.response.BaseResponseModel
import kotlinx.serialization.encodeToString

fun BaseResponseModel.toIntent(
    requestPackage: String,
    requestLibVersion: String,
    owner: String?
): Intent {
    return Intent("co.braveno.terminal.RESPONSE")
        .setComponent(responseHandlerComponent(requestPackage))
        .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        .apply {
            // Inside apply, this is the Intent, so this@toIntent names the response being
            // serialized.
            setModelData(this, encodingJson.encodeToString(this@toIntent))
            setPayAppLibVersion(this, "1.5.0")
            setRequestId(this, this@toIntent.requestId)
            setRequestingPackage(this, requestPackage)
            setRequestingLibVersion(this, requestLibVersion)
            setRequestingOwner(this, owner)
        }
}
