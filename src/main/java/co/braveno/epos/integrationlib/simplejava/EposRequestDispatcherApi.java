package co.braveno.epos.integrationlib.simplejava;

import android.app.Application;

import co.braveno.epos.integrationlib.simplejava.internal.Java2KotlinEposRequestDispatcherApiImpl;
import co.braveno.epos.integrationlib.simplejava.models.request.ExtensionRequestModel;
import co.braveno.epos.integrationlib.simplejava.models.request.RequestModel;
import co.braveno.epos.models.common.ExperimentalTeyaApi;

/**
 * Entry point for sending requests to the POS application; obtain an instance through one of the
 * static init overloads.
 */
public interface EposRequestDispatcherApi {

    /**
     * Dispatches the provided Request Model to the POS application.
     *
     * @param requestModel Contains the data to be sent to the POS application.
     */
    RequestSendingResult request(
        RequestModel requestModel
    );

    /**
     * Dispatches the provided Extension Request Model to the POS application.
     *
     * @param extensionRequestModel Contains the data to be sent to the POS application.
     */
    @ExperimentalTeyaApi
    RequestSendingResult extensionRequest(
        ExtensionRequestModel extensionRequestModel
    );

    /**
     * Tells whether a POS application that can receive requests is installed.
     *
     * @return true when a POS application is available
     */
    boolean isPaymentAppAvailable();

    /**
     * This method initializes the Epos Request Dispatcher.
     *
     * @param application the {@link Application} that will listen to the response from the
     *                    request. This is usually **your** application
     * @param eposResponseListener the {@link EposResponseListener} every time a response for
     *                             the request has been received.
     * @param eposExtensionResponseListener the {@link EposExtensionResponseListener} every time a response for
     *                             the extension request has been received.
     * @param owner optional owner passed on to the dispatcher
     */
    static EposRequestDispatcherApi init(
        Application application,
        EposResponseListener eposResponseListener,
        EposExtensionResponseListener eposExtensionResponseListener,
        String owner
    ) {
        // Every init overload ends here, so this is the single place the Kotlin-backed
        // implementation is built.
        return new Java2KotlinEposRequestDispatcherApiImpl(
            application,
            eposResponseListener,
            eposExtensionResponseListener,
            owner
        );
    }

    /**
     * This method initializes the Epos Request Dispatcher.
     *
     * @param application the {@link Application} that will listen to the response from the
     *                    request. This is usually **your** application
     * @param eposResponseListener the {@link EposResponseListener} every time a response for
     *                             the request has been received.
     * @param eposExtensionResponseListener the {@link EposExtensionResponseListener} every time a response for
     *                             the extension request has been received.
     */
    static EposRequestDispatcherApi init(
        Application application,
        EposResponseListener eposResponseListener,
        EposExtensionResponseListener eposExtensionResponseListener
    ) {
        // Without an owner, null is passed on to the four-argument overload.
        return init(application, eposResponseListener, eposExtensionResponseListener, null);
    }

    /**
     * This method initializes the Epos Request Dispatcher.
     *
     * @param application the {@link Application} that will listen to the response from the
     *                    request. This is usually **your** application
     * @param eposResponseListener the {@link EposResponseListener} every time a response for
     *                             the request has been received.
     */
    static EposRequestDispatcherApi init(
        Application application,
        EposResponseListener eposResponseListener
    ) {
        // Without an extension listener, null is passed, so extension responses have no Java
        // listener to receive them.
        return init(application, eposResponseListener, null);
    }
}
