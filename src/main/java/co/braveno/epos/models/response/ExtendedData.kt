package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

/**
 * Holds information from extended data for the payment
 */
@Serializable
data class ExtendedData(
    val cardBin: String?,
    val cardBrand: String?,
    val cardEntryMode: String?,
    val cardType: String?,
    val cardIssuingCountry: String?,
    val approvalCode: String?,
    val applicationId: String?,
    val responseCode: String?,
    val isMealCard: Boolean,
    val verificationMethod: CardVerificationMethod?
)
