/*
 * Drives EposRequestDispatcherApi end to end under Robolectric. Most tests start MockTerminalApp,
 * call init with a collecting response listener, the extension listener and the owner "owner",
 * then send one request. Each test then checks the outgoing Intent that the shadow Application
 * recorded, and the response that later lands in responses or extensionResponses. Foreground
 * requests leave as a started activity, while background ones leave as a broadcast to the
 * handler's request receiver. Replies come from other threads, so tests wait with awaitUntil.
 * Foreground state is read from ProcessInfoHolder.isOnForeground, which launch and stopActivities
 * move by taking activities through their lifecycle.
 */
package co.braveno.epos.integrationlib

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.core.content.FileProvider
import co.braveno.epos.awaitUntil
import co.braveno.epos.integrationlib.common.FailureSendingRequest
import co.braveno.epos.integrationlib.common.ProcessInfoHolder
import co.braveno.epos.integrationlib.common.SentSuccessfully
import co.braveno.epos.integrationlib.di.CompositionRootAccessor
import co.braveno.epos.integrationlib.di.compositionRoot
import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.common.HostStatus
import co.braveno.epos.models.internal.InternalRequestModel
import co.braveno.epos.models.internal.toInternalRequestModel
import co.braveno.epos.models.mappers.HandlerApp
import co.braveno.epos.models.mappers.isInternalRequest
import co.braveno.epos.models.mappers.modelData
import co.braveno.epos.models.mappers.requestId
import co.braveno.epos.models.mappers.requestingLibVersion
import co.braveno.epos.models.mappers.requestingOwner
import co.braveno.epos.models.mappers.requestingPackage
import co.braveno.epos.models.mappers.toRequestModel
import co.braveno.epos.models.request.HostStatusRequest
import co.braveno.epos.models.request.PayAppConfigRequest
import co.braveno.epos.models.request.PrintReceiptImage
import co.braveno.epos.models.request.SalePayment
import co.braveno.epos.models.response.ExtensionResponseModel
import co.braveno.epos.models.response.ForegroundRequestCalledFromBackground
import co.braveno.epos.models.response.HostStatusResponse
import co.braveno.epos.models.response.PayAppConfigResponse
import co.braveno.epos.models.response.PrintReceiptResponse
import co.braveno.epos.models.response.ResponseModel
import co.braveno.epos.models.response.SalePaymentResponse
import co.braveno.mockterminalapp.MockAppActivity
import co.braveno.mockterminalapp.MockTerminalApp
import java.io.File
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Robolectric simulates the Application, broadcasts, activity starts and the main looper in the
 * JVM, and shadowOf(app) exposes every intent that was sent or started.
 */
@RunWith(RobolectricTestRunner::class)
class IntegrationLibraryTest {

    /**
     * The Robolectric application plays the integrating app, and its packageName is what every
     * request must carry as requestingPackage.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by the listener given to init. Tests wait for it to be non-empty and then call
     * single(), so a second response to the same request fails the test.
     */
    private val responses = mutableListOf<ResponseModel>()
    /**
     * Kept apart from responses so a test can show that an extension response reaches only this
     * list.
     */
    private val extensionResponses = mutableListOf<ExtensionResponseModel>()
    private val extensionListener = object : EposExtensionResponseListener {
        override fun onResponse(response: ExtensionResponseModel) {
            extensionResponses += response
        }
    }
    private val activities = mutableListOf<ActivityController<*>>()
    /**
     * The tip of 1.50 is below the amount of 12.50, and both have two decimals, matching the
     * currency's 2 digits. RequestRulesTest shows that other values are refused at construction.
     * "sale-1" is the request id the started intent must echo.
     */
    private val sale = SalePayment("sale-1", BigDecimal("12.50"), Currency("EUR", "978", 2), tip = BigDecimal("1.50"))
    /**
     * Class name of the handler library's receiver. The init log and background requests target
     * it, and only the package changes with the handler app.
     */
    private val requestReceiver = "co.braveno.epos.request.handlerlib.receiver.RequestBroadcastReceiver"

    /**
     * The host defaults to the test application. The refusing-broadcast test passes its own
     * Application so that sending fails.
     */
    private fun init(host: Application = app) =
        EposRequestDispatcherApi.init(host, { responses += it }, extensionListener, "owner")

    /**
     * setup() takes the activity through create, start and resume, which is what makes
     * ProcessInfoHolder report the foreground.
     */
    private fun launch(activity: Class<out Activity>, intent: Intent? = null) {
        activities += Robolectric.buildActivity(activity, intent).setup()
    }

