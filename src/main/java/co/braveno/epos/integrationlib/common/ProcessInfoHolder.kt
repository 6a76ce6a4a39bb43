/*
 * Tracks process-wide activity lifecycle state once init registers it with the application. A
 * started-activity counter feeds a state flow that reports whether any activity is visible;
 * onActivityStarted raises the counter and onActivityStopped lowers it. When the app's package
 * matches a handler app, it also keeps a weak reference to the latest created or resumed activity,
 * which callers read through getCurrentReceiverActivity.
 */
package co.braveno.epos.integrationlib.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import co.braveno.epos.models.mappers.HandlerApp
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal object ProcessInfoHolder : Application.ActivityLifecycleCallbacks {

    /**
     * Assigned in init before the callbacks are registered, so every callback sees it set; reading
     * it any earlier throws.
     */
    private var shouldUseActivity: Boolean by Delegates.notNull()

    private val startedActivityCount = MutableStateFlow(0)

    private var ref: WeakReference<Activity>? = null

    /**
     * Starts eagerly in GlobalScope and lives for the whole process; counts going 0, 1, 2, 1, 0
     * yield false, true, false, because equal values are not emitted again.
     */
    val isOnForeground: StateFlow<Boolean> = startedActivityCount
        .map(::isAppOnForeground)
        .flowOn(Dispatchers.Main.immediate)
        .stateIn(
            scope = GlobalScope,
            started = SharingStarted.Eagerly,
            initialValue = startedActivityCount.value.let(::isAppOnForeground)
        )

    internal fun getCurrentReceiverActivity(): Activity? {
        return ref?.get()
    }

    fun init(application: Application) {
        shouldUseActivity = HandlerApp.entries.map { it.packageName }.contains(application.packageName)
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only the first created activity is taken here; later activities replace it when they are
        // resumed.
        if (shouldUseActivity && ref == null) {
            ref = WeakReference(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount.update { it + 1 }
    }

    override fun onActivityResumed(activity: Activity) {
        if (shouldUseActivity) {
            ref = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount.update { it - 1 }
    }

    private fun isAppOnForeground(startedActivityCount: Int): Boolean {
        return startedActivityCount > 0
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
