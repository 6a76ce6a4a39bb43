package co.braveno.epos.integrationlib

import android.app.Application
import co.braveno.epos.integrationlib.common.ProcessInfoHolder
import co.braveno.epos.integrationlib.common.RequestSendingResult
import co.braveno.epos.integrationlib.common.log
import co.braveno.epos.integrationlib.di.CompositionRootImpl
import co.braveno.epos.integrationlib.di.prepareRootAccessor
import co.braveno.epos.models.common.ExperimentalTeyaApi
import co.braveno.epos.models.request.ExtensionRequestModel
import co.braveno.epos.models.request.RequestModel

interface EposRequestDispatcherApi {

    /**
     * Send a Request to the SPI
     * If there is a Pay app installed on the terminal, the request will be sent to that pay app
     * @return A [RequestSendingResult] representing the outcome of the request sending
     */
    fun request(requestModel: RequestModel): RequestSendingResult

    /**
     * Callers must opt in to ExperimentalTeyaApi, and the request needs an extension listener
     * passed to init.
     */
    @ExperimentalTeyaApi
    fun extensionRequest(extensionRequestModel: ExtensionRequestModel): RequestSendingResult

    /**
     * @return true when a Pay app installed on the terminal can receive requests
     */
    fun isPaymentAppAvailable(): Boolean

    companion object {

        fun init(
            app: Application,
            listener: EposResponseListener,
        ): EposRequestDispatcherApi {
            // With no extension listener, extensionRequest on the returned dispatcher will fail
            // its precondition.
            return init(
                app = app,
                listener = listener,
                extensionListener = null,
            )
        }

        fun init(
            app: Application,
            listener: EposResponseListener,
            extensionListener: EposExtensionResponseListener?,
            ownerPackage: String? = null,
        ): EposRequestDispatcherApi {
            // Every init call builds a new composition root, which replaces the one used by the
            // root accessor.
            val root = CompositionRootImpl(
                app = app,
                listener = listener,
                extensionListener = extensionListener,
                ownerPackage = ownerPackage,
            )

            // The root accessor must be prepared before the dispatcher is handed out, so that
            // components which look up the root find this one.
            prepareRootAccessor(root)
            ProcessInfoHolder.init(app)

            return root.eposRequestDispatcherApi.also {
                it.log(
                    tag = "EposRequestDispatcherApi",
                    message = "init called!"
                )
            }
        }
    }
}
