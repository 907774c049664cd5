/*
 * Robolectric tests drive the focus flow through StubTest's helpers. They cover picking a target
 * from the home card, counting a session to success, leaving mid-session, the leave overlay's
 * countdown, the tick schedule and the common dialog. Time moves only through idleFor, and waitFor
 * guards results that arrive asynchronously.
 */
package com.veldatra.focus

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldatra.focus.base.ui.dialog.CommonDialogBean
import com.veldatra.focus.base.ui.dialog.FocusDialog
import com.veldatra.focus.feature.focusing.FocusingActivity
import com.veldatra.focus.feature.focusing.FocusingHandler
import com.veldatra.focus.feature.focusing.FocusingLeaveViewManager
import com.veldatra.focus.feature.focusing.OnMsgListener
import com.veldatra.focus.feature.focusing.ResetOverlayAction
import com.veldatra.focus.utils.appContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

class FocusTest : StubTest() {
    /**
     * Each call starts a new challenge with ticket 30 and opens a fully set-up focusing screen
     * with a 15-minute target.
     */
    private fun focusing() = Robolectric.buildActivity(
        FocusingActivity::class.java,
        Intent(appContext, FocusingActivity::class.java)
            .putExtra("challengeId", startChallenge(30))
            .putExtra("targetMinutes", 15)
    ).setup()

    @Test
    fun startFocusAsksForOverlayPermissionThenOpensFocusingWithPickedTarget() {
        val id = startChallenge(30)
        val home = launchHome()
        // The card's buttons appear only after the challenge request returns.
        waitFor { home.shown(R.id.btnStartFocus) }
        home.click(R.id.btnStartFocus)
        // Without overlay permission, the first tap shows the permission dialog instead of the
        // picker.
        assertEquals(listOf("权限申请", "去授予权限", "取消"), listOf(R.id.tvTitle, R.id.btnSure, R.id.btnCancel).map { dialog().text(it) })
        dialog().click(R.id.btnSure)
        val settings = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        assertEquals("package:com.veldatra.focus", settings.dataString)
        // Granting the permission lets the second tap reach the picker.
        ShadowSettings.setCanDrawOverlays(true)
        home.click(R.id.btnStartFocus)
        val rv = dialog().findViewById<RecyclerView>(R.id.rv)
        // The rows appear only after layout, so the test waits for all three options.
        waitFor { rv.childCount == 3 }
        // Row 1 is the second option, so the intent should carry 30 as targetMinutes.
        rv.getChildAt(1).performClick()
        dialog().click(R.id.btnSure)
        val focus = shadowOf(home).nextStartedActivity
        assertEquals(FocusingActivity::class.java.name, focus.component!!.className)
        assertEquals(id, focus.getStringExtra("challengeId"))
        assertEquals(30, focus.getIntExtra("targetMinutes", 0))
    }

    @Test
    fun focusCountsUpAndReportsSuccessAtTarget() {
        val activity = focusing().get()
        assertEquals("已专注 0 秒", activity.text(R.id.tvFocusTime))
        activity.click(R.id.btnFocus)
        // Once focusing starts, the state observer disables the button.
        assertFalse(activity.findViewById<TextView>(R.id.btnFocus).isEnabled)
        for (second in 1..2) {
            idleFor(Duration.ofSeconds(1))
            assertEquals("已专注 $second 秒", activity.text(R.id.tvFocusTime))
        }
        // Fifteen more minutes reach the target, which stops ticking and sends the finish request;
        // the dialog shows when that request returns.
        idleFor(Duration.ofMinutes(15))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("专注成功", dialog().text(R.id.tvTitle))
        dialog().click(R.id.btnSure)
        assertTrue(activity.isFinishing)
        val home = launchHome()
        // A fresh home screen refreshes its card and shows the finished session's minutes.
        waitFor { home.text(R.id.tvChallenge).contains("本次专注 15 分钟") }
        assertTrue(home.text(R.id.tvChallenge).contains("挑战已完成"))
    }

