/*
 * Round-trips every request and response model through an Android Intent. Each request goes
 * through toIntent with a handler app and an owner and is read back with toRequestModel. Each
 * response goes through toIntent with a package, a version and a null owner and is read back with
 * toResponseModel. Data-class equality must hold after the trip. The fixtures mix filled and null
 * optional fields, sealed subclasses, objects, enums, BigDecimals of various scales and a
 * TimeZone, so every nested type's encoding is exercised.
 */
package co.braveno.epos.models

import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.common.HostStatus
import co.braveno.epos.models.common.LineItem
import co.braveno.epos.models.common.PaymentType
import co.braveno.epos.models.common.Product
import co.braveno.epos.models.common.PurchaseData
import co.braveno.epos.models.common.PurchaseLineTypeEnum
import co.braveno.epos.models.mappers.HandlerApp
import co.braveno.epos.models.mappers.toIntent
import co.braveno.epos.models.mappers.toRequestModel
import co.braveno.epos.models.mappers.toResponseModel
import co.braveno.epos.models.request.ActiveSummaryRequest
import co.braveno.epos.models.request.CloseActiveSummaryRequest
import co.braveno.epos.models.request.HostStatusRequest
import co.braveno.epos.models.request.PayAppConfigRequest
import co.braveno.epos.models.request.PayAppInfoRequest
import co.braveno.epos.models.request.PrintReceipt
import co.braveno.epos.models.request.PrintReceiptImage
import co.braveno.epos.models.request.PrintReceiptTemplate
import co.braveno.epos.models.request.ReceiptRow
import co.braveno.epos.models.request.RefundPayment
import co.braveno.epos.models.request.ReverseLastPayment
import co.braveno.epos.models.request.RowElement
import co.braveno.epos.models.request.SalePayment
import co.braveno.epos.models.request.TableHeaderCell
import co.braveno.epos.models.request.TableRow
import co.braveno.epos.models.response.ActiveSummaryResponse
import co.braveno.epos.models.response.CardBrandSummary
import co.braveno.epos.models.response.CardVerificationMethod
import co.braveno.epos.models.response.CloseActiveSummaryResponse
import co.braveno.epos.models.response.DccData
import co.braveno.epos.models.response.EposDisabledResponse
import co.braveno.epos.models.response.ExtendedData
import co.braveno.epos.models.response.HostStatusResponse
import co.braveno.epos.models.response.LibrariesVersionMismatch
import co.braveno.epos.models.response.MerchantDataResponse
import co.braveno.epos.models.response.PayAppBusy
import co.braveno.epos.models.response.PayAppConfigResponse
import co.braveno.epos.models.response.PayAppNotConfiguredError
import co.braveno.epos.models.response.PrintReceiptResponse
import co.braveno.epos.models.response.RefundPaymentResponse
import co.braveno.epos.models.response.ReverseLastPaymentResponse
import co.braveno.epos.models.response.SalePaymentResponse
import co.braveno.epos.models.response.SummaryData
import co.braveno.epos.models.response.SummaryDataItem
import java.math.BigDecimal
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IntentRoundTripTest {

    /**
     * Shared by requests, responses, DccData and the summary items.
     */
    private val eur = Currency("EUR", "978", 2)
    /**
     * isBold and align are set away from their defaults, so both must be carried through the
     * intent.
     */
    private val text = RowElement.Text("Total", isBold = true, align = co.braveno.epos.models.request.Align.RIGHT)
    /**
     * The last value is a sealed subtype of CardVerificationMethod, which must be restored as the
     * same subtype.
     */
    private val extendedData =
        ExtendedData("412345", "VISA", "CHIP", "DEBIT", "PT", "A1", "A0000000031010", "00", false, CardVerificationMethod.OnlinePin)
    /**
     * The second field is null, and the list nests down to CardBrandSummary, so a nullable field
     * and deep lists are both covered.
     */
    private val summary = SummaryData(
        1L, null,
        listOf(SummaryDataItem(eur, BigDecimal("1.10"), BigDecimal("2"), BigDecimal("3.30"), BigDecimal("5.30"),
            listOf(CardBrandSummary("VISA", BigDecimal("5.30"), 2)))),
    )

    @Test
    fun `every request and response survives the trip through an intent`() {
        val app = RuntimeEnvironment.getApplication()
        // Most optional fields are null, and the integer fields are set, so nulls and numbers are
        // both covered.
        val product = Product("Tea", null, "p1", "drinks", null, 250, null, 23, null, null)
        // One of each request type. Sale and refund values keep two decimals and a tip below the
        // amount, which their constructors require.
        val requests = listOf(
            SalePayment("s", BigDecimal("12.50"), eur, BigDecimal("0.50"), "ref",
                PurchaseData(listOf(LineItem(product, PurchaseLineTypeEnum.Product, 1.0, 0, null, 250)), emptyList()), "tx"),
            RefundPayment("r", true, BigDecimal("3.20"), eur, "sale"),
            @Suppress("DEPRECATION") ReverseLastPayment("v", false),
            PrintReceipt("p", PaymentType.REFUND, "pay", PrintReceipt.ReceiptType.CUSTOMER),
            PrintReceiptTemplate("t", listOf(ReceiptRow.Item(RowElement.Image("content://x/y.png")), ReceiptRow.Spacer,
                ReceiptRow.Table(listOf(TableHeaderCell(text, 2f)), listOf(TableRow(listOf(text)))))),
            PayAppConfigRequest("c", PayAppConfigRequest.ReceiptHandlingMode.ViaPrintReceiptRequests,
                PayAppConfigRequest.ResultScreenMode.AlwaysShowOnPaymentFlow, allowPayAppTips = true),
            PayAppInfoRequest("i"),
            PrintReceiptImage("m", "content://x/z.png"),
            HostStatusRequest("h"),
            ActiveSummaryRequest("a"),
            CloseActiveSummaryRequest("cl"),
        )
        for (request in requests) {
            // Each request must come back equal. A failing request is reported on its own.
            assertEquals(request, request.toIntent(app, HandlerApp.PAY_APP_V3, "owner").toRequestModel())
        }

        // The rate has four decimals. BigDecimal equality compares scale, so it must return as
        // 1.1765 with scale 4.
        val dcc = DccData(BigDecimal("14.70"), Currency("USD", "840", 2), BigDecimal("1.1765"), BigDecimal("0.35"), "rate")
        // Approved and Failed variants for each payment response. The Failed cases carry mostly
        // nulls and BigDecimal.ZERO.
        val responses = listOf(
            SalePaymentResponse.Approved("s", 1L, BigDecimal("12.50"), BigDecimal("0.50"), eur, "4123**", "sale", "ext", dcc, extendedData),
            SalePaymentResponse.Failed("s", null, null, SalePaymentResponse.Failed.Reason.DECLINED, null, null, BigDecimal.ZERO, null, null, null, null),
            RefundPaymentResponse.Approved("r", 2L, BigDecimal("3.20"), eur, null, "refund", null, extendedData),
            RefundPaymentResponse.Failed("r", null, null, RefundPaymentResponse.Failed.Reason.WRONG_MANAGER_PIN, null, null, null, null, null),
            ReverseLastPaymentResponse.Approved("v", 3L, "rev"),
            ReverseLastPaymentResponse.Failed("v", null, null, ReverseLastPaymentResponse.Failed.Reason.CANCELLED),
            PayAppConfigResponse("c", listOf(eur), TimeZone.getTimeZone("Europe/Lisbon"), "pt", true, false, true),
            PayAppNotConfiguredError("n"),
            LibrariesVersionMismatch("l", "1.4.6", "1.4.5"),
            EposDisabledResponse("d"),
            PayAppBusy("b", "other"),
            PrintReceiptResponse.Success("p"),
            PrintReceiptResponse.Failure("p", PrintReceiptResponse.Failure.Reason.OUT_OF_PAPER),
            HostStatusResponse("h", HostStatus.Offline),
            ActiveSummaryResponse.Success("a", summary),
            ActiveSummaryResponse.Failure("a", ActiveSummaryResponse.Failure.Reason.NO_ACTIVE_SESSION),
            CloseActiveSummaryResponse.Success("cl", summary),
            CloseActiveSummaryResponse.Failure("cl", CloseActiveSummaryResponse.Failure.Reason.NETWORK_ERROR),
            MerchantDataResponse.Success("md", "t", "m", "s", "Cafe", "Street 1", "Lisbon"),
            MerchantDataResponse.Failure("md"),
        )
        // Every response uses the same fixed package and version, and a null owner.
        for (response in responses) {
            assertEquals(response, response.toIntent("co.braveno.epos", "1.4.6", null).toResponseModel())
        }
    }
}
