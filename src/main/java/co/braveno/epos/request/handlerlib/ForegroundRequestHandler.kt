package co.braveno.epos.request.handlerlib

import co.braveno.epos.models.request.ForegroundRequest
import co.braveno.epos.models.response.ResponseModel

/**
 * Processes [ForegroundRequest] when they reach the app and defines how the [ResponseModel] is returned
 */
public fun interface ForegroundRequestHandler {

    /**
     * Suspends like BackgroundRequestHandler.handle but returns a ResponseModel; requestingOwner
     * can be null.
     */
    public suspend fun handle(
        requestModel: ForegroundRequest,
        requestingPackage: String,
        requestingOwner: String?,
    ): ResponseModel
}
