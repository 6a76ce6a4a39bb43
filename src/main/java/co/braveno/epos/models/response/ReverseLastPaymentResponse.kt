/*
 * Serializable sealed result of reversing the last payment: Approved always carries a reversal id
 * and timestamp, while Failed may lack both and gives a reason.
 */
package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

@Serializable
sealed interface ReverseLastPaymentResponse : ResponseModel {

    @Serializable
    data class Approved(
        override val requestId: String,
        val creationDateEpochTimestamp: Long,
        val reversalId: String
    ) : ReverseLastPaymentResponse

    @Serializable
    data class Failed(
        override val requestId: String,
        val creationDateEpochTimestamp: Long?,
        val reversalId: String?,
        val reason: Reason
    ) : ReverseLastPaymentResponse {

        /**
         * A closed set of failure causes, so decoding any other name throws.
         */
        enum class Reason {
            WRONG_MANAGER_PIN,
            FAILED,
            CANCELLED,
        }
    }
}
