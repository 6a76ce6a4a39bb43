/*
 * Serializable ResponseModel, unlike the ExtensionResponseModel replies, that carries a requestId
 * plus two plain version strings with no format check.
 */
package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

@Serializable
data class LibrariesVersionMismatch(
    override val requestId: String,
    /**
     * EPosLib version
     */
    val eposLibVersion: String,
    /**
     * PayApp library version
     */
    val payAppLibVersion: String
) : ResponseModel
