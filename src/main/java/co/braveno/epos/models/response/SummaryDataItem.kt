/*
 * Holds one currency's tip, debit, credit and total volume figures plus a list of per-card-brand
 * entries, as a kotlinx.serialization data class whose money fields go through
 * BigDecimalSerializer.
 */
package co.braveno.epos.models.response

import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.serializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * Amounts are BigDecimal so decimal money values keep their exact scale, and each needs the custom
 * serializer because kotlinx.serialization has no built-in BigDecimal support.
 */
@Serializable
data class SummaryDataItem(
    val currency: Currency,
    @Serializable(BigDecimalSerializer::class)
    val tipAmount: BigDecimal,
    @Serializable(BigDecimalSerializer::class)
    val debitVolume: BigDecimal,
    @Serializable(BigDecimalSerializer::class)
    val creditVolume: BigDecimal,
    @Serializable(BigDecimalSerializer::class)
    val totalVolume: BigDecimal,
    val cardBrandSummary: List<CardBrandSummary>
)
