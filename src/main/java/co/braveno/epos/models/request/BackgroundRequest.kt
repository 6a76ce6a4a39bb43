/*
 * Sealed marker grouping background requests, which ActiveSummaryRequest implements.
 */
package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

/**
 * Sealed, so polymorphic serialization knows every implementing subtype.
 */
@Serializable
sealed interface BackgroundRequest : BaseRequestModel
