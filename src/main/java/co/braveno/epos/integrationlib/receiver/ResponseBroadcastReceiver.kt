package co.braveno.epos.integrationlib.receiver

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.braveno.epos.integrationlib.EposRequestDispatcher
import co.braveno.epos.integrationlib.common.log
import co.braveno.epos.integrationlib.di.CompositionRootAccessor
import co.braveno.epos.integrationlib.di.compositionRoot
import co.braveno.epos.models.mappers.requestId
import co.braveno.epos.models.mappers.toResponseModel
import co.braveno.epos.models.response.ExtensionResponseModel
import co.braveno.epos.models.response.ResponseModel
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * This receiver is where all broadcast responses will be sent to. The host app receives
 * them through the onResponse method of its [EposResponseListener].
 */
internal class ResponseBroadcastReceiver : BroadcastReceiver(), CompositionRootAccessor {
    override fun onReceive(context: Context?, intent: Intent) {
        // goAsync keeps the broadcast alive past onReceive; every path must call finish() exactly
        // once.
        val result = goAsync()
        runCatching {
            intent.toResponseModel()
        }.onSuccess { response ->
            log(
                context = context,
                relatedRequestId = intent.requestId,
                tag = "ResponseBroadcastReceiver",
                log = "ResponseBroadcastReceiver - got response $response"
            )
            // Listeners are called on the main thread, and only after the root has been prepared.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    // init should have been called; the root is awaited as long as log() awaits it
                    val compositionRoot = withTimeout(20.seconds) {
                        this@ResponseBroadcastReceiver.compositionRoot.await()
                    }
                    when (response) {
                        is ResponseModel -> compositionRoot.listener.onResponse(response)
                        is ExtensionResponseModel -> compositionRoot.extensionListener?.onResponse(
                            response
                        )
                    }
                } finally {
                    // Reached once the listener returns or throws, or when init doesn't come in
                    // time, so the broadcast never stays pending.
                    result.finish()
                }
            }
        }.onFailure {
            log(
                context = context,
                intent.requestId,
                tag = "ResponseBroadcastReceiver",
                log = "Couldn't parse response ${it.stackTraceToString()}"
            )
            // Parse failures end the broadcast at once, without waiting for the root.
            result.finish()
        }
    }

    private fun log(context: Context?, relatedRequestId: String, tag: String, log: String) {
        // Logging is asynchronous and never delays onReceive or finish().
        GlobalScope.launch(Dispatchers.Main) {
            val requestDispatcher = runCatching {
                // init should have been called, so this should find it available
                withTimeout(20.seconds) {
                    this@ResponseBroadcastReceiver.compositionRoot.await().eposRequestDispatcherApi
                }
            }.getOrElse {
                // fallback if for some reason init wasn't called before this
                val app = context?.applicationContext as? Application ?: throw IllegalStateException(
                    "Timeout waiting for init to be called", it
                )
                // The fallback dispatcher is never in extension mode. Without an Application
                // context the exception above is thrown inside this coroutine.
                EposRequestDispatcher(app, false).also {
                    it.log(
                        tag = "ResponseBroadcastReceiver",
                        message = "init wasn't called before onReceive!"
                    )
                }
            }
            requestDispatcher.log(tag, log, relatedRequestId)
        }
    }
}
