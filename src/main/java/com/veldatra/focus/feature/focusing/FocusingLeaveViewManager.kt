/*
 * Shows a banner over other apps at the top of the screen with a 15-second countdown. show
 * inflates and adds the view, records startTime and starts a Timer whose InitTimerTask fires every
 * second. updateCountdown turns elapsed milliseconds into remaining seconds. All state sits in
 * this singleton's mutable fields, which ResetOverlayAction clears.
 */
package com.veldatra.focus.feature.focusing

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.veldatra.focus.R
import com.veldatra.focus.utils.appContext
import com.veldatra.focus.utils.clamp
import java.util.Timer

@SuppressLint("StaticFieldLeak")
@Suppress("DEPRECATION")
internal object FocusingLeaveViewManager {
    val windowManager: WindowManager =
        appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val layoutParams: WindowManager.LayoutParams

    var overlayView: FrameLayout? = null
    var timer: Timer? = null
    /**
     * -1 means no countdown is running; ResetOverlayAction restores it.
     */
    var startTime: Long = -1L


    init {
        layoutParams = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.TOP
            // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; older versions use
            // TYPE_PHONE.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            // Not focusable, so key input stays with whatever window is below.
            flags =
                (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            format = PixelFormat.TRANSLUCENT
        }
    }


    /**
     * Adds the overlay over other apps and counts down from now, refreshed each second.
     */
    fun show() {
        // Expects no overlay to be showing; ResetOverlayAction removes the previous one and clears
        // these fields.
        overlayView = LayoutInflater.from(appContext).inflate(R.layout.view_focusing_leave, null) as FrameLayout
        windowManager.addView(overlayView, layoutParams)
        startTime = System.currentTimeMillis()
        updateCountdown(0)
        // The first tick comes after 1 s and then every 1 s, on the Timer's own thread.
        timer = Timer().apply { schedule(InitTimerTask(), 1000, 1000) }
    }

    fun updateCountdown(elapsed: Long) {
        overlayView?.findViewById<TextView>(R.id.tv_countdown)?.apply {
            // Clamping keeps the value in 0..15. For example, 4,500 ms gives 4 and shows 11, while
            // 20,000 ms clamps to 15 and shows 0.
            val remainingSeconds = 15 - clamp(elapsed / 1000, 0L, 15L).toInt()
            val template = appContext.getText(R.string.leave_count_down).toString()
            text = String.format(template, remainingSeconds)
        }
    }

}
