/*
 * The extra keys must match what FocusingViewModel reads. challengeId is the card's value at the
 * moment of the tap and may be empty, and the picked minutes go in targetMinutes.
 */
package com.veldatra.focus.feature.main.homepage.focus_challenge

import android.content.Intent
import com.veldatra.focus.base.OnResultListener
import com.veldatra.focus.feature.focusing.FocusingActivity

/**
 * Opens the focusing screen for the card's challenge with the picked target minutes.
 */
class StartFocusTaskResultListener(private val card: FocusChallengeCard) : OnResultListener<Int> {
    override fun onResult(result: Int) {
        card.activity.startActivity(
            Intent(card.activity, FocusingActivity::class.java)
                .putExtra("challengeId", card.challengeId)
                .putExtra("targetMinutes", result)
        )
    }
}
