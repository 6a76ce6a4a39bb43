package co.braveno.epos.models.mappers

import android.content.Intent

/**
 * Transforms an [Intent] into a [OldRequestModel].
 */
fun Intent.toOldRequestModel(): OldRequestModel =
    decodingJson.decodeFromString(OldRequestModel.serializer(), modelData)
