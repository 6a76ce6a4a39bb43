package co.braveno.epos.models.common

import kotlinx.serialization.Serializable

/**
 * The PurchaseData class represents the data related to a purchase transaction.
 * It contains information about the line items and discount items of the transaction.
 *
 * PurchaseData is annotated with @Serializable, allowing it to be serialized and deserialized.
 */
@Serializable
data class PurchaseData(
    val lineItems: List<LineItem>,
    val discountItems: List<DiscountItem>
)
