/*
 * Holds the JSON codecs, intent action and extra keys, and Intent extension properties that carry
 * a serialized request model and its metadata between a requesting app and a handler app. The
 * writer fills extras through the setters, and the reader gets them back through the matching
 * getters. The non-null String getters use !!, so reading an intent that lacks one of those extras
 * throws. Component names are built from a HandlerApp entry, or from the requesting package for
 * responses.
 */
package co.braveno.epos.models.mappers

import android.content.ComponentName
import android.content.Intent
import java.io.Serializable
import kotlinx.serialization.json.Json

/**
 * Unknown keys are skipped, and with explicitNulls off, absent nullable properties decode as null
 * instead of failing.
 */
val decodingJson = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
}

/**
 * explicitNulls keeps its default here, so null properties are written out rather than dropped.
 */
val encodingJson = Json {
            ignoreUnknownKeys = true
}

const val INTENT_JSON_DATA_KEY = "data"

const val INTENT_REQUEST_ID = "requestId"

const val INTENT_REQUEST_TIMESTAMP = "requestTimestamp"

const val INTENT_REQUESTING_OWNER = "requestingOwner"

const val INTENT_REQUESTING_PACKAGE_KEY = "requestingPackage"

const val INTENT_REQUESTING_LIB_VERSION = "requestingLibVersion"

const val INTENT_PAY_APP_LIB_VERSION = "payAppLibVersion"

const val INTENT_FOREGROUND_REQUEST_ACTION = "co.braveno.terminal.FOREGROUND_REQUEST"

const val INTENT_BACKGROUND_REQUEST_ACTION = "co.braveno.terminal.REQUEST"

const val INTENT_RESPONSE_ACTION = "co.braveno.terminal.RESPONSE"

const val INTENT_IS_INTERNAL_REQUEST = "isInternalRequest"

/**
 * The receiver class name is fixed, and only the package varies per requester.
 */
internal fun responseHandlerComponent(requestingPackage: String) =
    ComponentName(requestingPackage, "co.braveno.epos.integrationlib.receiver.ResponseBroadcastReceiver")

/**
 * Foreground requests target the entry's activity class.
 */
internal val HandlerApp.foregroundRequestHandlerComponent
        get() = ComponentName(packageName, componentName)

/**
 * Background requests target a fixed receiver class inside the handler's package.
 */
internal val HandlerApp.backgroundRequestHandlerComponent
        get() = ComponentName(packageName, "co.braveno.epos.request.handlerlib.receiver.RequestBroadcastReceiver")

/**
 * Throws NullPointerException when the "data" extra is missing.
 */
var Intent.modelData: String
    get() = getStringExtra(INTENT_JSON_DATA_KEY)!!
    set(value) {
        putExtra(INTENT_JSON_DATA_KEY, value)
    }

var Intent.requestingOwner: String?
    get() = getStringExtra(INTENT_REQUESTING_OWNER)
    set(value) {
        putExtra(INTENT_REQUESTING_OWNER, value)
    }

var Intent.requestingPackage: String
    get() = getStringExtra(INTENT_REQUESTING_PACKAGE_KEY)!!
    set(value) {
        putExtra(INTENT_REQUESTING_PACKAGE_KEY, value)
    }

var Intent.requestingLibVersion: String
    get() = getStringExtra(INTENT_REQUESTING_LIB_VERSION)!!
    set(value) {
        putExtra(INTENT_REQUESTING_LIB_VERSION, value)
    }

var Intent.requestId: String
    get() = getStringExtra(INTENT_REQUEST_ID)!!
    set(value) {
        putExtra(INTENT_REQUEST_ID, value)
    }

// -1 marks a missing timestamp and is reported as null
var Intent.requestTimestamp: Long?
    get() = getLongExtra(INTENT_REQUEST_TIMESTAMP, -1L).takeIf { it != -1L }
    set(value) {
        // The cast selects the Serializable overload so null can be stored; getLongExtra then
        // falls back to -1 and reports null.
        putExtra(INTENT_REQUEST_TIMESTAMP, value as Serializable?)
    }

var Intent.payAppLibVersion: String
    get() = getStringExtra(INTENT_PAY_APP_LIB_VERSION)!!
    set(value) {
        putExtra(INTENT_PAY_APP_LIB_VERSION, value)
    }

/**
 * Reads as false when the extra was never set.
 */
var Intent.isInternalRequest: Boolean
    get() = getBooleanExtra(INTENT_IS_INTERNAL_REQUEST, false)
    set(value) {
        putExtra(INTENT_IS_INTERNAL_REQUEST, value)
    }
