package co.braveno.epos.models.request

import co.braveno.epos.models.common.AllocatedLineItem
import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.serializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * Request a refund payment.
 */
@Serializable
public data class RefundPayment(
    override val requestId: String,
    /**
     * Indicates if a manager PIN should be asked for when refunding.
     */
    val askForManagerPIN: Boolean,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    val currency: Currency,
    /**
     * The identifier of the original sale.
     */
    val originalSaleId: String,
    /**
     * The allocated line items.
     */
    val allocatedLineItems: List<AllocatedLineItem>? = null
) : RequestModel, ForegroundRequest {
    /**
     * Construction and deserialization both throw IllegalArgumentException for a zero or negative
     * amount, so a refund of 0.00 or -5 never gets built.
     */
    init {
        require(amount > BigDecimal.ZERO) { "Amount value needs to be bigger than zero!" }
    }
}
