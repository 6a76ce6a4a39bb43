package co.braveno.epos.models.common

import kotlinx.serialization.Serializable

/**
 * Items associated with the transaction.
 *
 * @param product Details of the product associated with this line item.
 * @param purchaseLineType Purchase line type associated with the line item.
 * @param quantity Quantity associated with the line item.
 * @param lineDiscountAmount Discounts associated with the line item.
 * @param lineTaxAmount Tax associated with the line item.
 * @param lineTotalAmount Total amount associated with the line item.
 */
@Serializable
data class LineItem(
    val product: Product,
    val purchaseLineType: PurchaseLineTypeEnum,
    val quantity: Double,
    val lineDiscountAmount: Int,
    val lineTaxAmount: Int?,
    val lineTotalAmount: Int
)
