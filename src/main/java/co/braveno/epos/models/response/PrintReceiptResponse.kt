/*
 * Serializable sealed result of a print request: Success carries only the request id, and Failure
 * adds a Reason. As data classes, both get value equality.
 */
package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

/**
 * Response to a receipt print request: printed, or failed with a [Failure.Reason].
 */
@Serializable
sealed interface PrintReceiptResponse : ResponseModel {

    @Serializable
    data class Success(override val requestId: String) : PrintReceiptResponse

    @Serializable
    data class Failure(
        override val requestId: String,
        val reason: Reason,
    ) : PrintReceiptResponse {

        /**
         * kotlinx.serialization writes enum constants by name by default, so renaming a constant
         * changes the form in which it is sent.
         */
        enum class Reason {
            SERVER_CONNECTION_ERROR,
            OUT_OF_PAPER,
            BUSY,
            OVERHEAT,
            COVER_OPEN,
            UNKNOWN,
        }
    }
}
