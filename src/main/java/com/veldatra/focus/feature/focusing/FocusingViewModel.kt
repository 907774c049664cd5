/*
 * Runs one focus session. startFocus resets the counters and starts FocusingHandler's ticks, each
 * tick updates a live value the activity observes, and reaching the intent's targetMinutes stops
 * ticking and reports the session before signalling success. attach must come before any tick,
 * back press or lifecycle event, because activity is lateinit.
 */
package com.veldatra.focus.feature.focusing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldatra.focus.base.ui.dialog.CommonDialogBean
import com.veldatra.focus.base.ui.dialog.FocusDialog
import com.veldatra.focus.feature.main.homepage.response.ChallengeCardRsp
import com.veldatra.focus.model.network.BaseCallback
import com.veldatra.focus.model.network.apiService

/**
 * Counts a focus task of the challenge and target minutes that the activity's intent names.
 */
class FocusingViewModel : ViewModel(), OnMsgListener, LifecycleEventObserver {
    val focusTime = MutableLiveData<Int>()
    val focusState = MutableLiveData<Boolean>()
    val successEvent = MutableLiveData<Int>()
    val focusMinutes = MutableLiveData<Int>()

    private val handler = FocusingHandler(this)
    private lateinit var activity: FocusingActivity

    fun attach(activity: FocusingActivity) {
        this.activity = activity
        activity.lifecycle.addObserver(this)
    }

    fun startFocus() {
        focusTime.value = 0
        focusMinutes.value = 0
        focusState.value = true
        // With false, the test shows the first second tick after 1000 ms and the first minute tick
        // at 60 s.
        handler.scheduleMessages(false)
    }

    private fun stopFocus() {
        handler.removeCallbacksAndMessages(null)
        focusState.value = false
    }

    override fun onSecondTick() {
        // The !! holds because startFocus sets focusTime before any tick is scheduled.
        focusTime.value = focusTime.value!! + 1
    }

    override fun onMinuteTick() {
        val minutes = focusMinutes.value!! + 1
        focusMinutes.value = minutes
        // A missing or zero target ends the session at the first minute tick; a target of 15 stops
        // at the fifteenth.
        if (minutes < activity.intent.getIntExtra("targetMinutes", 0)) return
        stopFocus()
        // Ticking stops before the request. If the request fails, BaseCallback's default toast
        // shows and successEvent stays unset.
        val challengeId = activity.intent.getStringExtra("challengeId")!!
        apiService.finishFocusTask(challengeId, minutes).enqueue(object : BaseCallback<ChallengeCardRsp>() {
            override fun onSuccess(result: ChallengeCardRsp) {
                successEvent.value = minutes
            }
        })
    }

    /**
     * Leaving before focus starts just finishes; during focus the user is asked first.
     */
    fun handleBackPressed() {
        if (focusState.value != true) {
            activity.finish()
            return
        }
        FocusDialog.showCommonDialog(
            activity,
            CommonDialogBean(
                "离开将放弃本次专注",
                title = "放弃专注？",
                sureText = "放弃",
                cancelText = "取消",
                onSureClickListener = { _, _ ->
                    stopFocus()
                    activity.finish()
                }
            )
        )
    }

    /**
     * Leaving the screen while focusing shows the leave overlay; coming back removes it.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // After success or before a start focusState is not true, so stopping the screen then
        // shows nothing.
        if (event == Lifecycle.Event.ON_STOP && focusState.value == true) FocusingLeaveViewManager.show()
        if (event == Lifecycle.Event.ON_START) ResetOverlayAction()
    }
}
