package co.braveno.epos.models.mappers

import android.content.Intent

import co.braveno.epos.models.response.BaseResponseModel

/**
 * Transform this Model into a [Intent] to send it to the Requesting App directly.
 *
 * @param requestPackage the package name of the Requesting App.
 * @param requestLibVersion the library version of the Requesting App.
 * @param owner : The wrapper library user owner.
 */
internal fun BaseResponseModel.toIntent(
    requestPackage: String,
    requestLibVersion: String,
    owner: String?,
): Intent =
    Intent(INTENT_RESPONSE_ACTION)
        .setComponent(responseHandlerComponent(requestPackage))
        .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        .apply {
            // this@toIntent is the response model; plain this here is the Intent being filled.
            modelData = encodingJson.encodeToString(BaseResponseModel.serializer(), this@toIntent)
            payAppLibVersion = "1.4.6"
            requestId = this@toIntent.requestId
            requestingPackage = requestPackage
            requestingLibVersion = requestLibVersion
            // Owner may be null and is passed through unchanged.
            requestingOwner = owner
        }
