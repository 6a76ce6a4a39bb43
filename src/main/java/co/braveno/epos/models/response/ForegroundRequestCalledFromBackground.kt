package co.braveno.epos.models.response

/**
 * Launch FG request called from the background. This is not allowed.
 * Response is kept non-serializable.
 */
class ForegroundRequestCalledFromBackground(
    override val requestId: String
) : ResponseModel
