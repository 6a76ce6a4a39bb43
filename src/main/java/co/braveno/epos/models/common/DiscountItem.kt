package co.braveno.epos.models.common

import kotlinx.serialization.Serializable

/**
 * Discount items associated with the transaction.
 *
 * @param code Code to identify this discount.
 * @param description Discount description.
 * @param amount Total discount amount.
 */
@Serializable
data class DiscountItem(
    val code: String?,
    val description: String?,
    val amount: Int
)
