package co.braveno.epos.integrationlib.common

/**
 * Outcome of handing a request to the pay app: [SentSuccessfully] or a [FailureSendingRequest].
 */
public sealed interface RequestSendingResult

/**
 * Sealed, so a when over RequestSendingResult covers SentSuccessfully and these two failures with
 * no else branch.
 */
public sealed interface FailureSendingRequest : RequestSendingResult {

    /**
     * No installed handler app can receive the request.
     */
    public object HandlerAppNotAvailable : FailureSendingRequest

    /**
     * Sending the request threw [throwable].
     */
    public data class Unknown(val throwable: Throwable) : FailureSendingRequest
}
