/*
 * Checks the handler library's broadcast path for a foreground request. EposRequestHandler.init
 * installs the pay-app side with a background handler, and a SalePayment intent is then broadcast
 * to its RequestBroadcastReceiver with the REQUEST action. The receiver is expected to turn it
 * into a start of the handler app's activity with the FOREGROUND_REQUEST action,
 * FLAG_ACTIVITY_NEW_TASK, the same model and the same owner. The background handler must not see
 * it.
 */
package co.braveno.epos.request.handlerlib

import android.content.ComponentName
import android.content.Intent
import co.braveno.epos.awaitUntil
import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.mappers.HandlerApp
import co.braveno.epos.models.mappers.requestingOwner
import co.braveno.epos.models.mappers.toIntent
import co.braveno.epos.models.mappers.toRequestModel
import co.braveno.epos.models.request.BackgroundRequest
import co.braveno.epos.models.request.SalePayment
import co.braveno.epos.models.response.PayAppNotConfiguredError
import co.braveno.epos.request.handlerlib.receiver.RequestBroadcastReceiver
import co.braveno.mockterminalapp.MockTerminalApp
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Apart from HandlerLibraryTest: Robolectric records a started activity only for the current test's
 * Application, and the pay app's handler library is started once per process.
 */
@RunWith(RobolectricTestRunner::class)
class ForegroundForwardingTest {

    @Test
    fun `a foreground request that arrives by broadcast starts the handler app's activity`() {
        val app = RuntimeEnvironment.getApplication()
        val payApp = HandlerApp.INTERNAL_MOCKED_APP
        val handled = mutableListOf<BackgroundRequest>()
        // The handler records every request it gets and answers PayAppNotConfiguredError. Any
        // wrongly routed foreground request would show up in handled.
        EposRequestHandler.init(MockTerminalApp.PayApplication(app, payApp.packageName), MockTerminalApp.PrintingLogger) {
            BackgroundRequestHandler { request, _, _ -> PayAppNotConfiguredError(request.requestId).also { handled += request } }
        }
        val sale = SalePayment("sale-1", BigDecimal("5.00"), Currency("EUR", "978", 2))

        // setAction replaces the action toIntent set, and the component points at the receiver in
        // the pay app's package.
        app.sendBroadcast(sale.toIntent(app, payApp, "owner").setAction("co.braveno.terminal.REQUEST")
            .setComponent(ComponentName(payApp.packageName, RequestBroadcastReceiver::class.java.name)))

        // Peeking leaves the intent in place, so nextStartedActivity can take it afterwards.
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals("co.braveno.terminal.FOREGROUND_REQUEST", started.action)
        assertEquals(ComponentName(payApp.packageName, payApp.componentName), started.component)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(sale, started.toRequestModel())
        assertEquals("owner", started.requestingOwner)
        // The sale went straight to the activity and never passed through the background handler.
        assertTrue(handled.isEmpty())
    }
}
