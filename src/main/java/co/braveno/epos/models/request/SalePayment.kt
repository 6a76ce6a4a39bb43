package co.braveno.epos.models.request

import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.common.PurchaseData
import co.braveno.epos.models.serializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * Represents a sale payment operation.
 *
 * It conducts a payment transaction with the specified sales amount, currency, and tip.
 * Additional information such as reference number and purchase details can also be included.
 *
 * @property requestId A unique ID identifying this request.
 * @property amount The amount of the sale; expected to be positive.
 * @property currency The currency used for the sale.
 * @property tip The tip amount associated with the sale; defaults to zero.
 * @property referenceNumber Optional reference number for additional context about the payment.
 * @property purchaseData Optional detailed information about the purchase itself.
 * @property transactionId Optional transaction identifier.
 *
 * @throws IllegalArgumentException When the amount is not a positive value,
 * when the tip is not smaller than the amount, or when the decimal places surpass the maximum allowed limit
 * defined by the currency settings.
 */
@Serializable
public data class SalePayment(
    override val requestId: String,

    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    val currency: Currency,

    @Serializable(with = BigDecimalSerializer::class)
    val tip: BigDecimal = BigDecimal.ZERO,

    val referenceNumber: String? = null,
    val purchaseData: PurchaseData? = null,
    val transactionId: String? = null,
) : RequestModel, ForegroundRequest {

    /**
     * The constructor and deserialization both run these checks, so an invalid instance throws
     * IllegalArgumentException and is never created.
     */
    init {
        require(amount > BigDecimal.ZERO) {
            "Amount value needs to be bigger than zero!"
        }
        // The amount already includes the tip, so the tip must be strictly smaller; a tip equal to
        // the amount would leave a sale of zero. A negative tip is not rejected here.
        require(tip < amount) {
            "Amount value should be composed of sale amount + tips, so tips need to be smaller than amount!"
        }
        // Trailing zeros do not count against the limit, so 10.500 passes a two-decimal currency
        // because only 10.5 is significant.
        require(amount.getNumberOfDecimalPlaces() <= currency.decimals) {
            "Amount value ($amount) has more decimal places than what is allowed for this currency " +
                "(max is ${currency.decimals})!"
        }
        require(tip.getNumberOfDecimalPlaces() <= currency.decimals) {
            "Tip value ($tip) has more decimal places than what is allowed for this currency " +
                "(max is ${currency.decimals})!"
        }
    }

    /**
     * Counts digits after the point that carry value: 12.50 strips to 12.5, scale 1. A whole
     * multiple of ten such as 100 strips to 1E+2 with scale -2, so the result is clamped at 0.
     */
    private fun BigDecimal.getNumberOfDecimalPlaces() =
        stripTrailingZeros()
            .scale()
            .coerceAtLeast(0)

}
