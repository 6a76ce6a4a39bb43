/*
 * Adapts the Java-facing dispatcher interface onto the Kotlin dispatcher, so one request/response
 * round trip crosses two model families. Outgoing requests are rebuilt as their Kotlin
 * counterparts before being handed to the wrapped dispatcher. Responses arriving on the Kotlin
 * listeners are rebuilt as the matching Java-facing models before reaching the caller's listeners.
 * Every conversion is a private extension function, grouped by direction: Kotlin-to-Java for
 * responses and sending results, and Java-to-Kotlin for requests, receipt templates, purchase data
 * and enums. The only state held is the wrapped dispatcher, which is created once when the class
 * is constructed.
 */
package co.braveno.epos.integrationlib.simplejava.internal

import android.app.Application

import co.braveno.epos.integrationlib.EposExtensionResponseListener as KotlinEposExtensionResponseListener
import co.braveno.epos.integrationlib.EposRequestDispatcherApi as KotlinEposRequestDispatcherApi
import co.braveno.epos.integrationlib.EposResponseListener as KotlinEposResponseListener
import co.braveno.epos.integrationlib.common.FailureSendingRequest
import co.braveno.epos.integrationlib.common.RequestSendingResult as KotlinRequestSendingResult
import co.braveno.epos.integrationlib.common.SentSuccessfully
import co.braveno.epos.integrationlib.simplejava.EposExtensionResponseListener
import co.braveno.epos.integrationlib.simplejava.EposRequestDispatcherApi
import co.braveno.epos.integrationlib.simplejava.EposResponseListener
import co.braveno.epos.integrationlib.simplejava.RequestSendingResult
import co.braveno.epos.integrationlib.simplejava.models.common.AllocatedLineItem
import co.braveno.epos.integrationlib.simplejava.models.common.Currency
import co.braveno.epos.integrationlib.simplejava.models.common.DiscountItem
import co.braveno.epos.integrationlib.simplejava.models.common.HostStatus
import co.braveno.epos.integrationlib.simplejava.models.common.LineItem
import co.braveno.epos.integrationlib.simplejava.models.common.PaymentType
import co.braveno.epos.integrationlib.simplejava.models.common.PurchaseData
import co.braveno.epos.integrationlib.simplejava.models.common.TaxType
import co.braveno.epos.integrationlib.simplejava.models.request.Align
import co.braveno.epos.integrationlib.simplejava.models.request.CloseActiveSummaryRequest
import co.braveno.epos.integrationlib.simplejava.models.request.ExtensionRequestModel
import co.braveno.epos.integrationlib.simplejava.models.request.HostStatusRequest
import co.braveno.epos.integrationlib.simplejava.models.request.MerchantDataRequest
import co.braveno.epos.integrationlib.simplejava.models.request.PayAppConfigRequest as SimplePayAppConfigRequest
import co.braveno.epos.integrationlib.simplejava.models.request.PayAppInfoRequest
import co.braveno.epos.integrationlib.simplejava.models.request.PrintReceipt
import co.braveno.epos.integrationlib.simplejava.models.request.PrintReceiptImage
import co.braveno.epos.integrationlib.simplejava.models.request.PrintReceiptTemplate
import co.braveno.epos.integrationlib.simplejava.models.request.ReceiptRow
import co.braveno.epos.integrationlib.simplejava.models.request.RefundPayment
import co.braveno.epos.integrationlib.simplejava.models.request.RequestModel
import co.braveno.epos.integrationlib.simplejava.models.request.ReverseLastPayment
import co.braveno.epos.integrationlib.simplejava.models.request.RowElement
import co.braveno.epos.integrationlib.simplejava.models.request.SalePayment
import co.braveno.epos.integrationlib.simplejava.models.request.TableHeaderCell
import co.braveno.epos.integrationlib.simplejava.models.request.TableRow
import co.braveno.epos.integrationlib.simplejava.models.response.ActiveSummaryResponse
import co.braveno.epos.integrationlib.simplejava.models.response.CardBrandSummary
import co.braveno.epos.integrationlib.simplejava.models.response.CardVerificationMethod
import co.braveno.epos.integrationlib.simplejava.models.response.CloseActiveSummaryResponse
import co.braveno.epos.integrationlib.simplejava.models.response.DccData
import co.braveno.epos.integrationlib.simplejava.models.response.EposDisabledResponse
import co.braveno.epos.integrationlib.simplejava.models.response.ExtendedData
import co.braveno.epos.integrationlib.simplejava.models.response.ExtensionResponseModel
import co.braveno.epos.integrationlib.simplejava.models.response.ForegroundRequestCalledFromBackground
import co.braveno.epos.integrationlib.simplejava.models.response.HostStatusResponse
import co.braveno.epos.integrationlib.simplejava.models.response.LibrariesVersionMismatch
import co.braveno.epos.integrationlib.simplejava.models.response.MerchantDataResponse
import co.braveno.epos.integrationlib.simplejava.models.response.PayAppBusy
import co.braveno.epos.integrationlib.simplejava.models.response.PayAppConfigResponse
import co.braveno.epos.integrationlib.simplejava.models.response.PayAppNotConfiguredError
import co.braveno.epos.integrationlib.simplejava.models.response.PrintReceiptResponse
import co.braveno.epos.integrationlib.simplejava.models.response.RefundPaymentResponse
import co.braveno.epos.integrationlib.simplejava.models.response.ResponseModel
import co.braveno.epos.integrationlib.simplejava.models.response.ReverseLastPaymentResponse
import co.braveno.epos.integrationlib.simplejava.models.response.SalePaymentResponse
import co.braveno.epos.integrationlib.simplejava.models.response.SummaryData
import co.braveno.epos.integrationlib.simplejava.models.response.SummaryDataItem
import co.braveno.epos.models.common.AllocatedLineItem as KotlinAllocatedLineItem
import co.braveno.epos.models.common.Currency as KotlinCurrency
import co.braveno.epos.models.common.DiscountItem as KotlinDiscountItem
import co.braveno.epos.models.common.ExperimentalTeyaApi
import co.braveno.epos.models.common.HostStatus as KotlinHostStatus
import co.braveno.epos.models.common.LineItem as KotlinLineItem
import co.braveno.epos.models.common.PaymentType as KotlinPaymentType
import co.braveno.epos.models.common.Product as KotlinProduct
import co.braveno.epos.models.common.PurchaseData as KotlinPurchaseData
import co.braveno.epos.models.common.TaxType as KotlinTaxType
import co.braveno.epos.models.request.Align as KotlinAlign
import co.braveno.epos.models.request.CloseActiveSummaryRequest as KotlinCloseActiveSummaryRequest
import co.braveno.epos.models.request.ExtensionRequestModel as KotlinExtensionRequestModel
import co.braveno.epos.models.request.HostStatusRequest as KotlinHostStatusRequest
import co.braveno.epos.models.request.MerchantDataRequest as KotlinMerchantDataRequest
import co.braveno.epos.models.request.PayAppConfigRequest as KotlinPayAppConfigRequest
import co.braveno.epos.models.request.PayAppConfigRequest.ReceiptHandlingMode
import co.braveno.epos.models.request.PayAppConfigRequest.ResultScreenMode
import co.braveno.epos.models.request.PayAppInfoRequest as KotlinPayAppInfoRequest
import co.braveno.epos.models.request.PrintReceipt as KotlinPrintReceipt
import co.braveno.epos.models.request.PrintReceipt.ReceiptType as KotlinReceiptType
import co.braveno.epos.models.request.PrintReceiptImage as KotlinPrintReceiptImage
import co.braveno.epos.models.request.PrintReceiptTemplate as KotlinPrintReceiptTemplate
import co.braveno.epos.models.request.ReceiptRow as KotlinReceiptRow
import co.braveno.epos.models.request.RefundPayment as KotlinRefundPayment
import co.braveno.epos.models.request.RequestModel as KotlinRequestModel
import co.braveno.epos.models.request.ReverseLastPayment as KotlinReverseLastPayment
import co.braveno.epos.models.request.RowElement as KotlinRowElement
import co.braveno.epos.models.request.SalePayment as KotlinSalePayment
import co.braveno.epos.models.request.TableHeaderCell as KotlinTableHeaderCell
import co.braveno.epos.models.request.TableRow as KotlinTableRow
import co.braveno.epos.models.response.ActiveSummaryResponse as KotlinActiveSummaryResponse
import co.braveno.epos.models.response.CardBrandSummary as KotlinCardBrandSummary
import co.braveno.epos.models.response.CardVerificationMethod as KotlinCardVerificationMethod
import co.braveno.epos.models.response.CloseActiveSummaryResponse as KotlinCloseActiveSummaryResponse
import co.braveno.epos.models.response.DccData as KotlinDccData
import co.braveno.epos.models.response.EposDisabledResponse as KotlinEposDisabledResponse
import co.braveno.epos.models.response.ExtendedData as KotlinExtendedData
import co.braveno.epos.models.response.ExtensionResponseModel as KotlinExtensionResponseModel
import co.braveno.epos.models.response.ForegroundRequestCalledFromBackground as KotlinForegroundRequestCalledFromBackground
import co.braveno.epos.models.response.HostStatusResponse as KotlinHostStatusResponse
import co.braveno.epos.models.response.LibrariesVersionMismatch as KotlinLibrariesVersionMismatch
import co.braveno.epos.models.response.MerchantDataResponse as KotlinMerchantDataResponse
import co.braveno.epos.models.response.PayAppBusy as KotlinPayAppBusy
import co.braveno.epos.models.response.PayAppConfigResponse as KotlinPayAppConfigResponse
import co.braveno.epos.models.response.PayAppNotConfiguredError as KotlinPayAppNotConfiguredError
import co.braveno.epos.models.response.PrintReceiptResponse as KotlinPrintReceiptResponse
import co.braveno.epos.models.response.RefundPaymentResponse as KotlinRefundPaymentResponse
import co.braveno.epos.models.response.ResponseModel as KotlinResponseModel
import co.braveno.epos.models.response.ReverseLastPaymentResponse as KotlinReverseLastPaymentResponse
import co.braveno.epos.models.response.SalePaymentResponse as KotlinSalePaymentResponse
import co.braveno.epos.models.response.SummaryData as KotlinSummaryData
import co.braveno.epos.models.response.SummaryDataItem as KotlinSummaryDataItem

