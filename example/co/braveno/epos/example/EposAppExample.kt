// Example: an EPOS app using the SDK against the stand-in pay app of stubs/, on a Robolectric device.
// Robolectric's JUnit runner is its host; run it with the README's example command.
package co.braveno.epos.example

import android.app.Activity
import co.braveno.epos.awaitUntil
import co.braveno.epos.integrationlib.EposExtensionResponseListener
import co.braveno.epos.integrationlib.EposRequestDispatcherApi
import co.braveno.epos.integrationlib.common.ProcessInfoHolder
import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.request.HostStatusRequest
import co.braveno.epos.models.request.PayAppConfigRequest
import co.braveno.epos.models.request.SalePayment
import co.braveno.epos.models.response.ExtensionResponseModel
import co.braveno.mockterminalapp.MockAppActivity
import co.braveno.mockterminalapp.MockTerminalApp
import java.math.BigDecimal
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import co.braveno.epos.integrationlib.simplejava.EposRequestDispatcherApi as JavaEposRequestDispatcherApi
import co.braveno.epos.integrationlib.simplejava.models.common.Currency as JavaCurrency
import co.braveno.epos.integrationlib.simplejava.models.request.SalePayment as JavaSalePayment

/**
 * RobolectricTestRunner runs this class on the JVM with a simulated Android application and main
 * looper, so the SDK and the pay app activity run in one process.
 */
@RunWith(RobolectricTestRunner::class)
class EposAppExample {

    /**
     * One application instance is shared by MockTerminalApp, both dispatchers and the shadow that
     * hands out started intents.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Running total of responses seen by received; it is never reset, so each awaitResponses call
     * passes the cumulative count, from 1 up to 4 in order.
     */
    private var responses = 0

    /**
     * Single sink for the Kotlin listener, the extension listener and the Java dispatcher's
     * listener, so every response raises the same counter.
     */
    private fun received(response: Any) {
        println("EPOS app <- $response")
        responses++
    }

    /**
     * Does the system's part: the pay app's activity is launched with the intent the EPOS app started.
     */
    private fun launchPayAppActivity() {
        // nextStartedActivity takes the intent most recently started on the shadow application,
        // and setup drives the activity through create, start and resume, which is when it
        // receives that intent.
        Robolectric.buildActivity(MockAppActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /**
     * Because it tests equality, the count passed must be the total expected so far, not the
     * number for this step.
     */
    private fun awaitResponses(count: Int) = awaitUntil { responses == count }

    /**
     * Logs only the simple class name of what the dispatcher call returned, not its contents.
     */
    private fun sent(request: String, result: Any) = println("$request -> ${result::class.simpleName}")

    @Test
    fun run() {
        // The pay app side is started on the same application before any dispatcher exists.
        MockTerminalApp.start(app)
        val dispatcher = EposRequestDispatcherApi.init(
            app,
            listener = ::received,
            extensionListener = object : EposExtensionResponseListener {
                override fun onResponse(response: ExtensionResponseModel) = received(response)
            },
            ownerPackage = "co.braveno.epos.example.owner",
        )
        // Only printed; the run carries on whatever it reports.
        println("payment app available: ${dispatcher.isPaymentAppAvailable()}")
        // The EPOS app is on screen; the library has noticed it once the main thread has run.
        Robolectric.buildActivity(Activity::class.java).setup()
        awaitUntil { ProcessInfoHolder.isOnForeground.value }
        val eur = Currency("EUR", "978", 2)

        // A sale of 12.50 with a tip of 1.50; its response is awaited only after the pay app
        // activity has been launched from the started intent.
        sent("SalePayment", dispatcher.request(SalePayment("sale-1", BigDecimal("12.50"), eur, tip = BigDecimal("1.50"))))
        launchPayAppActivity()
        awaitResponses(1)

        val config = PayAppConfigRequest(
            "config-1",
            PayAppConfigRequest.ReceiptHandlingMode.ViaPrintReceiptRequests,
            PayAppConfigRequest.ResultScreenMode.AlwaysShowOnPaymentFlow,
        )
        // Unlike the sales, no activity is launched before waiting, so this reply reaches the
        // counter without one and brings it to 2.
        sent("PayAppConfigRequest", dispatcher.request(config))
        awaitResponses(2)

        // Sent through extensionRequest; its reply is counted through received like the others,
        // bringing the total to 3.
        sent("HostStatusRequest", dispatcher.extensionRequest(HostStatusRequest("host-1")))
        awaitResponses(3)

        // runCatching keeps the run going if building a sale whose tip equals its amount fails;
        // nothing is sent either way, so the counter stays at 3.
        runCatching { SalePayment("sale-2", BigDecimal("5.00"), eur, tip = BigDecimal("5.00")) }
            .onFailure { println("SalePayment with a tip of 5.00 on 5.00 refused: ${it.message}") }

        // A second dispatcher through the Java facade, given only a response listener that feeds
        // the same counting sink.
        val javaDispatcher = JavaEposRequestDispatcherApi.init(app, ::received)
        val javaSale = JavaSalePayment("sale-3", BigDecimal("7.25"), JavaCurrency("EUR", "978", 2))
        // As with the Kotlin sale, the reply needs the launched activity, and it becomes the
        // fourth response.
        sent("Java SalePayment", javaDispatcher.request(javaSale))
        launchPayAppActivity()
        awaitResponses(4)
    }
}
