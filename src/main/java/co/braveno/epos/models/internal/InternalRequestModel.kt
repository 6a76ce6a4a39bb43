/*
 * Defines the serializable, sealed request shapes that travel between apps inside intents.
 */
package co.braveno.epos.models.internal

import kotlinx.serialization.Serializable

@Serializable
internal sealed interface InternalRequestModel {

    /**
     * Copied onto the intent beside the encoded body when sent.
     */
    val requestId: String

    @Serializable
    data class Log(
        override val requestId: String,
        val relatedRequestId: String?,
        val severity: Severity,
        val tag: String,
        val message: String
    ) : InternalRequestModel {

        enum class Severity { INFO, WARN, ERROR }
    }
}
