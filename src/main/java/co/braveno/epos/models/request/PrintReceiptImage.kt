/*
 * Serializable, experimental background request model that carries a request ID and a URI string.
 */
package co.braveno.epos.models.request

import co.braveno.epos.models.common.ExperimentalTeyaApi
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either is missing.
 */
@Serializable
@ExperimentalTeyaApi
public data class PrintReceiptImage(
    override val requestId: String,
    val uri: String
) : RequestModel, BackgroundRequest
