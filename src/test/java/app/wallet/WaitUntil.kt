package app.wallet

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds: the fetches answer from IO threads. */
fun waitUntil(done: () -> Boolean) {
    // The 10 s cap turns a fetch that never answers into a "timed out" failure instead of a hang.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        // The sleep gives IO threads time to post their results.
        Thread.sleep(10)
    }
}
