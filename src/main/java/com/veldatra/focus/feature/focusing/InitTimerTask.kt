/*
 * Runs on the Timer thread each second and moves to the main thread through the overlay view's
 * post. There checkTimeout refreshes the countdown or, past 15 s, resets the overlay. If no
 * overlay is left, the reset is run directly.
 */
package com.veldatra.focus.feature.focusing

import com.veldatra.focus.utils.runOnMainThread
import java.util.TimerTask

/**
 * check timeout
 */
internal class InitTimerTask : TimerTask() {
    override fun run() {
        FocusingLeaveViewManager.overlayView?.post { checkTimeout() }
            ?: runOnMainThread(ResetOverlayAction)
    }

    companion object {
        @JvmStatic
        fun checkTimeout() {
            val elapsed = System.currentTimeMillis() - FocusingLeaveViewManager.startTime

            when {
                // For example, 15,001 ms resets, while exactly 15,000 ms still shows 0.
                elapsed > 15000 -> {
                    runOnMainThread(ResetOverlayAction)
                }

                else -> {
                    FocusingLeaveViewManager.updateCountdown(elapsed)
                }
            }
        }

    }
}
