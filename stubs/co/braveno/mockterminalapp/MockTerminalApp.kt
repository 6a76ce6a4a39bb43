// Stand-in for the pay app: the mocked terminal app that HandlerApp.INTERNAL_MOCKED_APP names. It is
// another program, so this small replacement runs beside the EPOS app on the Robolectric device and
// answers its requests through the real handler library. Compiled for the test and example runs only.
package co.braveno.mockterminalapp

import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import co.braveno.epos.models.mappers.HandlerApp
import co.braveno.epos.request.handlerlib.EposRequestHandler
import co.braveno.epos.request.handlerlib.Logger
import org.robolectric.Shadows.shadowOf

object MockTerminalApp {

    val handlerApp = HandlerApp.INTERNAL_MOCKED_APP

    @Volatile
    private var host: Application? = null

    /**
     * Installs the pay app on the device of [host] (its request receiver and its exported activity)
     * and, once per process as its Application.onCreate would, starts its handler library.
     */
    fun start(host: Application) {
        install(host, handlerApp)
        if (this.host == null) {
            EposRequestHandler.init(PayApplication(host, handlerApp.packageName), PrintingLogger) {
                MockRequestHandlers(this.host!!)
            }
        }
        this.host = host
    }

    /**
     * Installs [handlerApp]'s package with the components the integration library looks for.
     */
    fun install(host: Context, handlerApp: HandlerApp) {
        fun component(name: String) = ActivityInfo().apply {
            this.name = name
            packageName = handlerApp.packageName
            exported = true
            applicationInfo = ApplicationInfo().apply { packageName = handlerApp.packageName }
        }
        shadowOf(host.packageManager).installPackage(PackageInfo().apply {
            packageName = handlerApp.packageName
            applicationInfo = ApplicationInfo().apply { packageName = handlerApp.packageName }
            activities = arrayOf(component(handlerApp.componentName))
            receivers = arrayOf(component("co.braveno.epos.request.handlerlib.receiver.RequestBroadcastReceiver"))
        })
    }

    /**
     * The pay app's Application: it shares the device's context but has the pay app's package name.
     */
    class PayApplication(host: Context, private val packageName: String) : Application() {
        init {
            attachBaseContext(host)
        }

        override fun getPackageName() = packageName
    }

    object PrintingLogger : Logger {
        override fun i(tag: String, message: String) = println("[pay app] I/$tag: $message")

        override fun w(tag: String, message: String) = println("[pay app] W/$tag: $message")

        override fun e(tag: String, message: String) = println("[pay app] E/$tag: $message")
    }
}
