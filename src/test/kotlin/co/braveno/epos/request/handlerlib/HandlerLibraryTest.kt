/*
 * Tests the handler library running as the pay app inside a Robolectric process. Requests reach it
 * as broadcasts or through processForegroundIntent, and its answers are read back from the
 * broadcasts Robolectric records. The library is initialised once, with a PayApplication over the
 * test Application, a logger that records lines and a background handler that records calls. The
 * companion keeps these records and the initialized flag, and nothing here clears them. Each test
 * therefore uses request ids of its own and looks up results only by id.
 */
package co.braveno.epos.request.handlerlib

import android.content.ComponentName
import android.content.Intent
import co.braveno.epos.awaitUntil
import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.internal.InternalRequestModel
import co.braveno.epos.models.internal.InternalRequestModel.Log.Severity
import co.braveno.epos.models.internal.toIntent
import co.braveno.epos.models.mappers.HandlerApp
import co.braveno.epos.models.mappers.OldPayAppConfigRequest
import co.braveno.epos.models.mappers.V2PayAppConfigRequest
import co.braveno.epos.models.mappers.modelData
import co.braveno.epos.models.mappers.requestId
import co.braveno.epos.models.mappers.requestingLibVersion
import co.braveno.epos.models.mappers.requestingOwner
import co.braveno.epos.models.mappers.toIntent
import co.braveno.epos.models.mappers.toRequestModel
import co.braveno.epos.models.mappers.toResponseModel
import co.braveno.epos.models.request.BackgroundRequest
import co.braveno.epos.models.request.BaseRequestModel
import co.braveno.epos.models.request.ForegroundRequest
import co.braveno.epos.models.request.PayAppConfigRequest
import co.braveno.epos.models.request.PayAppConfigRequest.ReceiptHandlingMode
import co.braveno.epos.models.request.PayAppConfigRequest.ResultScreenMode
import co.braveno.epos.models.request.PayAppInfoRequest
import co.braveno.epos.models.request.PrintReceipt
import co.braveno.epos.models.request.SalePayment
import co.braveno.epos.models.response.BaseResponseModel
import co.braveno.epos.models.response.LibrariesVersionMismatch
import co.braveno.epos.models.response.PayAppBusy
import co.braveno.epos.models.response.PayAppNotConfiguredError
import co.braveno.epos.models.response.PrintReceiptResponse
import co.braveno.epos.models.response.ResponseModel
import co.braveno.mockterminalapp.MockTerminalApp
import java.math.BigDecimal
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HandlerLibraryTest {

    companion object {
        /**
         * Synchronized, because the test reads these lists while the library's logger and handlers
         * append to them. Each entry is formatted "I/tag: message", so tests can check whole lines
         * with `in`.
         */
        private val logged: MutableList<String> = Collections.synchronizedList(mutableListOf())
        /**
         * Holds each call as (request, requesting package, requesting owner), exactly as the
         * handler received them.
         */
        private val handled: MutableList<Triple<BaseRequestModel, String, String?>> = Collections.synchronizedList(mutableListOf())
        private val logger = object : Logger {
            override fun i(tag: String, message: String) { logged += "I/$tag: $message" }
            override fun w(tag: String, message: String) { logged += "W/$tag: $message" }
            override fun e(tag: String, message: String) { logged += "E/$tag: $message" }
        }
        /**
         * Records every call and answers PayAppNotConfiguredError with the same request id. A
         * request that gets this answer must have passed through the handler.
         */
        private val backgroundHandler = BackgroundRequestHandler { request, requestingPackage, requestingOwner ->
            handled += Triple(request, requestingPackage, requestingOwner)
            PayAppNotConfiguredError(request.requestId)
        }
        /**
         * Keeps init to one call per companion, the way the pay app starts the library once per
         * process.
         */
        private var initialized = false
    }

    private val app = RuntimeEnvironment.getApplication()
    private val payApp = HandlerApp.INTERNAL_MOCKED_APP
    private val eur = Currency("EUR", "978", 2)

    /**
     * The pay app starts the handler library once per process, in its Application.onCreate.
     */
    @Before
    fun startPayApp() {
        if (!initialized) {
            // The PayApplication carries the mocked app's package name, so the library acts as
            // that pay app. The last argument supplies the background handler.
            EposRequestHandler.init(MockTerminalApp.PayApplication(app, payApp.packageName), logger) { backgroundHandler }
            initialized = true
        }
    }

    /**
     * Keeps only response broadcasts for this request id. Each one must be addressed to the EPOS
     * app's ResponseBroadcastReceiver and must echo the requesting library version 1.4.6 and the
     * owner "owner". The matching broadcasts are then decoded.
     */
    private fun responsesTo(requestId: String): List<BaseResponseModel> = shadowOf(app).broadcastIntents
        .filter { it.action == "co.braveno.terminal.RESPONSE" && it.requestId == requestId }
        .onEach {
            assertEquals(ComponentName(app.packageName, "co.braveno.epos.integrationlib.receiver.ResponseBroadcastReceiver"), it.component)
            assertEquals("1.4.6", it.requestingLibVersion)
            assertEquals("owner", it.requestingOwner)
        }
        .map { it.toResponseModel() }

    /**
     * singleOrNull gives null both when there was no call and when there was more than one, so a
     * duplicate call also fails the equality checks. A synchronized list must be locked by hand
     * while it is iterated.
     */
    private fun handledRequest(requestId: String) = synchronized(handled) { handled.singleOrNull { it.first.requestId == requestId } }

    /**
     * Builds the intent that starts the pay app's activity, always with owner "owner".
     */
    private fun foreground(request: BaseRequestModel) = request.toIntent(app, payApp, "owner")

    @Test
    fun `init starts the collection, so a background request reaches the app's handler and is answered`() {
        // init logs the handler library's own version, 1.4.5, which differs from the requesting
        // 1.4.6.
        assertTrue("I/EposRequestHandler: init called - version 1.4.5" in logged)

        app.sendBroadcast(PayAppInfoRequest("info-1").toIntent(app, payApp, "owner"))

        // Handling is asynchronous, so the test polls until the answer has been broadcast.
        awaitUntil { responsesTo("info-1").isNotEmpty() }
        // The requesting package is the test app's own package, because the broadcast was sent
        // from app.
        assertEquals(Triple(PayAppInfoRequest("info-1"), app.packageName, "owner"), handledRequest("info-1"))
        assertEquals(listOf(PayAppNotConfiguredError("info-1")), responsesTo("info-1"))
    }

    @Test
    fun `an undecodable request answers a version mismatch and old config requests are recovered`() {
        // Replaces the model with a type the handler library cannot decode.
        val undecodable = PayAppInfoRequest("new-1").toIntent(app, payApp, "owner").apply { modelData = """{"type":"FromTheFuture"}""" }
        app.sendBroadcast(undecodable)
        app.sendBroadcast(OldPayAppConfigRequest("old-1", enableReceiptFullControl = true, allowPayAppTips = true).toIntent(app, payApp, "owner"))
        app.sendBroadcast(V2PayAppConfigRequest("v2-1", ReceiptHandlingMode.ViaPrintReceiptRequests).toIntent(app, payApp, "owner"))

        awaitUntil { listOf("new-1", "old-1", "v2-1").all { responsesTo(it).isNotEmpty() } }
        // Answered with both versions, requesting first (1.4.6), then the handler's (1.4.5).
        assertEquals(listOf(LibrariesVersionMismatch("new-1", "1.4.6", "1.4.5")), responsesTo("new-1"))
        // The undecodable request never reaches the handler.
        assertEquals(null, handledRequest("new-1"))
        @Suppress("DEPRECATION")
        assertEquals(PayAppConfigRequest("old-1", ReceiptHandlingMode.UnifiedEposWithoutDCC, ResultScreenMode.Legacy, true), handledRequest("old-1")!!.first)
        @Suppress("DEPRECATION")
        assertEquals(PayAppConfigRequest("v2-1", ReceiptHandlingMode.ViaPrintReceiptRequests, ResultScreenMode.Legacy, false), handledRequest("v2-1")!!.first)
    }

    @Test
    fun `foreground requests are answered one at a time`() {
        // A var, because the handler reads it on each call; reassigning it decides how later
        // requests end.
        var gate = CompletableDeferred<ResponseModel>()
        val received = Collections.synchronizedList(mutableListOf<Triple<ForegroundRequest, String, String?>>())
        val handler = ForegroundRequestHandler { request, requestingPackage, requestingOwner ->
            received += Triple(request, requestingPackage, requestingOwner)
            gate.await()
        }
        val first = PrintReceipt("print-1", co.braveno.epos.models.common.PaymentType.SALE, "sale-1", PrintReceipt.ReceiptType.CUSTOMER)
        // The background callback throws, so any decodable request that sent the pay app to the
        // background would fail the test.
        fun process(request: BaseRequestModel) = EposRequestHandler.processForegroundIntent({ error("stays on") }, foreground(request)) { handler }

        // print-1 reaches the handler and stays suspended on the gate.
        process(first)
        awaitUntil { received.isNotEmpty() }
        // Sent while print-1 is pending, so it should be refused as busy.
        process(SalePayment("sale-2", BigDecimal("1.00"), eur))
        process(first)
        awaitUntil { responsesTo("sale-2").isNotEmpty() && logged.any { "id print-1 same id" in it } }
        // Completing the gate lets print-1's handler return its answer.
        gate.complete(PrintReceiptResponse.Success("print-1"))

        awaitUntil { responsesTo("print-1").isNotEmpty() }
        assertEquals(listOf(Triple(first, app.packageName, "owner")), received.toList())
        // The busy answer names the request that holds the pay app, print-1.
        assertEquals(listOf(PayAppBusy("sale-2", "print-1")), responsesTo("sale-2"))
        assertEquals(listOf(PrintReceiptResponse.Success("print-1")), responsesTo("print-1"))

        // a request whose handling is cancelled frees the pay app for the next one
        gate = CompletableDeferred<ResponseModel>().apply { cancel() }
        // The gate is already cancelled, so the handler's await throws as soon as sale-4 arrives.
        process(SalePayment("sale-4", BigDecimal("1.00"), eur))
        // The two received requests are print-1 and sale-4.
        awaitUntil { received.size == 2 }
        // Already completed, so print-2 is answered at once; this shows the cancelled sale-4
        // released the pay app.
        gate = CompletableDeferred(PrintReceiptResponse.Success("print-2"))
        process(first.copy(requestId = "print-2"))
        awaitUntil { responsesTo("print-2").isNotEmpty() }
        assertEquals(listOf(PrintReceiptResponse.Success("print-2")), responsesTo("print-2"))
    }

    @Test
    fun `an undecodable foreground intent goes to the background and answers a mismatch, other intents are ignored`() {
        var wentToBackground = 0
        val undecodable = foreground(SalePayment("sale-3", BigDecimal("1.00"), eur)).apply { modelData = "{}" }
        // The handler factory throws, proving that neither intent here asks for a handler.
        fun process(intent: Intent) = EposRequestHandler.processForegroundIntent({ wentToBackground++ }, intent) { error("no handler") }

        // An intent that is not a request produces no background call and no answer.
        process(Intent("android.intent.action.MAIN"))
        assertEquals(0, wentToBackground)
        assertFalse(shadowOf(app).broadcastIntents.any { it.action == "co.braveno.terminal.RESPONSE" })
        process(undecodable)

        // The undecodable request sends the pay app to the background exactly once and is answered
        // with a version mismatch.
        assertEquals(1, wentToBackground)
        assertEquals(listOf(LibrariesVersionMismatch("sale-3", "1.4.6", "1.4.5")), responsesTo("sale-3"))
    }

    @Test
    fun `internal log requests end in the logger at their severity`() {
        // Log requests go out as broadcasts; the owner may be null.
        fun log(severity: Severity, related: String?, owner: String?) = app.sendBroadcast(
            InternalRequestModel.Log("log-$severity", related, severity, "Epos", "message $severity").toIntent(app, payApp, owner),
        )

        log(Severity.INFO, "sale-1", "owner")
        log(Severity.WARN, null, "owner")
        log(Severity.ERROR, "sale-2", null)

        // Waits for the error line, then checks all three lines.
        awaitUntil { logged.any { it.startsWith("E/Epos") } }
        // The tag comes from the request. The "Owner='…'" part appears only when an owner is set,
        // and "Related request id …" only when a related id is set. Example: WARN with no related
        // id gives "Owner='owner': message WARN", and ERROR with no owner gives "Related request
        // id sale-2: message ERROR".
        assertTrue("I/Epos: [EPOS_LOG] Owner='owner' Related request id sale-1: message INFO" in logged)
        assertTrue("W/Epos: [EPOS_LOG] Owner='owner': message WARN" in logged)
        assertTrue("E/Epos: [EPOS_LOG] Related request id sale-2: message ERROR" in logged)
    }
}
