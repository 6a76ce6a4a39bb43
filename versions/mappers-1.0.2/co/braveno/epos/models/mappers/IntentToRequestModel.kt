/*
 * Reads a received request intent back: the JSON extra becomes a RequestModel, and three other
 * values come from their own string extras.
 */
package co.braveno.epos.models.mappers

import android.content.Intent
import co.braveno.epos.models.request.RequestModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

fun Intent.toRequestModel(): RequestModel {
    // Every read here uses !!, so a missing extra throws NullPointerException.
    return Json.decodeFromString(getStringExtra(INTENT_JSON_DATA_KEY)!!)
}

val Intent.requestingPackage: String
    get() = getStringExtra(INTENT_REQUESTING_PACKAGE_KEY)!!

val Intent.requestingLibVersion: String
    get() = getStringExtra(INTENT_REQUESTING_LIB_VERSION)!!

val Intent.requestId: String
    get() = getStringExtra(INTENT_REQUEST_ID)!!
