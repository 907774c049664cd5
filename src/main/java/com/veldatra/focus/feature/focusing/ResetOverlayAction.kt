/*
 * Tears down the leave overlay by cancelling the timer, setting startTime back to -1, detaching
 * the view and clearing the reference. With nothing shown it only resets the fields.
 */
package com.veldatra.focus.feature.focusing

import android.view.ViewGroup

/**
 * reset the leaving message view
 */
internal object ResetOverlayAction : () -> Unit {
    override fun invoke() {
        FocusingLeaveViewManager.timer?.cancel()
        FocusingLeaveViewManager.timer = null
        FocusingLeaveViewManager.startTime = -1L
        FocusingLeaveViewManager.overlayView?.let { view ->
            FocusingLeaveViewManager.windowManager.run {
                // Exceptions from removeView are swallowed, for example when the view is no longer
                // attached.
                try {
                    removeView(view)
                } catch (e: Exception) {
                }
            }
            (view.parent as? ViewGroup)?.removeView(view)
        }
        FocusingLeaveViewManager.overlayView = null
    }
}
