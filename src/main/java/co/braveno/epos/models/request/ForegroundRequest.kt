/*
 * Sealed marker for foreground requests, adding nothing beyond the inherited requestId.
 */
package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

@Serializable
sealed interface ForegroundRequest : BaseRequestModel
