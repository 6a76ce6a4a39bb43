package co.braveno.epos.request.handlerlib

import android.app.Application
import android.content.Intent
import co.braveno.epos.models.request.ForegroundRequest
import co.braveno.epos.request.handlerlib.di.CompositionRootAccessor
import co.braveno.epos.request.handlerlib.di.CompositionRootImpl
import co.braveno.epos.request.handlerlib.di.compositionRoot
import co.braveno.epos.request.handlerlib.di.prepareRootAccessor

/**
 * Library that listens to incoming requests coming from other EPOS apps.
 * <p>
 * Process [ForegroundRequest]
 * <p>
 * For [ForegroundRequest]s, you can process them by triggering [EposRequestHandler.processForegroundIntent]
 * if the `Activity` that was opened wants.
 * <p>
 *
 * Process [BackgroundRequest]
 * <p>
 * For [BackgroundRequest]s, you can initiate them by triggering [EposRequestHandler.init] on the
 * [android.app.Application] entrypoint of your application,
 * <p>
 */
public object EposRequestHandler : CompositionRootAccessor {
    /**
     * Initializes the handler
     *
     * @param app The [Application] instance
     * @param logger The [Logger] instance to write debug messages. Implement the interface if you
     *          wish to catch and store logs to the libraries
     * @param requestHandler [BackgroundRequest] handler, see [BackgroundRequestHandler]
     */
    public fun init(
        app: Application,
        logger: Logger,
        requestHandler: () -> BackgroundRequestHandler
    ) {
        // A new composition root is built on each call, and the background handler is passed as a
        // factory, not an instance.
        val compositionRoot = CompositionRootImpl(app, logger, requestHandler)
        compositionRoot.logger.i("EposRequestHandler", "init called - version 1.4.5")
        // processForegroundIntent reads compositionRoot, so init must run first, from the
        // Application entrypoint, before any foreground intent is processed.
        prepareRootAccessor(compositionRoot)
    }

    /**
     * Process a [ForegroundRequest]
     */
    public fun processForegroundIntent(
        goToBackground: () -> Unit,
        intent: Intent,
        handlerProvider: (request: ForegroundRequest) -> ForegroundRequestHandler
    ) {
        // The provider chooses a handler per decoded request; goToBackground is passed through
        // unchanged for the processor to call.
        compositionRoot.foregroundRequestProcessor.process(goToBackground, intent, handlerProvider)
    }

}
