/*
 * Checks that the library's ResponseBroadcastReceiver always finishes its asynchronous broadcast:
 * after a timeout when init was never called, and right away when the listener throws. respond
 * sends a PrintReceiptResponse intent to this app and idles the main looper so the receiver runs.
 * It then returns a probe on the future of the receiver's PendingResult. The order matters: the
 * first response must arrive before any init in this process.
 */
package co.braveno.epos.integrationlib

import android.os.Looper
import co.braveno.epos.models.mappers.toIntent
import co.braveno.epos.models.response.PrintReceiptResponse
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult

/**
 * Apart from IntegrationLibraryTest: the first response must reach a process where init was never
 * called.
 */
@RunWith(RobolectricTestRunner::class)
class ResponseBroadcastEndTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Delivers a response and returns whether its broadcast has been finished.
     */
    private fun respond(requestId: String): () -> Boolean {
        // The response is addressed to this app's own package with no owner, as the pay app would
        // send it.
        app.sendBroadcast(PrintReceiptResponse.Success(requestId).toIntent(app.packageName, "1.4.6", null))
        shadowOf(Looper.getMainLooper()).idle()
        val receiver = shadowOf(app).registeredReceivers
            .single { it.broadcastReceiver.javaClass.simpleName == "ResponseBroadcastReceiver" }.broadcastReceiver
        val pendingResult = shadowOf(receiver).originalPendingResult
        // The shadow completes this future when finish() is called on the PendingResult.
        return { Shadow.extract<ShadowBroadcastPendingResult>(pendingResult).future.isDone }
    }

    @Test
    fun `a response broadcast ends when init never comes and when the listener throws`() {
        val beforeInit = respond("print-1")
        // Without a dispatcher, the broadcast is still held open right after delivery.
        assertFalse(beforeInit())
        // Idling for 20 seconds of looper time moves the clock past the receiver's wait, and the
        // broadcast ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(beforeInit())

        // The listener throws through error(), and the broadcast must still end as soon as the
        // looper is idled.
        EposRequestDispatcherApi.init(app) { error("listener failed") }
        assertTrue(respond("print-2")())
    }
}
