/*
 * Drives two repeating ticks on the main looper, a one-second tick and a one-minute tick, each
 * reported to the listener. scheduleMessages starts or restarts both chains. Each handled tick
 * re-posts itself, so once started the ticks keep repeating, and nothing here stops them.
 */
package com.veldatra.focus.feature.focusing

import android.os.Handler
import android.os.Looper
import android.os.Message

class FocusingHandler(val listener: OnMsgListener) : Handler(Looper.getMainLooper()) {
    companion object {
        private const val MSG_SECOND_TICK = 1001
        private const val MSG_MINUTE_TICK = 1002

        const val noMessage = 0
    }

    /**
     * Clearing pending messages first leaves one chain of each kind. With immediate true both
     * ticks fire on the next loop pass, otherwise after 1 s and 60 s.
     */
    fun scheduleMessages(immediate: Boolean) {
        removeMessages(MSG_SECOND_TICK)
        when (immediate) {
            true -> sendEmptyMessage(MSG_SECOND_TICK)
            false -> sendEmptyMessageDelayed(MSG_SECOND_TICK, 1000)
        }

        removeMessages(MSG_MINUTE_TICK)
        when (immediate) {
            true -> sendEmptyMessage(MSG_MINUTE_TICK)
            false -> sendEmptyMessageDelayed(MSG_MINUTE_TICK, 60000)
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            MSG_SECOND_TICK -> {
                listener.onSecondTick()
                // Removing any pending tick of this kind before re-posting keeps exactly one
                // queued, even if scheduleMessages posted another.
                removeMessages(MSG_SECOND_TICK)
                sendEmptyMessageDelayed(MSG_SECOND_TICK, 1000)
            }

            MSG_MINUTE_TICK -> {
                listener.onMinuteTick()
                removeMessages(MSG_MINUTE_TICK)
                sendEmptyMessageDelayed(MSG_MINUTE_TICK, 60000)
            }
        }
    }
}
