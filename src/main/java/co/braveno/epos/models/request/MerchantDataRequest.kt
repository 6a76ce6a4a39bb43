package co.braveno.epos.models.request

import co.braveno.epos.models.common.ExperimentalTeyaApi
import kotlinx.serialization.Serializable

/**
 * Request merchant data.
 *
 * @param requestId The identifier for the request.
 */
@Serializable
@ExperimentalTeyaApi
class MerchantDataRequest(
    override val requestId: String
) : ExtensionRequestModel, BackgroundRequest
