/*
 * Runs the simplejava facade of the dispatcher against MockTerminalApp. Requests built from
 * simplejava models must leave as the same intents the Kotlin models produce, and replies must
 * come back as simplejava response types. Payloads are checked by decoding each sent intent with
 * toRequestModel and comparing it with a hand-built Kotlin twin, imported under Kotlin-prefixed
 * aliases. Other checks cover the owner extra, routing to the two listeners, and refusal of model
 * types the mapper cannot convert. @Before starts MockTerminalApp for every test, and @After
 * destroys launched activities and waits until ProcessInfoHolder leaves the foreground.
 */
package co.braveno.epos.integrationlib

import android.app.Activity
import co.braveno.epos.awaitUntil
import co.braveno.epos.integrationlib.common.ProcessInfoHolder
import co.braveno.epos.integrationlib.simplejava.EposExtensionResponseListener
import co.braveno.epos.integrationlib.simplejava.EposRequestDispatcherApi
import co.braveno.epos.integrationlib.simplejava.RequestSendingResult
import co.braveno.epos.integrationlib.simplejava.models.common.Currency
import co.braveno.epos.integrationlib.simplejava.models.common.HostStatus
import co.braveno.epos.integrationlib.simplejava.models.request.Align
import co.braveno.epos.integrationlib.simplejava.models.request.ExtensionRequestModel
import co.braveno.epos.integrationlib.simplejava.models.request.HostStatusRequest
import co.braveno.epos.integrationlib.simplejava.models.request.PayAppConfigRequest
import co.braveno.epos.integrationlib.simplejava.models.request.PrintReceiptTemplate
import co.braveno.epos.integrationlib.simplejava.models.request.ReceiptRow
import co.braveno.epos.integrationlib.simplejava.models.request.RequestModel
import co.braveno.epos.integrationlib.simplejava.models.request.RowElement
import co.braveno.epos.integrationlib.simplejava.models.request.SalePayment
import co.braveno.epos.integrationlib.simplejava.models.request.TableHeaderCell
import co.braveno.epos.integrationlib.simplejava.models.request.TableRow
import co.braveno.epos.integrationlib.simplejava.models.response.ExtensionResponseModel
import co.braveno.epos.integrationlib.simplejava.models.response.HostStatusResponse
import co.braveno.epos.integrationlib.simplejava.models.response.PayAppConfigResponse
import co.braveno.epos.integrationlib.simplejava.models.response.ResponseModel
import co.braveno.epos.integrationlib.simplejava.models.response.SalePaymentResponse
import co.braveno.epos.models.mappers.requestingOwner
import co.braveno.epos.models.mappers.toRequestModel
import co.braveno.mockterminalapp.MockAppActivity
import co.braveno.mockterminalapp.MockTerminalApp
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import co.braveno.epos.models.request.Align as KotlinAlign
import co.braveno.epos.models.request.PrintReceiptTemplate as KotlinPrintReceiptTemplate
import co.braveno.epos.models.request.ReceiptRow as KotlinReceiptRow
import co.braveno.epos.models.request.RowElement as KotlinRowElement
import co.braveno.epos.models.request.SalePayment as KotlinSalePayment
import co.braveno.epos.models.request.TableHeaderCell as KotlinTableHeaderCell
import co.braveno.epos.models.request.TableRow as KotlinTableRow

