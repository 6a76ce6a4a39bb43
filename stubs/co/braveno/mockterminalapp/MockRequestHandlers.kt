// Stand-in for the pay app's payment logic (see MockTerminalApp): it answers every request with the
// response type that belongs to it, computed from the request's own data and from the sales it has
// approved. No card is read and nothing is sent to an acquirer.
package co.braveno.mockterminalapp

import android.content.Context
import android.net.Uri
import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.common.HostStatus
import co.braveno.epos.models.request.ActiveSummaryRequest
import co.braveno.epos.models.request.BackgroundRequest
import co.braveno.epos.models.request.CloseActiveSummaryRequest
import co.braveno.epos.models.request.ForegroundRequest
import co.braveno.epos.models.request.HostStatusRequest
import co.braveno.epos.models.request.MerchantDataRequest
import co.braveno.epos.models.request.PayAppConfigRequest
import co.braveno.epos.models.request.PayAppConfigRequest.ReceiptHandlingMode.IncludedOnPaymentFlows
import co.braveno.epos.models.request.PayAppInfoRequest
import co.braveno.epos.models.request.PrintReceipt
import co.braveno.epos.models.request.PrintReceiptImage
import co.braveno.epos.models.request.PrintReceiptTemplate
import co.braveno.epos.models.request.RefundPayment
import co.braveno.epos.models.request.ReverseLastPayment
import co.braveno.epos.models.request.SalePayment
import co.braveno.epos.models.response.ActiveSummaryResponse
import co.braveno.epos.models.response.BaseResponseModel
import co.braveno.epos.models.response.CardBrandSummary
import co.braveno.epos.models.response.CloseActiveSummaryResponse
import co.braveno.epos.models.response.ExtendedData
import co.braveno.epos.models.response.HostStatusResponse
import co.braveno.epos.models.response.MerchantDataResponse
import co.braveno.epos.models.response.PayAppConfigResponse
import co.braveno.epos.models.response.PrintReceiptResponse
import co.braveno.epos.models.response.RefundPaymentResponse
import co.braveno.epos.models.response.ResponseModel
import co.braveno.epos.models.response.ReverseLastPaymentResponse
import co.braveno.epos.models.response.SalePaymentResponse
import co.braveno.epos.models.response.SummaryData
import co.braveno.epos.models.response.SummaryDataItem
import co.braveno.epos.request.handlerlib.BackgroundRequestHandler
import co.braveno.epos.request.handlerlib.ForegroundRequestHandler
import java.math.BigDecimal
import java.util.Collections
import java.util.Locale
import java.util.TimeZone

class MockRequestHandlers(private val context: Context) : BackgroundRequestHandler, ForegroundRequestHandler {

    override suspend fun handle(
        requestModel: ForegroundRequest,
        requestingPackage: String,
        requestingOwner: String?,
    ): ResponseModel = with(requestModel) {
        val now = System.currentTimeMillis()
        when (this) {
            is SalePayment -> SalePaymentResponse.Approved(
                requestId, now, amount, tip, currency, null, "sale-$requestId", transactionId ?: requestId, null, card,
            ).also { sales += it }

            is RefundPayment -> if (sales.none { it.saleId == originalSaleId }) {
                RefundPaymentResponse.Failed(requestId, now, null, RefundPaymentResponse.Failed.Reason.INVALID_SALE_ID,
                    amount, currency, null, null, null)
            } else {
                RefundPaymentResponse.Approved(requestId, now, amount, currency, null, "refund-$requestId", null, card)
            }

            is ReverseLastPayment -> sales.removeLastOrNull()
                ?.let { ReverseLastPaymentResponse.Approved(requestId, now, "reversal-${it.saleId}") }
                ?: ReverseLastPaymentResponse.Failed(requestId, now, null, ReverseLastPaymentResponse.Failed.Reason.FAILED)

            is PrintReceipt -> printed(requestId, "$receiptType receipt of $paymentType $paymentId")
            is PrintReceiptTemplate -> printed(requestId, rows.joinToString("\n"))
        }
    }

    override suspend fun handle(
        requestModel: BackgroundRequest,
        requestingPackage: String,
        requestingOwner: String?,
    ): BaseResponseModel = with(requestModel) {
        when (this) {
            is PayAppConfigRequest -> config(requestId, receiptHandlingMode == IncludedOnPaymentFlows)
            is PayAppInfoRequest -> config(requestId, receiptsPrinted = true)
            is PrintReceiptImage -> runCatching { context.contentResolver.openInputStream(Uri.parse(uri))!!.use { it.readBytes() } }
                .fold({ printed(requestId, "image of ${it.size} bytes") }) {
                    PrintReceiptResponse.Failure(requestId, PrintReceiptResponse.Failure.Reason.UNKNOWN)
                }

            is HostStatusRequest -> HostStatusResponse(requestId, HostStatus.Online)
            is MerchantDataRequest -> MerchantDataResponse.Success(
                requestId, "mock-terminal", "mock-merchant", "mock-store", "Mock merchant", "Mock street 1", "Mock city",
            )

            is ActiveSummaryRequest -> summary(null)?.let { ActiveSummaryResponse.Success(requestId, it) }
                ?: ActiveSummaryResponse.Failure(requestId, ActiveSummaryResponse.Failure.Reason.NO_ACTIVE_SESSION)

            is CloseActiveSummaryRequest -> summary(System.currentTimeMillis())
                ?.let { CloseActiveSummaryResponse.Success(requestId, it).also { sales.clear() } }
                ?: CloseActiveSummaryResponse.Failure(requestId, CloseActiveSummaryResponse.Failure.Reason.NO_ACTIVE_SESSION)
        }
    }

    private fun printed(requestId: String, receipt: String): PrintReceiptResponse {
        println("[pay app printer]\n$receipt")
        return PrintReceiptResponse.Success(requestId)
    }

    private fun config(requestId: String, receiptsPrinted: Boolean) = PayAppConfigResponse(
        requestId, listOf(EUR), TimeZone.getDefault(), Locale.getDefault().language,
        merchantAutoReceiptPrintingOn = receiptsPrinted, customerAutoReceiptPrintingOn = receiptsPrinted, hasPrinter = true,
    )

    /**
     * Totals of the sales approved since the session opened, per currency; null when there are none.
     */
    private fun summary(endDate: Long?): SummaryData? = synchronized(sales) {
        if (sales.isEmpty()) return null
        SummaryData(sales.minOf { it.creationDateEpochTimestamp }, endDate, sales.groupBy { it.currency }.map { (currency, sold) ->
            val total = sold.sumOf { it.amount }
            SummaryDataItem(currency, sold.sumOf { it.tip }, total, BigDecimal.ZERO, total,
                listOf(CardBrandSummary(card.cardBrand!!, total, sold.size)))
        })
    }

    companion object {
        private val EUR = Currency("EUR", "978", 2)
        private val card = ExtendedData(null, "MOCK", "CONTACTLESS", "DEBIT", null, null, null, "00", false, null)
        private val sales = Collections.synchronizedList(mutableListOf<SalePaymentResponse.Approved>())
    }
}
