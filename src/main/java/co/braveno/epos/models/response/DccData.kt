package co.braveno.epos.models.response

import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.serializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * Dynamic Currency Conversion data of a payment made in the card holder's currency.
 */
@Serializable
data class DccData(
    @Serializable(with = BigDecimalSerializer::class)
    val transactionAmount: BigDecimal,
    val transactionCurrency: Currency,
    @Serializable(with = BigDecimalSerializer::class)
    val exchangeRate: BigDecimal,
    @Serializable(with = BigDecimalSerializer::class)
    val conversionFee: BigDecimal,
    val disclaimer: String,
)
