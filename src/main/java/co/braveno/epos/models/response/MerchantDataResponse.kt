/*
 * Serializable merchant-data reply as a sealed choice: Success, with terminal, merchant, store and
 * address fields, or Failure.
 */
package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

@Serializable
sealed interface MerchantDataResponse : ExtensionResponseModel {
    @Serializable
    data class Success(
        override val requestId: String,
        val terminalId: String,
        val merchantId: String,
        val storeId: String,
        val merchantName: String,
        val merchantAddress: String,
        val merchantCity: String,
    ) : MerchantDataResponse

    /**
     * Failure holds no error detail, only the requestId that ExtensionResponseModel requires.
     */
    @Serializable
    data class Failure(
        override val requestId: String,
    ) : MerchantDataResponse
}
