package co.braveno.epos.models.common

import kotlinx.serialization.Serializable

/**
 * numericCode is a String, so leading zeros in the three digits are kept.
 */
@Serializable
data class Currency(
    /**
     * Alpha 3 letters currency code, ISO 4217
     */
    val alphaCode: String,
    /**
     * Numeric 3 digit currency code, ISO 4217
     */
    val numericCode: String,
    /**
     * Number of decimals for this currency
     */
    val decimals: Int,
)
