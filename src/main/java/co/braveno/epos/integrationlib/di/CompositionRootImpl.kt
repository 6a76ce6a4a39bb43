/*
 * Builds the concrete root from the host's arguments and creates its request dispatcher once, on
 * construction.
 */
package co.braveno.epos.integrationlib.di

import android.app.Application
import co.braveno.epos.integrationlib.EposExtensionResponseListener
import co.braveno.epos.integrationlib.EposRequestDispatcher
import co.braveno.epos.integrationlib.EposResponseListener

internal class CompositionRootImpl(
    override val app: Application,
    override val listener: EposResponseListener,
    override val extensionListener: EposExtensionResponseListener?,
    ownerPackage: String?,
) : CompositionRoot {
    /**
     * The dispatcher learns whether an extension listener exists, so passing null sets that flag
     * to false.
     */
    override val eposRequestDispatcherApi: EposRequestDispatcher =
        EposRequestDispatcher(app, hasSetExtensionListener = extensionListener != null, ownerPackage)
}
