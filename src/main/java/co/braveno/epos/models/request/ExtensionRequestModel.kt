/*
 * Sealed marker interface grouping extension requests, each inheriting requestId from
 * BaseRequestModel.
 */
package co.braveno.epos.models.request

import co.braveno.epos.models.common.ExperimentalTeyaApi
import kotlinx.serialization.Serializable

@Serializable
@ExperimentalTeyaApi
sealed interface ExtensionRequestModel : BaseRequestModel
