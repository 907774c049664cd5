/*
 * Lets the tick source drive any counter without knowing the view model, as the test's counting
 * listener shows.
 */
package com.veldatra.focus.feature.focusing

/**
 * Receives FocusingHandler's ticks on the main thread.
 */
interface OnMsgListener {
    fun onSecondTick()

    fun onMinuteTick()
}
