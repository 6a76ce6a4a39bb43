package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

/**
 * Sealed, so every request type sits in this package and the serializer can encode the concrete
 * type it picked.
 */
@Serializable
sealed interface BaseRequestModel {
    /**
     * Request Id that you can use it to link request and response
     */
    val requestId: String
}