/**
 * Wraps exactly one Kotlin dispatcher per instance. The constructor parameters are not stored as
 * properties. The application and owner are only passed to the dispatcher initialiser. The two
 * listeners are only captured by the adapter objects built during that initialisation.
 */
@Suppress("TooManyFunctions")
internal class Java2KotlinEposRequestDispatcherApiImpl(
    app: Application,
    listener: EposResponseListener,
    extensionListener: EposExtensionResponseListener?,
    owner: String?
) : EposRequestDispatcherApi {

    /**
     * Initialised eagerly during construction, so the Kotlin dispatcher and its listener
     * registration exist before any method of this class can be called. Every public method
     * delegates to this instance. The listeners handed to it are adapters, not the caller's
     * listeners, so every response passes through a conversion before the caller sees it.
     */
    private val kDispatcherApi = KotlinEposRequestDispatcherApi.init(
        app = app,
        listener = object : KotlinEposResponseListener {
            // Receives each Kotlin response model and forwards its Java conversion. The conversion
            // is a when expression with no else branch, so the compiler requires every Kotlin
            // response subtype to be covered. Adding a new Kotlin response type therefore stops
            // compilation until a Java mapping is added.
            override fun onResponse(response: KotlinResponseModel) {
                // In the response mapping, the Failed variants take their arguments in a different
                // order from the Approved ones: the sale, refund or reversal id and the reason
                // come right after the timestamp. The Java constructors are called positionally,
                // so each branch must follow its own constructor's parameter order. Two fields of
                // the same type would be swapped silently if that order drifted.
                listener.onResponse(response.toJavaModel())
            }
        },
        extensionListener = extensionListener?.let {
            // Built only when the caller supplied an extension listener. When it is null, null is
            // passed to the initialiser, and no extension adapter exists for extension responses.
            object : KotlinEposExtensionResponseListener {
                @ExperimentalTeyaApi
                override fun onResponse(response: KotlinExtensionResponseModel) {
                    // The captured constructor parameter has already been checked non-null by the
                    // enclosing let. The response goes through the extension mapping, which covers
                    // host status, active summary, close-summary and merchant data results.
                    extensionListener.onResponse(response.toJavaModel())
                }
            }
        },
        ownerPackage = owner
    )

    /**
     * Pure delegation with no conversion, because the answer is already a plain Boolean.
     */
    override fun isPaymentAppAvailable(): Boolean = kDispatcherApi.isPaymentAppAvailable()

    /**
     * Converts the request, sends it, and converts the sending result. The request conversion
     * throws IllegalArgumentException for any unmapped Java request subclass, so nothing reaches
     * the dispatcher in that case. In the result mapping, SentSuccessfully and
     * HandlerAppNotAvailable become shared instances obtained through getInstance. Unknown is
     * rebuilt with the original throwable. For example, if the payment app is missing, the caller
     * receives the same HandlerAppNotAvailable instance on every such call rather than a new
     * object.
     */
    override fun request(requestModel: RequestModel): RequestSendingResult =
        kDispatcherApi.request(requestModel.toKotlinModel()).toJavaModel()

    /**
     * Only host status, close-active-summary and merchant data requests are converted. Any other
     * ExtensionRequestModel subclass throws IllegalArgumentException before the dispatcher is
     * called. The sending result is mapped exactly as for ordinary requests.
     */
    @ExperimentalTeyaApi
    @Suppress("kotlin:S6267")
    override fun extensionRequest(extensionRequestModel: ExtensionRequestModel): RequestSendingResult =
        kDispatcherApi.extensionRequest(
            extensionRequestModel.toKotlinModel()
        ).toJavaModel()

    // region extension requests transformation for out of library usage
    @OptIn(ExperimentalTeyaApi::class)
    private fun KotlinExtensionResponseModel.toJavaModel(): ExtensionResponseModel =
        when (this) {
            is KotlinHostStatusResponse -> HostStatusResponse(
                requestId,
                hostStatus.toJavaModel()
            )

            is KotlinActiveSummaryResponse.Success -> ActiveSummaryResponse.Success(
                requestId,
                summaryData.toJavaModel()
            )

            is KotlinActiveSummaryResponse.Failure -> ActiveSummaryResponse.Failure(
                requestId,
                reason.toJavaModel()
            )

            is KotlinCloseActiveSummaryResponse.Success -> CloseActiveSummaryResponse.Success(
                requestId,
                summaryData.toJavaModel()
            )

            is KotlinCloseActiveSummaryResponse.Failure -> CloseActiveSummaryResponse.Failure(
                requestId,
                reason.toJavaModel()
            )

            is KotlinMerchantDataResponse.Success -> MerchantDataResponse.Success(
                requestId,
                terminalId,
                merchantId,
                storeId,
                merchantName,
                merchantAddress,
                merchantCity
            )

            is KotlinMerchantDataResponse.Failure -> MerchantDataResponse.Failure(
                requestId
            )
        }

    /**
     * Maps close-summary failure reasons one to one by name. The when over the enum has no else
     * branch, so a reason added on the Kotlin side must be added here before the code compiles.
     */
    private fun KotlinCloseActiveSummaryResponse.Failure.Reason.toJavaModel(): CloseActiveSummaryResponse.Failure.Reason =
        when (this) {
            KotlinCloseActiveSummaryResponse.Failure.Reason.NO_ACTIVE_SESSION ->
                CloseActiveSummaryResponse.Failure.Reason.NO_ACTIVE_SESSION

            KotlinCloseActiveSummaryResponse.Failure.Reason.NETWORK_ERROR ->
                CloseActiveSummaryResponse.Failure.Reason.NETWORK_ERROR

            KotlinCloseActiveSummaryResponse.Failure.Reason.UNKNOWN ->
                CloseActiveSummaryResponse.Failure.Reason.UNKNOWN
        }

    /**
     * Kept separate from the close-summary reason mapping because the two Kotlin Reason enums are
     * distinct types even though their constant names match. It maps the same three reasons one to
     * one.
     */
    private fun KotlinActiveSummaryResponse.Failure.Reason.toJavaModel(): ActiveSummaryResponse.Failure.Reason =
        when (this) {
            KotlinActiveSummaryResponse.Failure.Reason.NO_ACTIVE_SESSION ->
                ActiveSummaryResponse.Failure.Reason.NO_ACTIVE_SESSION

            KotlinActiveSummaryResponse.Failure.Reason.NETWORK_ERROR ->
                ActiveSummaryResponse.Failure.Reason.NETWORK_ERROR

            KotlinActiveSummaryResponse.Failure.Reason.UNKNOWN ->
                ActiveSummaryResponse.Failure.Reason.UNKNOWN
        }

    /**
     * Start and end dates pass through unchanged. Items are converted one by one, preserving list
     * order, so an empty item list yields an empty Java list.
     */
    @OptIn(ExperimentalTeyaApi::class)
    private fun KotlinSummaryData.toJavaModel(): SummaryData = SummaryData(
        startDate,
        endDate,
        items.map { it.toJavaModel() }
    )

    /**
     * The return type is inferred from the constructor call. Brand name, total amount and quantity
     * are copied positionally with no conversion.
     */
    @OptIn(ExperimentalTeyaApi::class)
    private fun KotlinCardBrandSummary.toJavaModel() = CardBrandSummary(
        name,
        totalAmount,
        quantity,
    )

    /**
     * The currency goes through the Kotlin-to-Java currency mapping, and the tip and volume
     * amounts are copied as they are. The nested card brand summaries are converted element by
     * element with the mapping above.
     */
    @OptIn(ExperimentalTeyaApi::class)
    private fun KotlinSummaryDataItem.toJavaModel(): SummaryDataItem =
        SummaryDataItem(
            currency.toJavaModel(),
            tipAmount,
            debitVolume,
            creditVolume,
            totalVolume,
            cardBrandSummary.map { it.toJavaModel() }
        )

    /**
     * The Kotlin side uses the objects Online, Offline and Error, while the Java side uses
     * upper-case enum constants. The when is exhaustive, so a new Kotlin status must be mapped
     * here before the code compiles.
     */
    @OptIn(ExperimentalTeyaApi::class)
    private fun KotlinHostStatus.toJavaModel(): HostStatus =
        when (this) {
            KotlinHostStatus.Online -> HostStatus.ONLINE
            KotlinHostStatus.Offline -> HostStatus.OFFLINE
            KotlinHostStatus.Error -> HostStatus.ERROR
        }
    // endregion

    // region request response transformation for out of library usage
    @OptIn(ExperimentalTeyaApi::class)
    private fun KotlinResponseModel.toJavaModel(): ResponseModel = when (this) {
        is KotlinSalePaymentResponse.Approved -> SalePaymentResponse.Approved(
            requestId,
            creationDateEpochTimestamp,
            amount,
            tip,
            currency.toJavaModel(),
            maskedPan,
            saleId,
            externalId,
            dccData?.toJavaModel(),
            extendedData?.toJavaModel()
        )

        is KotlinSalePaymentResponse.Failed -> SalePaymentResponse.Failed(
            requestId,
            creationDateEpochTimestamp,
            saleId,
            reason.toJavaModel(),
            externalId,
            amount,
            tip,
            currency?.toJavaModel(),
            maskedPan,
            dccData?.toJavaModel(),
            extendedData?.toJavaModel()
        )

        is KotlinRefundPaymentResponse.Approved -> RefundPaymentResponse.Approved(
            requestId,
            creationDateEpochTimestamp,
            amount,
            currency.toJavaModel(),
            maskedPan,
            refundId,
            dccData?.toJavaModel(),
            extendedData?.toJavaModel()
        )

        is KotlinRefundPaymentResponse.Failed -> RefundPaymentResponse.Failed(
            requestId,
            creationDateEpochTimestamp,
            refundId,
            reason.toJavaModel(),
            amount,
            currency?.toJavaModel(),
            maskedPan,
            dccData?.toJavaModel(),
            extendedData?.toJavaModel()
        )

        is KotlinReverseLastPaymentResponse.Approved -> ReverseLastPaymentResponse.Approved(
            requestId,
            creationDateEpochTimestamp,
            reversalId
        )

        is KotlinReverseLastPaymentResponse.Failed -> ReverseLastPaymentResponse.Failed(
            requestId,
            creationDateEpochTimestamp,
            reversalId,
            reason.toJavaModel()
        )

        is KotlinForegroundRequestCalledFromBackground -> ForegroundRequestCalledFromBackground(
            requestId,
        )

        is KotlinPayAppConfigResponse -> PayAppConfigResponse(
            requestId,
            availableCurrencies.map { it.toJavaModel() },
            timezone,
            language,
            merchantAutoReceiptPrintingOn,
            customerAutoReceiptPrintingOn,
            hasPrinter,
        )

        is KotlinPayAppNotConfiguredError -> PayAppNotConfiguredError(
            requestId,
        )

        is KotlinLibrariesVersionMismatch -> LibrariesVersionMismatch(
            requestId,
            eposLibVersion,
            payAppLibVersion,
        )

        is KotlinEposDisabledResponse -> EposDisabledResponse(
            requestId
        )

        is KotlinPayAppBusy -> PayAppBusy(
            requestId,
            requestIdInProgress
        )

        is KotlinPrintReceiptResponse.Success -> PrintReceiptResponse.Success(
            requestId
        )

        is KotlinPrintReceiptResponse.Failure -> PrintReceiptResponse.Failure(
            requestId,
            reason.toJavaModel(),
        )
    }

    /**
     * Maps all ten refund failure reasons one to one by name. Reasons such as the wrong manager
     * PIN and amount exceeding the remaining value exist only for refunds, which is why this enum
     * is wider than the sale one.
     */
    private fun KotlinRefundPaymentResponse.Failed.Reason.toJavaModel(): RefundPaymentResponse.Failed.Reason =
        when (this) {
            KotlinRefundPaymentResponse.Failed.Reason.PAYMENT_NON_REFUNDABLE ->
                RefundPaymentResponse.Failed.Reason.PAYMENT_NON_REFUNDABLE

            KotlinRefundPaymentResponse.Failed.Reason.CURRENCY_DOES_NOT_MATCH_ORIGINAL ->
                RefundPaymentResponse.Failed.Reason.CURRENCY_DOES_NOT_MATCH_ORIGINAL

            KotlinRefundPaymentResponse.Failed.Reason.CURRENCY_NOT_AVAILABLE ->
                RefundPaymentResponse.Failed.Reason.CURRENCY_NOT_AVAILABLE

            KotlinRefundPaymentResponse.Failed.Reason.INVALID_SALE_ID ->
                RefundPaymentResponse.Failed.Reason.INVALID_SALE_ID

            KotlinRefundPaymentResponse.Failed.Reason.WRONG_MANAGER_PIN ->
                RefundPaymentResponse.Failed.Reason.WRONG_MANAGER_PIN

            KotlinRefundPaymentResponse.Failed.Reason.AMOUNT_EXCEEDS_REMAINING ->
                RefundPaymentResponse.Failed.Reason.AMOUNT_EXCEEDS_REMAINING

            KotlinRefundPaymentResponse.Failed.Reason.SERVER_CONNECTION_ERROR ->
                RefundPaymentResponse.Failed.Reason.SERVER_CONNECTION_ERROR

            KotlinRefundPaymentResponse.Failed.Reason.FAILED ->
                RefundPaymentResponse.Failed.Reason.FAILED

            KotlinRefundPaymentResponse.Failed.Reason.CANCELLED ->
                RefundPaymentResponse.Failed.Reason.CANCELLED

            KotlinRefundPaymentResponse.Failed.Reason.DECLINED ->
                RefundPaymentResponse.Failed.Reason.DECLINED
        }

    /**
     * Called only when a payment response carries DCC data, because callers use a safe call and
     * pass null through otherwise. The transaction currency is converted, and the amount, rate,
     * fee and disclaimer are copied unchanged.
     */
    @OptIn(ExperimentalTeyaApi::class)
    private fun KotlinDccData.toJavaModel(): DccData = DccData(
        transactionAmount,
        transactionCurrency.toJavaModel(),
        exchangeRate,
        conversionFee,
        disclaimer,
    )

    /**
     * Card details are copied positionally, so the argument order must match the Java constructor.
     * The verification method is converted only when present, and a null verification method stays
     * null.
     */
    private fun KotlinExtendedData.toJavaModel(): ExtendedData = ExtendedData(
        cardBin,
        cardBrand,
        cardEntryMode,
        cardType,
        cardIssuingCountry,
        approvalCode,
        applicationId,
        responseCode,
        isMealCard,
        verificationMethod?.toJavaModel()
    )

    /**
     * Maps the five Kotlin verification method objects to upper-case Java enum constants. The when
     * is exhaustive, with no else branch.
     */
    @OptIn(ExperimentalTeyaApi::class)
    private fun KotlinCardVerificationMethod.toJavaModel(): CardVerificationMethod = when (this) {
        KotlinCardVerificationMethod.NoCvm -> CardVerificationMethod.NO_CVM
        KotlinCardVerificationMethod.OnlinePin -> CardVerificationMethod.ONLINE_PIN
        KotlinCardVerificationMethod.OfflinePin -> CardVerificationMethod.OFFLINE_PIN
        KotlinCardVerificationMethod.ConsumerDevice -> CardVerificationMethod.CONSUMER_DEVICE
        KotlinCardVerificationMethod.Signature -> CardVerificationMethod.SIGNATURE
    }

    /**
     * A sale can fail for only four reasons, all mapped by name. Refund-only reasons do not exist
     * in this enum.
     */
    private fun KotlinSalePaymentResponse.Failed.Reason.toJavaModel(): SalePaymentResponse.Failed.Reason =
        when (this) {
            KotlinSalePaymentResponse.Failed.Reason.CURRENCY_NOT_AVAILABLE ->
                SalePaymentResponse.Failed.Reason.CURRENCY_NOT_AVAILABLE

            KotlinSalePaymentResponse.Failed.Reason.FAILED ->
                SalePaymentResponse.Failed.Reason.FAILED

            KotlinSalePaymentResponse.Failed.Reason.CANCELLED ->
                SalePaymentResponse.Failed.Reason.CANCELLED

            KotlinSalePaymentResponse.Failed.Reason.DECLINED ->
                SalePaymentResponse.Failed.Reason.DECLINED
        }

    /**
     * Copies the alpha code, numeric code and number of decimals positionally, in that order. For
     * example, EUR with numeric code 978 and 2 decimals arrives with the same three values. This
     * is the inverse of the Java-to-Kotlin currency mapping at the end of the class, so a round
     * trip keeps all three fields.
     */
    private fun KotlinCurrency.toJavaModel() = Currency(
        this.alphaCode,
        this.numericCode,
        this.decimals
    )

    /**
     * Maps the six printer failure reasons one to one. The when is exhaustive, so a new Kotlin
     * reason requires a Java constant and a branch here.
     */
    private fun KotlinPrintReceiptResponse.Failure.Reason.toJavaModel(): PrintReceiptResponse.Failure.Reason =
        when (this) {
            KotlinPrintReceiptResponse.Failure.Reason.SERVER_CONNECTION_ERROR ->
                PrintReceiptResponse.Failure.Reason.SERVER_CONNECTION_ERROR

            KotlinPrintReceiptResponse.Failure.Reason.OUT_OF_PAPER ->
                PrintReceiptResponse.Failure.Reason.OUT_OF_PAPER

            KotlinPrintReceiptResponse.Failure.Reason.BUSY ->
                PrintReceiptResponse.Failure.Reason.BUSY

            KotlinPrintReceiptResponse.Failure.Reason.OVERHEAT ->
                PrintReceiptResponse.Failure.Reason.OVERHEAT

            KotlinPrintReceiptResponse.Failure.Reason.COVER_OPEN ->
                PrintReceiptResponse.Failure.Reason.COVER_OPEN

            KotlinPrintReceiptResponse.Failure.Reason.UNKNOWN ->
                PrintReceiptResponse.Failure.Reason.UNKNOWN
        }

    /**
     * Reversals fail for only three reasons, all mapped by name.
     */
    private fun KotlinReverseLastPaymentResponse.Failed.Reason.toJavaModel(): ReverseLastPaymentResponse.Failed.Reason =
        when (this) {
            KotlinReverseLastPaymentResponse.Failed.Reason.WRONG_MANAGER_PIN ->
                ReverseLastPaymentResponse.Failed.Reason.WRONG_MANAGER_PIN

            KotlinReverseLastPaymentResponse.Failed.Reason.FAILED ->
                ReverseLastPaymentResponse.Failed.Reason.FAILED

            KotlinReverseLastPaymentResponse.Failed.Reason.CANCELLED ->
                ReverseLastPaymentResponse.Failed.Reason.CANCELLED
        }
    // endregion

    // region request transformation for out of library usage
    private fun KotlinRequestSendingResult.toJavaModel(): RequestSendingResult =
        when (this) {
            is SentSuccessfully ->
                RequestSendingResult.SentSuccessfully.getInstance()

            is FailureSendingRequest.HandlerAppNotAvailable ->
                RequestSendingResult.FailureSendingRequest.HandlerAppNotAvailable.getInstance()

            is FailureSendingRequest.Unknown ->
                RequestSendingResult.FailureSendingRequest.Unknown(throwable)
        }

    /**
     * Each extension request carries only its request id, so only that field is copied. The else
     * branch rejects any other subclass with IllegalArgumentException, whose message names the
     * class's simple name. That exception propagates to the caller of extensionRequest.
     */
    @Suppress("kotlin:S6267")
    private fun ExtensionRequestModel.toKotlinModel(): KotlinExtensionRequestModel =
        when (this) {
            is HostStatusRequest -> KotlinHostStatusRequest(requestId = requestId)
            is CloseActiveSummaryRequest -> KotlinCloseActiveSummaryRequest(requestId = requestId)
            is MerchantDataRequest -> KotlinMerchantDataRequest(requestId = requestId)
            else -> throw IllegalArgumentException("Unknown request type: ${this::class.java.simpleName}")
        }

    /**
     * Unlike the response side, these constructors use named arguments, so parameter order does
     * not matter here. Optional parts such as purchase data and allocated line items are converted
     * only when present: null stays null, and an empty list stays empty. The Java-style getter
     * names for the manager PIN and tips flags map to the Kotlin askForManagerPIN and
     * allowPayAppTips parameters. Any request subclass not listed throws IllegalArgumentException
     * naming its simple class name, before anything is sent.
     */
    @Suppress("kotlin:S6267")
    private fun RequestModel.toKotlinModel(): KotlinRequestModel =
        when (this) {
            is SalePayment -> KotlinSalePayment(
                requestId = requestId,
                amount = amount,
                currency = currency.toKotlinModel(),
                tip = tip,
                referenceNumber = referenceNumber,
                purchaseData = purchaseData?.toKotlinModel(),
                transactionId = transactionId,
            )

            is RefundPayment -> KotlinRefundPayment(
                requestId = requestId,
                askForManagerPIN = isAskForManagerPIN,
                amount = amount,
                currency = currency.toKotlinModel(),
                originalSaleId = originalSaleId,
                allocatedLineItems = allocatedLineItems?.map { it.toKotlinModel() },
            )

            is ReverseLastPayment -> KotlinReverseLastPayment(
                requestId = requestId,
                askForManagerPIN = isAskForManagerPIN,
            )

            is PrintReceipt -> KotlinPrintReceipt(
                requestId = requestId,
                paymentType = paymentType.toKotlinModel(),
                paymentId = paymentId,
                receiptType = receiptType.toKotlinModel(),
            )

            is PrintReceiptTemplate -> KotlinPrintReceiptTemplate(
                requestId = requestId,
                rows = rows.map { it.toKotlinModel() }
            )

            is PrintReceiptImage -> KotlinPrintReceiptImage(
                requestId = requestId,
                uri = uri
            )

            is SimplePayAppConfigRequest -> KotlinPayAppConfigRequest(
                requestId = requestId,
                receiptHandlingMode = receiptHandlingMode.toKotlinModel(),
                resultScreenMode = resultScreenMode.toKotlinModel(),
                allowPayAppTips = isAllowPayAppTips
            )

            is PayAppInfoRequest -> KotlinPayAppInfoRequest(requestId = requestId)

            else -> throw IllegalArgumentException(
                "Unknown request type: ${this::class.java.simpleName}"
            )
        }

    /**
     * Item wraps a single element, and Items wraps a list converted in order. Divider and Spacer
     * carry no payload and map to Kotlin singletons. Table converts its header cells and data rows
     * separately. Any other row type throws IllegalArgumentException naming its simple class name.
     */
    private fun ReceiptRow.toKotlinModel(): KotlinReceiptRow = when (this) {
        is ReceiptRow.Item -> KotlinReceiptRow.Item(item = item.toKotlinModel())
        is ReceiptRow.Items -> KotlinReceiptRow.Items(items = items.map { it.toKotlinModel() })
        is ReceiptRow.Divider -> KotlinReceiptRow.Divider
        is ReceiptRow.Spacer -> KotlinReceiptRow.Spacer
        is ReceiptRow.Table -> KotlinReceiptRow.Table(
            headerCells = headerCells.map { it.toKotlinModel() },
            rows = rows.map { it.toKotlinModel() }
        )

        else -> throw IllegalArgumentException("Unknown ReceiptRow: ${this::class.java.simpleName}")
    }

    /**
     * The element is converted with the text-only mapping, so header cells carry text and never
     * images or QR codes. The weight is copied unchanged.
     */
    private fun TableHeaderCell.toKotlinModel() = KotlinTableHeaderCell(
        element = element.toKotlinText(),
        weight = weight
    )

    /**
     * Each cell goes through the text-only mapping, so a table row of three text cells becomes a
     * Kotlin row of three text cells in the same order.
     */
    private fun TableRow.toKotlinModel() = KotlinTableRow(
        cells = cells.map { it.toKotlinText() })

    /**
     * Text delegates to the shared text mapping. Image keeps its uri and QrCode keeps its url, and
     * both convert their alignment. Any other element subclass throws IllegalArgumentException
     * naming its simple class name.
     */
    private fun RowElement.toKotlinModel(): KotlinRowElement = when (this) {
        is RowElement.Text -> toKotlinText()
        is RowElement.Image -> KotlinRowElement.Image(
            uri = uri,
            align = align.toKotlinModel()
        )

        is RowElement.QrCode -> KotlinRowElement.QrCode(
            url = url,
            align = align.toKotlinModel()
        )

        else -> throw IllegalArgumentException("Unknown RowElement: ${this::class.java.simpleName}")
    }

    /**
     * Shared by ordinary row elements, table header cells and table cells, so a change here
     * affects text in all three places.
     */
    private fun RowElement.Text.toKotlinText() = KotlinRowElement.Text(
        text = text,
        isBold = isBold,
        align = align.toKotlinModel()
    )

    /**
     * Maps the three alignments one to one. The when is exhaustive over the Java enum.
     */
    private fun Align.toKotlinModel(): KotlinAlign = when (this) {
        Align.LEFT -> KotlinAlign.LEFT
        Align.CENTER -> KotlinAlign.CENTER
        Align.RIGHT -> KotlinAlign.RIGHT
    }

    /**
     * Both lists are converted without safe calls, so this mapping expects them to be non-null.
     * The order of line items and discounts is preserved.
     */
    private fun PurchaseData.toKotlinModel() = KotlinPurchaseData(
        lineItems = lineItems.map { it.toKotlinModel() },
        discountItems = discountItems.map { it.toKotlinModel() }
    )

    /**
     * Code, description and amount are copied unchanged.
     */
    private fun DiscountItem.toKotlinModel() = KotlinDiscountItem(
        code = code,
        description = description,
        amount = amount
    )

    /**
     * Used for the allocated line items of a refund. The product id, allocated quantity, line
     * total and tax are copied unchanged.
     */
    private fun AllocatedLineItem.toKotlinModel() = KotlinAllocatedLineItem(
        externalProductId = externalProductId,
        allocatedQuantity = allocatedQuantity,
        allocatedLineTotal = allocatedLineTotal,
        allocatedTax = allocatedTax
    )

    /**
     * Builds the Kotlin product field by field from the nested Java product. The tax type is
     * converted only when present, and every other product field is copied as it is. The purchase
     * line type and the line amounts pass through without conversion.
     */
    private fun LineItem.toKotlinModel() = KotlinLineItem(
        product = KotlinProduct(
            name = product.name,
            description = product.description,
            externalProductId = product.externalProductId,
            category = product.category,
            unit = product.unit,
            unitGrossPrice = product.unitGrossPrice,
            unitNetPrice = product.unitNetPrice,
            taxRate = product.taxRate,
            taxType = product.taxType?.toKotlinModel(),
            taxCode = product.taxCode
        ),
        purchaseLineType = purchaseLineType,
        quantity = quantity,
        lineDiscountAmount = lineDiscountAmount,
        lineTaxAmount = lineTaxAmount,
        lineTotalAmount = lineTotalAmount
    )

    /**
     * The Java tax type exposes the Vat and VatExempt constants, and each maps to the Kotlin value
     * of the same name.
     */
    private fun TaxType.toKotlinModel(): KotlinTaxType = when (this) {
        TaxType.Vat -> KotlinTaxType.Vat
        TaxType.VatExempt -> KotlinTaxType.VatExempt
    }

    /**
     * Selects which copy of the receipt is printed, merchant or customer. It maps one to one.
     */
    private fun PrintReceipt.ReceiptType.toKotlinModel(): KotlinReceiptType = when (this) {
        PrintReceipt.ReceiptType.MERCHANT -> KotlinReceiptType.MERCHANT
        PrintReceipt.ReceiptType.CUSTOMER -> KotlinReceiptType.CUSTOMER
    }

    /**
     * Tells the payment app which kind of payment the payment id refers to: sale, refund or
     * reversal.
     */
    private fun PaymentType.toKotlinModel(): KotlinPaymentType = when (this) {
        PaymentType.SALE -> KotlinPaymentType.SALE
        PaymentType.REFUND -> KotlinPaymentType.REFUND
        PaymentType.REVERSAL -> KotlinPaymentType.REVERSAL
    }

    /**
     * Java enum constants map to Kotlin values nested in the config request, for example
     * ALWAYS_SHOW_ON_PAYMENT_FLOW to AlwaysShowOnPaymentFlow. The when is exhaustive, so a new
     * Java constant must be mapped here.
     */
    private fun SimplePayAppConfigRequest.ResultScreenMode.toKotlinModel(): ResultScreenMode = when (this) {
        SimplePayAppConfigRequest.ResultScreenMode.LEGACY -> ResultScreenMode.Legacy
        SimplePayAppConfigRequest.ResultScreenMode.ALWAYS_SHOW_ON_PAYMENT_FLOW ->
            ResultScreenMode.AlwaysShowOnPaymentFlow

        SimplePayAppConfigRequest.ResultScreenMode.ALWAYS_SHOW_DECLINED_ON_PAYMENT_FLOW ->
            ResultScreenMode.AlwaysShowDeclinedOnPaymentFlow
    }

    /**
     * Maps the four receipt handling modes one to one. For example, VIA_PRINT_RECEIPT_REQUESTS
     * becomes ViaPrintReceiptRequests.
     */
    private fun SimplePayAppConfigRequest.ReceiptHandlingMode.toKotlinModel(): ReceiptHandlingMode = when (this) {
        SimplePayAppConfigRequest.ReceiptHandlingMode.INCLUDED_ON_PAYMENT_FLOWS ->
            ReceiptHandlingMode.IncludedOnPaymentFlows

        SimplePayAppConfigRequest.ReceiptHandlingMode.VIA_PRINT_RECEIPT_REQUESTS -> ReceiptHandlingMode.ViaPrintReceiptRequests
        SimplePayAppConfigRequest.ReceiptHandlingMode.UNIFIED_EPOS_WITHOUT_DCC -> ReceiptHandlingMode.UnifiedEposWithoutDCC
        SimplePayAppConfigRequest.ReceiptHandlingMode.UNIFIED_EPOS_FULLY_COMPLIANT -> ReceiptHandlingMode.UnifiedEposFullyCompliant
    }

    /**
     * Uses named arguments, unlike its Kotlin-to-Java inverse. It is used for sale and refund
     * requests, whose currency is converted without a safe call.
     */
    private fun Currency.toKotlinModel() = KotlinCurrency(
        alphaCode = this.alphaCode,
        numericCode = this.numericCode,
        decimals = this.decimals
    )
    // endregion
}
