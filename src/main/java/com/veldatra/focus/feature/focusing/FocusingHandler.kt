package com.veldatra.focus.feature.focusing

import android.os.Handler
import android.os.Looper
import android.os.Message

class FocusingHandler(val listener: OnMsgListener) : Handler(Looper.getMainLooper()) {
    companion object {
        private const val MSG_UPDATE_FPS_CPU = 1001
        private const val MSG_UPDATE_BATTERY = 1002

        const val noMessage = 0
    }

    /**
     * Existing messages are removed first so repeated calls never stack duplicate tick chains.
     */
    fun scheduleMessages(immediate: Boolean) {
        removeMessages(MSG_UPDATE_FPS_CPU)
        when (immediate) {
            true -> sendEmptyMessage(MSG_UPDATE_FPS_CPU)
            // Delayed start: the first second tick arrives after 1000 ms and the first minute tick
            // after 60000 ms.
            false -> sendEmptyMessageDelayed(MSG_UPDATE_FPS_CPU, 1000)
        }

        removeMessages(MSG_UPDATE_BATTERY)
        when (immediate) {
            true -> sendEmptyMessage(MSG_UPDATE_BATTERY)
            false -> sendEmptyMessageDelayed(MSG_UPDATE_BATTERY, 60000)
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            // Each tick reschedules itself, so ticks continue until the messages are removed from
            // this main-looper handler.
            MSG_UPDATE_FPS_CPU -> {
                listener.onSecondTick()
                removeMessages(MSG_UPDATE_FPS_CPU)
                sendEmptyMessageDelayed(MSG_UPDATE_FPS_CPU, 1000)
            }

            MSG_UPDATE_BATTERY -> {
                listener.onMinuteTick()
                removeMessages(MSG_UPDATE_BATTERY)
                sendEmptyMessageDelayed(MSG_UPDATE_BATTERY, 60000)
            }
        }
    }
}
