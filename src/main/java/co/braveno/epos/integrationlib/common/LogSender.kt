/*
 * Logging shortcut on the request dispatcher that sends a tag and message as an internal log
 * request.
 */
package co.braveno.epos.integrationlib.common

import co.braveno.epos.integrationlib.EposRequestDispatcher
import co.braveno.epos.models.internal.InternalRequestModel
import java.util.UUID

/**
 * Severity defaults to INFO and the related id to null, and each log gets a fresh random request
 * id of its own.
 */
internal fun EposRequestDispatcher.log(
    tag: String,
    message: String,
    relatedRequestId: String? = null,
    severity: InternalRequestModel.Log.Severity = InternalRequestModel.Log.Severity.INFO,
) {
    internalRequest(
        InternalRequestModel.Log(
            requestId = UUID.randomUUID().toString(),
            relatedRequestId = relatedRequestId,
            severity = severity,
            tag = tag,
            message = message
        )
    )
}