    /**
     * Foreground state updates asynchronously, so the loop idles the main looper until the flag
     * flips. A foreground request sent before this point is answered with
     * ForegroundRequestCalledFromBackground instead, as a later test shows.
     */
    private fun onForeground() {
        launch(Activity::class.java)
        awaitUntil { ProcessInfoHolder.isOnForeground.value }
    }

    /**
     * Every outgoing request intent must carry the request id, the integrating app's package, the
     * library version string and the owner given to init.
     */
    private fun assertRequestExtras(intent: Intent, requestId: String) {
        assertEquals(requestId, intent.requestId)
        assertEquals(app.packageName, intent.requestingPackage)
        assertEquals("1.4.6", intent.requestingLibVersion)
        assertEquals("owner", intent.requestingOwner)
    }

    @After
    fun stopActivities() {
        // Pause, stop and destroy in that order. ProcessInfoHolder is reached statically, so its
        // state outlives a single test, and the next test must start from the background.
        activities.forEach { it.pause().stop().destroy() }
        awaitUntil { !ProcessInfoHolder.isOnForeground.value }
    }

    @Test
    fun `init prepares the root, tracks the app's activities and logs to the pay app`() {
        MockTerminalApp.start(app)
        val dispatcher = init()

        // single() requires exactly one internal-request broadcast after init. It is a Log
        // internal request carrying "init called!", sent to the request receiver in
        // MockTerminalApp's package.
        val log = shadowOf(app).broadcastIntents.single { it.isInternalRequest }
        assertEquals(ComponentName("co.braveno.mockterminalapp", requestReceiver), log.component)
        assertEquals("init called!", (log.toInternalRequestModel() as InternalRequestModel.Log).message)
        // The log's id is generated, so it is compared with itself. The checks that matter here
        // are the package, version and owner extras.
        assertRequestExtras(log, log.requestId)
        // compositionRoot is a suspending lookup, hence runBlocking. assertSame shows that init
        // returns the very dispatcher the root holds.
        runBlocking { assertSame(dispatcher, object : CompositionRootAccessor {}.compositionRoot.await().eposRequestDispatcherApi) }
        // Launching an activity only after init and still seeing the foreground flag shows that
        // init started tracking the app's activities.
        onForeground()
    }

    @Test
    fun `a foreground request starts the handler app's activity and its response reaches the listener`() {
        MockTerminalApp.start(app)
        val dispatcher = init()
        onForeground()

        // request returns SentSuccessfully at once, and the actual answer arrives later through
        // the listener.
        assertSame(SentSuccessfully, dispatcher.request(sale))

        // nextStartedActivity removes the recorded intent, so it can be read only once.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("co.braveno.terminal.FOREGROUND_REQUEST", started.action)
        assertEquals(ComponentName("co.braveno.mockterminalapp", "co.braveno.mockterminalapp.MockAppActivity"), started.component)
        // An activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(sale, started.toRequestModel())
        assertRequestExtras(started, "sale-1")

        // Launching MockAppActivity with the started intent plays the handler app's screen, and
        // its reply comes back to the listener.
        launch(MockAppActivity::class.java, started)
        awaitUntil { responses.isNotEmpty() }
        val approved = responses.single() as SalePaymentResponse.Approved
        assertEquals("sale-1", approved.requestId)
        // BigDecimal equality also compares scale, so the amount must come back as 12.50, not
        // 12.5.
        assertEquals(BigDecimal("12.50"), approved.amount)
    }

    @Test
    fun `a background request is broadcast to the highest-priority handler app`() {
        MockTerminalApp.start(app)
        // With two handler apps present, the broadcast goes to PAY_APP_V3's package. That makes
        // PAY_APP_V3 the higher-priority choice over the MockTerminalApp one.
        MockTerminalApp.install(app, HandlerApp.PAY_APP_V3)
        val dispatcher = init()
        // A config request travels by broadcast and needs no foreground, so this test never calls
        // onForeground.
        val request = PayAppConfigRequest("config-1", PayAppConfigRequest.ReceiptHandlingMode.IncludedOnPaymentFlows,
            PayAppConfigRequest.ResultScreenMode.AlwaysShowOnPaymentFlow)

        assertSame(SentSuccessfully, dispatcher.request(request))

        // init's log broadcast is also in the list, so the request is taken as the latest one.
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals("co.braveno.terminal.REQUEST", sent.action)
        assertEquals(ComponentName("com.teya.terminal", requestReceiver), sent.component)
        assertEquals(request, sent.toRequestModel())
        assertRequestExtras(sent, "config-1")
        awaitUntil { responses.isNotEmpty() }
        // IncludedOnPaymentFlows yields merchantAutoReceiptPrintingOn true. The Java test sends
        // VIA_PRINT_RECEIPT_REQUESTS and gets false.
        assertTrue((responses.single() as PayAppConfigResponse).merchantAutoReceiptPrintingOn)
    }

