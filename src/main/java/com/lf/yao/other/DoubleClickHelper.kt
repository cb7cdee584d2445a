/*
 * One shared timer serves the whole process, so any two calls from anywhere count as a pair.
 */
package com.lf.yao.other

import android.os.SystemClock

/**
 * Tells a second press within 1.5 s from a first one, e.g. back twice to leave.
 */
object DoubleClickHelper {

    private const val TIME = 1500L
    private var lastTime = 0L

    /** True when the previous call was less than 1.5 s ago; that pair is then used up. */
    fun isOnDoubleClick(): Boolean {
        val now = SystemClock.uptimeMillis()
        // E.g. calls at 1000 ms and 2200 ms: 1200 < 1500, so the second returns true. A third call
        // at 2300 ms finds lastTime reset to 0 and returns false.
        if (lastTime != 0L && now - lastTime < TIME) {
            lastTime = 0L
            return true
        }
        lastTime = now
        return false
    }
}
