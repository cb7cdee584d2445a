/*
 * Setup and waiting helpers shared by the Robolectric tests. backend() runs first in each test. It
 * starts BackendStandIn once and points both base URL fields at it. It also makes Retrofit treat
 * the JVM as Android and clears FileProvider's cached roots. The waiting helpers all drive the
 * paused main looper: idle() runs what is due now, later() moves its clock forward, waitFor()
 * polls for worker-thread results, and settle() lets unwatched answers land.
 */
package com.lf.yao

import android.os.Looper
import android.os.SystemClock
import androidx.core.content.FileProvider
import com.lf.config.net.Constant
import com.lf.config.net.NConstant
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn

/** Shared by the tests: the backend stand-in at its local address, and waits that keep the main looper turning. */
object TestSupport {
    fun backend() {
        BackendStandIn.ensureStarted()
        // Both base URL fields are pointed at the same local server.
        Constant.XyUrl = BackendStandIn.URL
        NConstant.XyUrl = BackendStandIn.URL
        retrofitAsOnAndroid()
        // Each test has its own external files folder; FileProvider would keep the first test's.
        val roots = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (roots.get(null) as MutableMap<*, *>).clear()
    }

    /** Retrofit answers on the main thread only on the platform it sees as Android ("Dalvik"), as on a device. */
    private fun retrofitAsOnAndroid() {
        val vm = System.getProperty("java.vm.name")
        // Retrofit's Platform picks its platform when the class is first loaded. The property is
        // swapped just around Class.forName and restored in finally even if loading throws. If
        // Platform was already loaded, the swap has no effect.
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform")
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds, as network answers arrive from worker threads. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        // A wall-clock deadline, because answers come from real threads and not from the looper's
        // clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            // Fails with the reason once the deadline passes. Otherwise it sleeps 20 ms so worker
            // threads get time before the next idle.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Lets answers already on their way, which nothing on screen waits for, reach the main looper. */
    fun settle() = repeat(10) {
        Thread.sleep(100)
        idle()
    }

    /** Moves the clock on, running what the main looper had delayed until then. */
    fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    /**
     * Uptime as the main looper sees it, which later() moves forward.
     */
    fun now() = SystemClock.uptimeMillis()
}