    @Test
    fun `extension responses reach the extension listener, which extension requests need`() {
        MockTerminalApp.start(app)

        // An extension request needs no foreground and returns SentSuccessfully right away.
        assertSame(SentSuccessfully, init().extensionRequest(HostStatusRequest("host-1")))
        awaitUntil { extensionResponses.isNotEmpty() }
        assertEquals(HostStatusResponse("host-1", HostStatus.Online), extensionResponses.single())
        // An extension response never reaches the ordinary response listener.
        assertTrue(responses.isEmpty())

        // This init passes no extension listener, so extensionRequest refuses with
        // IllegalArgumentException when it is called.
        val withoutExtension = EposRequestDispatcherApi.init(app) { responses += it }
        assertThrows(IllegalArgumentException::class.java) { withoutExtension.extensionRequest(HostStatusRequest("host-2")) }
    }

    @Test
    fun `an undecodable response reaches no listener`() {
        MockTerminalApp.start(app)
        init()
        // A hand-built response sent straight to the library's own ResponseBroadcastReceiver,
        // whose payload type no decoder knows.
        val response = Intent("co.braveno.terminal.RESPONSE")
            .setComponent(ComponentName(app, "co.braveno.epos.integrationlib.receiver.ResponseBroadcastReceiver"))
        response.modelData = """{"type":"unknown"}"""
        response.requestId = "lost-1"
        app.sendBroadcast(response)

        // When the library fails to decode a response, it reports this through an internal request
        // whose modelData contains the request id. Waiting for that report ensures the receiver
        // has run before the test asserts that no listener heard anything.
        awaitUntil { shadowOf(app).broadcastIntents.any { it.isInternalRequest && "lost-1" in it.modelData } }
        assertTrue(responses.isEmpty() && extensionResponses.isEmpty())
    }

    @Test
    fun `without a handler app nothing is sent`() {
        // MockTerminalApp is not started here, so no handler app is found.
        val dispatcher = init()
        onForeground()

        assertFalse(dispatcher.isPaymentAppAvailable())
        // The failure is returned synchronously, and no activity is started.
        assertSame(FailureSendingRequest.HandlerAppNotAvailable, dispatcher.request(sale))
        assertNull(shadowOf(app).nextStartedActivity)

        // Installing a handler app after init turns availability true without a new init, so
        // availability is checked on each call.
        MockTerminalApp.install(app, MockTerminalApp.handlerApp)
        assertTrue(dispatcher.isPaymentAppAvailable())
    }

    @Test
    fun `a foreground request from the background starts nothing and the listener is told`() {
        MockTerminalApp.start(app)

        // No activity is launched, yet sending still reports success, and the refusal arrives as a
        // response.
        assertSame(SentSuccessfully, init().request(sale))

        awaitUntil { responses.isNotEmpty() }
        assertEquals("sale-1", (responses.single() as ForegroundRequestCalledFromBackground).requestId)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun `a failure while sending is returned as Unknown`() {
        MockTerminalApp.start(app)
        // Wraps the real application through attachBaseContext and makes every sendBroadcast
        // throw, to make a send fail.
        val refusing = object : Application() {
            init {
                attachBaseContext(app)
            }

            override fun sendBroadcast(intent: Intent) = throw SecurityException("broadcast refused")
        }
        // A config request goes out by sendBroadcast, so it hits the throwing override.
        val request = PayAppConfigRequest("config-2", PayAppConfigRequest.ReceiptHandlingMode.ViaPrintReceiptRequests,
            PayAppConfigRequest.ResultScreenMode.AlwaysShowOnPaymentFlow)

        val result = init(refusing).request(request)

        // The exception is caught and returned inside Unknown rather than thrown to the caller.
        assertTrue((result as FailureSendingRequest.Unknown).throwable is SecurityException)
    }

    @Test
    fun `a file of the app is handed to the pay app by content uri`() {
        MockTerminalApp.start(app)
        val image = File(app.filesDir, "receipt.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The file lives in filesDir, and the uri is built with the library's FileProvider
        // authority.
        val uri = FileProvider.getUriForFile(app, "co.braveno.epos.teyafileprovider", image)

        // Reading the bytes back first shows that the provider serves the file, so a later failure
        // points at the request path.
        assertEquals(listOf<Byte>(1, 2, 3), app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.toList())
        // The uri goes as a string. The app is never brought to the foreground, yet the reply is
        // Success, not ForegroundRequestCalledFromBackground.
        init().request(PrintReceiptImage("image-1", uri.toString()))
        awaitUntil { responses.isNotEmpty() }
        assertEquals(PrintReceiptResponse.Success("image-1"), responses.single())
    }
}
