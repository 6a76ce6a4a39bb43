/*
 * Holds one product's descriptive, pricing and tax data as a serializable record.
 */
package co.braveno.epos.models.common

import kotlinx.serialization.Serializable

/**
 * Only the gross unit price is required; the net price and all tax fields are nullable.
 */
@Serializable
data class Product(
    val name: String,
    val description: String?,
    val externalProductId: String,
    val category: String,
    val unit: String?,
    val unitGrossPrice: Int,
    val unitNetPrice: Int?,
    val taxRate: Int?,
    val taxType: TaxType?,
    val taxCode: String?,
)
