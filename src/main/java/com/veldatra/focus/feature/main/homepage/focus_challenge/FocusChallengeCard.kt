/*
 * Binds the home screen's challenge card. The constructor finds the card text and three buttons in
 * the activity and gives each a FocusChallengeCardClickListener with its own index. refresh
 * fetches the current challenge, and show turns the answer, or its absence, into button visibility
 * and a summary line. challengeId and completed keep the last shown state for the click handlers
 * and StartFocusTaskResultListener. The activity must already hold the card layout when the card
 * is built.
 */
package com.veldatra.focus.feature.main.homepage.focus_challenge

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.veldatra.focus.R
import com.veldatra.focus.feature.main.homepage.response.ChallengeCardRsp
import com.veldatra.focus.feature.main.homepage.response.FocusExtra
import com.veldatra.focus.model.network.BaseCallback
import com.veldatra.focus.model.network.apiService
import com.veldatra.focus.utils.decode
import com.veldatra.focus.utils.encode

/**
 * The home screen's focus challenge card, over the activity's card views.
 */
class FocusChallengeCard(val activity: AppCompatActivity) {
    val context: Context = activity
    /**
     * Empty until a refresh succeeds, and reset to empty whenever one fails.
     */
    var challengeId = ""
    var completed = false

    private val tvChallenge = activity.findViewById<TextView>(R.id.tvChallenge)
    private val btnStartFocus = activity.findViewById<View>(R.id.btnStartFocus)
    private val btnEndChallenge = activity.findViewById<View>(R.id.btnEndChallenge)
    private val btnNewChallenge = activity.findViewById<View>(R.id.btnNewChallenge)

    init {
        btnStartFocus.setOnClickListener(FocusChallengeCardClickListener(this, 0))
        btnEndChallenge.setOnClickListener(FocusChallengeCardClickListener(this, 1))
        btnNewChallenge.setOnClickListener(FocusChallengeCardClickListener(this, 2))
    }

    /**
     * With no current challenge, or when the request fails, only a new challenge is offered.
     */
    fun refresh() {
        apiService.getChallengeCard().enqueue(object : BaseCallback<ChallengeCardRsp>() {
            override fun onSuccess(result: ChallengeCardRsp) = show(result)

            override fun onFailure(code: Int, msg: String?) = show(null)
        })
    }

    private fun show(rsp: ChallengeCardRsp?) {
        challengeId = rsp?.id ?: ""
        // True only when a challenge came back with status "Completed"; a failed refresh makes it
        // false.
        completed = rsp?.status == "Completed"
        btnStartFocus.isVisible = rsp != null
        btnEndChallenge.isVisible = rsp != null
        btnNewChallenge.isVisible = rsp == null
        tvChallenge.text = if (rsp == null) "暂无进行中的挑战" else {
            // extra is round-tripped through JSON into a FocusExtra, so any value whose fields
            // serialize to matching names works. A null extra encodes to "null", decodes to null
            // and fails the !!.
            val extra = decode(encode(rsp.extra), FocusExtra::class)!!
            "启动金 ${rsp.ticket}，本次专注 ${extra.focusedTimeMinutes} 分钟，今日专注 ${extra.todayFocusedTimeMinutes} 分钟，" +
                if (completed) "挑战已完成" else "挑战进行中"
        }
    }
}
