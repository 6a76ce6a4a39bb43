package co.braveno.epos.models.mappers

import android.content.Intent
import co.braveno.epos.models.response.BaseResponseModel
import kotlinx.serialization.decodeFromString

/**
 * Decodes the payload from modelData with the shared decodingJson configuration.
 */
fun Intent.toResponseModel(): BaseResponseModel =
    decodingJson.decodeFromString<BaseResponseModel>(modelData)