    @Test
    fun leavingWhileFocusingAsksOnBackAndShowsCountdownOverlay() {
        val idle = focusing().get()
        // Before focusing starts, back finishes the screen directly.
        idle.onBackPressed()
        assertTrue(idle.isFinishing)
        val focusing = focusing()
        focusing.get().click(R.id.btnFocus)
        focusing.get().onBackPressed()
        assertEquals("放弃专注？", dialog().text(R.id.tvTitle))
        // Cancelling keeps the session running, as the next second's tick shows.
        dialog().click(R.id.btnCancel)
        idleFor(Duration.ofSeconds(1))
        assertFalse(focusing.get().isFinishing)
        assertEquals("已专注 1 秒", focusing.get().text(R.id.tvFocusTime))
        // Stopping while focusing shows the overlay, whose countdown text starts at 15.
        focusing.pause().stop()
        val overlay = FocusingLeaveViewManager.overlayView!!
        val countdown = overlay.findViewById<TextView>(R.id.tv_countdown)
        assertTrue(countdown.text.contains("15"))
        waitFor { !countdown.text.contains("15") }
        assertTrue(overlay.isAttachedToWindow)
        // Starting again clears overlayView at once, but the view leaves the window only after the
        // main looper runs.
        focusing.start()
        assertNull(FocusingLeaveViewManager.overlayView)
        idleFor(Duration.ZERO)
        assertFalse(overlay.isAttachedToWindow)
    }

    @Test
    fun countdownClampsElapsedTime() {
        FocusingLeaveViewManager.show()
        val countdown = FocusingLeaveViewManager.overlayView!!.findViewById<TextView>(R.id.tv_countdown)
        // Elapsed milliseconds map to seconds left out of 15: -500 still shows 15, 4300 shows 11,
        // and 99000 bottoms out at 0.
        for ((elapsed, left) in listOf(-500L to 15, 4300L to 11, 99_000L to 0)) {
            FocusingLeaveViewManager.updateCountdown(elapsed)
            assertEquals(appContext.getString(R.string.leave_count_down, left), countdown.text)
        }
        ResetOverlayAction()
    }

    @Test
    fun ticksFollowTheirScheduleWithoutStacking() {
        var seconds = 0
        var minutes = 0
        val handler = FocusingHandler(object : OnMsgListener {
            override fun onSecondTick() { seconds++ }
            override fun onMinuteTick() { minutes++ }
        })
        handler.scheduleMessages(false)
        // Scheduling twice must not stack; the counts below still rise by one per period.
        handler.scheduleMessages(false)
        idleFor(Duration.ofMillis(999))
        assertEquals(0, seconds)
        idleFor(Duration.ofSeconds(59))
        assertEquals(59 to 0, seconds to minutes)
        idleFor(Duration.ofMillis(1))
        assertEquals(60 to 1, seconds to minutes)
        // true fires a second tick and a minute tick at once, as the counts after a zero-length
        // idle show.
        handler.scheduleMessages(true)
        idleFor(Duration.ZERO)
        assertEquals(61 to 2, seconds to minutes)
        // Removes the pending ticks so they cannot run into later tests.
        handler.removeCallbacksAndMessages(null)
    }

    @Test
    fun commonDialogShowsTextButtonsOnlyAndReplacesTheLastOne() {
        val home = launchHome()
        var openOnClick = false
        val bean = CommonDialogBean("内容", sureText = "好", cancelable = false, onSureClickListener = { d, _ ->
            openOnClick = (d as Dialog).isShowing
        })
        val first = FocusDialog.showCommonDialog(home, bean)
        // With no title or cancel text, those views are hidden and only the content shows.
        assertEquals(listOf(false, true, false), listOf(R.id.tvTitle, R.id.tvContent, R.id.btnCancel).map { first.findViewById<TextView>(it)!!.isShown })
        first.onBackPressed()
        // A non-cancelable dialog ignores back.
        assertTrue(first.isShowing)
        first.findViewById<TextView>(R.id.btnSure)!!.performClick()
        // The confirm listener runs while the dialog is still showing, and the dialog closes
        // afterwards.
        assertTrue(openOnClick && !first.isShowing)
        val second = FocusDialog.showCommonDialog(home, CommonDialogBean("二", cancelText = "取消"))
        val third = FocusDialog.showCommonDialog(home, CommonDialogBean("三", title = "标题"))
        // Showing a new common dialog dismisses the one shown before it.
        assertTrue(!second.isShowing && third.isShowing)
        var followUp: Dialog? = null
        val fourth = FocusDialog.showCommonDialog(home, CommonDialogBean("四", sureText = "好", onSureClickListener = { _, _ ->
            followUp = FocusDialog.showCommonDialog(home, CommonDialogBean("五"))
        }))
        fourth.findViewById<TextView>(R.id.btnSure)!!.performClick()
        // A dialog opened from a confirm click stays up after the dialog that opened it closes.
        assertTrue(!fourth.isShowing && followUp!!.isShowing)
    }
}
