/*
 * Serializable summary pairing a card brand name with a BigDecimal total, encoded through
 * BigDecimalSerializer.
 */
package co.braveno.epos.models.response

import co.braveno.epos.models.serializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * quantity defaults to null, so input without that field still decodes.
 */
@Serializable
data class CardBrandSummary(
    val name: String,
    @Serializable(with = BigDecimalSerializer::class) val totalAmount: BigDecimal,
    val quantity: Int? = null
)
