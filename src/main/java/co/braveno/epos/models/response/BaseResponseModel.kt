/*
 * Declares a serializable sealed root type whose every implementation must supply a requestId.
 */
package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

@Serializable
sealed interface BaseResponseModel {
    val requestId: String

    companion object {}
}
