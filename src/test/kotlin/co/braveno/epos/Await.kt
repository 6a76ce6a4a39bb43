package co.braveno.epos

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [condition] holds: the libraries answer from background threads, and
 * broadcasts and main-thread coroutines run when the main looper is idled.
 */
fun awaitUntil(condition: () -> Boolean) {
    // The ten-second wall-clock limit fails the test rather than hanging it. The short sleep gives
    // background threads room between idles.
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
