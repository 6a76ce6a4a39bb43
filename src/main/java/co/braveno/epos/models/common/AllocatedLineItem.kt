package co.braveno.epos.models.common

import kotlinx.serialization.Serializable

/**
 * Quantity is a Double so fractional amounts can be allocated, while line total and tax are whole
 * Ints.
 */
@Serializable
data class AllocatedLineItem(
    /**
     * The external product ID for the item.
     */
    val externalProductId: String,
    /**
     * The quantity of the item allocated to the Order Item.
     */
    val allocatedQuantity: Double,
    /**
     * The total amount of the item allocated to the Order Item.
     */
    val allocatedLineTotal: Int,
    /**
     * The tax amount of the item allocated to the Order Item.
     */
    val allocatedTax: Int?,
)
