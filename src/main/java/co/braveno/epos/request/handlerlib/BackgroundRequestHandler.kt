package co.braveno.epos.request.handlerlib

import co.braveno.epos.models.request.BackgroundRequest
import co.braveno.epos.models.response.BaseResponseModel

/**
 * Processes [BackgroundRequest] when they reach the app and defines how the [BaseResponseModel] is returned
 */
public fun interface BackgroundRequestHandler {

    /**
     * Suspends, so the handler may do slow work before returning; requestingOwner can be null.
     */
    public suspend fun handle(
        requestModel: BackgroundRequest,
        requestingPackage: String,
        requestingOwner: String?,
    ): BaseResponseModel

}
