/*
 * Models a sale payment outcome as either a fully populated approval or a failure that may lack
 * most sale details.
 */
package co.braveno.epos.models.response

import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.serializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * Being sealed, it is serialized polymorphically, with a class discriminator telling the decoder
 * which variant to build.
 */
@Serializable
sealed interface SalePaymentResponse : ResponseModel {
    /**
     * Only maskedPan and dccData may be null; BigDecimalSerializer is needed because
     * kotlinx.serialization has no built-in BigDecimal support.
     */
    @Serializable
    data class Approved(
        override val requestId: String,
        val creationDateEpochTimestamp: Long,
        @Serializable(with = BigDecimalSerializer::class)
        val amount: BigDecimal,
        @Serializable(with = BigDecimalSerializer::class)
        val tip: BigDecimal,
        val currency: Currency,
        val maskedPan: String?,
        val saleId: String,
        val externalId: String,
        val dccData: DccData?,
        val extendedData: ExtendedData,
    ) : SalePaymentResponse

    /**
     * Unlike the other fields, tip is non-null, so even a failure must carry a tip value.
     */
    @Serializable
    data class Failed(
        override val requestId: String,
        val creationDateEpochTimestamp: Long?,
        val saleId: String?,
        val reason: Reason,
        val externalId: String?,
        @Serializable(with = BigDecimalSerializer::class)
        val amount: BigDecimal?,
        @Serializable(with = BigDecimalSerializer::class)
        val tip: BigDecimal,
        val currency: Currency?,
        val maskedPan: String?,
        val dccData: DccData?,
        val extendedData: ExtendedData?,
    ) : SalePaymentResponse {
        enum class Reason {
            CURRENCY_NOT_AVAILABLE,
            FAILED,
            CANCELLED,
            DECLINED
        }
    }
}
