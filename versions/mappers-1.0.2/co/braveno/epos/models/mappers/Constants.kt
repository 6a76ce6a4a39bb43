/*
 * Holds the extra keys and action strings shared by the code that writes request intents and the
 * code that reads them. It also derives the component names: requests go to a handler app's
 * activity or broadcast receiver, and responses go to a fixed receiver class inside the requesting
 * package.
 */
package co.braveno.epos.models.mappers

import android.content.ComponentName

const val INTENT_JSON_DATA_KEY = "data"
const val INTENT_REQUESTING_PACKAGE_KEY = "requestingPackage"
const val INTENT_REQUESTING_LIB_VERSION = "requestingLibVersion"
const val INTENT_REQUEST_ID = "requestId"

const val INTENT_FOREGROUND_REQUEST_ACTION = "co.braveno.terminal.FOREGROUND_REQUEST"
const val INTENT_BACKGROUND_REQUEST_ACTION = "co.braveno.terminal.REQUEST"
const val INTENT_RESPONSE_ACTION = "co.braveno.terminal.RESPONSE"

fun responseHandlerComponent(requestingPackage: String): ComponentName {
    return ComponentName(requestingPackage, "co.braveno.epos.integrationlib.receiver.ResponseBroadcastReceiver")
}

val HandlerApp.foregroundRequestHandlerComponent: ComponentName
    get() = ComponentName(this.packageName, this.componentName)

/**
 * Only the package differs between handler apps here, because the receiver class name is the same
 * for every entry.
 */
val HandlerApp.backgroundRequestHandlerComponent: ComponentName
    get() = ComponentName(this.packageName, "co.braveno.epos.request.handlerlib.receiver.RequestBroadcastReceiver")
