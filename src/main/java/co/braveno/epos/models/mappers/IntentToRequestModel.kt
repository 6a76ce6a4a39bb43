package co.braveno.epos.models.mappers

import android.content.Intent
import co.braveno.epos.models.request.BaseRequestModel

/**
 * Transforms an [Intent] into a [BaseRequestModel].
 */
fun Intent.toRequestModel(): BaseRequestModel {
    // The concrete subclass comes from the polymorphic type information inside the JSON, not from
    // the Intent action.
    return decodingJson.decodeFromString<BaseRequestModel>(modelData)
}
