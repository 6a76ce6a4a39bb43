/*
 * Bundles the shared objects: the application, the response listeners and the request dispatcher.
 */
package co.braveno.epos.integrationlib.di

import android.app.Application
import co.braveno.epos.integrationlib.EposExtensionResponseListener
import co.braveno.epos.integrationlib.EposRequestDispatcher
import co.braveno.epos.integrationlib.EposResponseListener

interface CompositionRoot {
    val app: Application
    val listener: EposResponseListener
    /**
     * May be null, in which case the receiver drops extension responses.
     */
    val extensionListener: EposExtensionResponseListener?
    val eposRequestDispatcherApi: EposRequestDispatcher
}