@RunWith(RobolectricTestRunner::class)
class JavaIntegrationLibraryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val responses = mutableListOf<ResponseModel>()
    private val extensionResponses = mutableListOf<ExtensionResponseModel>()
    /**
     * The Java listener interface is implemented here as a SAM lambda.
     */
    private val extensionListener = EposExtensionResponseListener { extensionResponses += it }
    private val activities = mutableListOf<ActivityController<*>>()
    /**
     * The facade exposes SentSuccessfully as a singleton through getInstance, and the assertSame
     * checks rely on that single instance.
     */
    private val sent = RequestSendingResult.SentSuccessfully.getInstance()

    /**
     * Runs before each test, so a handler app is always available here.
     */
    @Before
    fun startPayApp() = MockTerminalApp.start(app)

    @After
    fun stopActivities() {
        activities.forEach { it.pause().stop().destroy() }
        awaitUntil { !ProcessInfoHolder.isOnForeground.value }
    }

    @Test
    fun `foreground requests go out as the Kotlin models and responses come back as the Java ones`() {
        // No extension listener and no owner are given, so the sale's intent later carries a null
        // owner.
        val dispatcher = EposRequestDispatcherApi.init(app) { responses += it }
        activities += Robolectric.buildActivity(Activity::class.java).setup()
        // Foreground requests need the foreground flag set first.
        awaitUntil { ProcessInfoHolder.isOnForeground.value }
        // The same element is reused in the header and the row. Bold and CENTER are non-default
        // values, so the mapping must carry both.
        val text = RowElement.Text("Tea", true, Align.CENTER)
        // The template covers a QrCode item, the Java Divider singleton and a table with a header
        // weight of 2.
        val template = PrintReceiptTemplate("template-1", listOf(
            ReceiptRow.Item(RowElement.QrCode("https://example.org", Align.RIGHT)), ReceiptRow.Divider.INSTANCE,
            ReceiptRow.Table(listOf(TableHeaderCell(text, 2f)), listOf(TableRow(listOf(text)))),
        ))

        assertSame(sent, dispatcher.request(template))
        val kotlinText = KotlinRowElement.Text("Tea", true, KotlinAlign.CENTER)
        // Data-class equality against the Kotlin twin shows that the mapping keeps every field.
        // Divider.INSTANCE must become the Kotlin Divider object.
        assertEquals(KotlinPrintReceiptTemplate("template-1", listOf(
            KotlinReceiptRow.Item(KotlinRowElement.QrCode("https://example.org", KotlinAlign.RIGHT)), KotlinReceiptRow.Divider,
            KotlinReceiptRow.Table(listOf(KotlinTableHeaderCell(kotlinText, 2f)), listOf(KotlinTableRow(listOf(kotlinText)))),
        )), shadowOf(app).nextStartedActivity.toRequestModel())

        // Here the tip is passed by position as the fourth argument.
        assertSame(sent, dispatcher.request(SalePayment("sale-1", BigDecimal("8.00"), Currency("EUR", "978", 2), BigDecimal("1.00"))))
        val started = shadowOf(app).nextStartedActivity
        // Because init got no owner, the extra is absent.
        assertNull(started.requestingOwner)
        assertEquals(BigDecimal("1.00"), (started.toRequestModel() as KotlinSalePayment).tip)

        // MockAppActivity answers the started sale. The Approved reply is then converted into the
        // simplejava SalePaymentResponse.
        activities += Robolectric.buildActivity(MockAppActivity::class.java, started).setup()
        awaitUntil { responses.isNotEmpty() }
        val approved = responses.single() as SalePaymentResponse.Approved
        assertEquals("sale-1", approved.requestId)
        // The currency must be mapped back into the simplejava Currency, not the Kotlin one.
        assertEquals(Currency("EUR", "978", 2), approved.currency)
    }

    @Test
    fun `background requests carry the owner and extension responses reach the Java extension listener`() {
        val dispatcher = EposRequestDispatcherApi.init(app, { responses += it }, extensionListener, "owner")
        // This is true because startPayApp ran before the test.
        assertTrue(dispatcher.isPaymentAppAvailable())

        assertSame(sent, dispatcher.request(PayAppConfigRequest("config-1",
            PayAppConfigRequest.ReceiptHandlingMode.VIA_PRINT_RECEIPT_REQUESTS, PayAppConfigRequest.ResultScreenMode.ALWAYS_SHOW_ON_PAYMENT_FLOW)))
        // The config request is the latest broadcast, and it carries the owner given to init.
        assertEquals("owner", shadowOf(app).broadcastIntents.last().requestingOwner)
        assertSame(sent, dispatcher.extensionRequest(HostStatusRequest("host-1")))

        // Both replies arrive on their own schedule, so the test waits for both lists.
        awaitUntil { responses.isNotEmpty() && extensionResponses.isNotEmpty() }
        // VIA_PRINT_RECEIPT_REQUESTS yields false. The Kotlin test's IncludedOnPaymentFlows yields
        // true.
        assertEquals(false, (responses.single() as PayAppConfigResponse).isMerchantAutoReceiptPrintingOn)
        assertEquals(HostStatusResponse("host-1", HostStatus.ONLINE), extensionResponses.single())
    }

    @Test
    fun `a request type the mapper does not know is refused`() {
        val dispatcher = EposRequestDispatcherApi.init(app, { responses += it }, extensionListener)
        // Implements both interfaces but is none of the known model classes, so neither mapping
        // has a case for it.
        val unknown = object : RequestModel, ExtensionRequestModel {
            override fun getRequestId() = "unknown-1"
        }

        assertThrows(IllegalArgumentException::class.java) { dispatcher.request(unknown) }
        // The extension entry point refuses it in the same way as request does.
        assertThrows(IllegalArgumentException::class.java) { dispatcher.extensionRequest(unknown) }
    }
}
