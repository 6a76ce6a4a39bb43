/*
 * Models the result of closing the active summary as a sealed choice, Success with summary data or
 * Failure with a reason, both carrying the overridden requestId.
 */
package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

/**
 * Being sealed and serializable lets kotlinx.serialization encode either subtype polymorphically.
 */
@Serializable
public sealed interface CloseActiveSummaryResponse : ExtensionResponseModel {

    @Serializable
    public data class Success(
        override val requestId: String,
        val summaryData: SummaryData
    ) : CloseActiveSummaryResponse

    @Serializable
    public data class Failure(
        override val requestId: String,
        val reason: Reason
    ) : CloseActiveSummaryResponse {

        public enum class Reason {
            NO_ACTIVE_SESSION,
            NETWORK_ERROR,
            UNKNOWN;
        }
    }
}
