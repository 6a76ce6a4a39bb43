/*
 * Models the serializable reply to an active-summary request as one of two cases: Success carries
 * SummaryData, Failure carries a Reason, and both supply the requestId that ExtensionResponseModel
 * requires.
 */
package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

@Serializable
sealed interface ActiveSummaryResponse : ExtensionResponseModel {

    companion object {}

    @Serializable
    data class Success(
        override val requestId: String,
        val summaryData: SummaryData
    ):ActiveSummaryResponse {
        companion object
    }

    @Serializable
    data class Failure(
        override val requestId: String,
        val reason: Reason
    ):ActiveSummaryResponse {
        companion object {}

        /**
         * Encoded by constant name, so renaming a constant changes the serialized form.
         */
        enum class Reason {
            NO_ACTIVE_SESSION,
            NETWORK_ERROR,
            UNKNOWN
        }
    }
}
