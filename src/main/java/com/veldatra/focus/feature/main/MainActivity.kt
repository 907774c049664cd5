/*
 * Sets up the home layout and wraps its card views in a FocusChallengeCard. Common data is fetched
 * only on a fresh start, and the card refreshes on every resume.
 */
package com.veldatra.focus.feature.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.veldatra.focus.R
import com.veldatra.focus.feature.main.homepage.focus_challenge.FocusChallengeCard
import com.veldatra.focus.model.common.CommonDataRequestCallback
import com.veldatra.focus.model.network.apiService

/**
 * The home screen: the focus challenge card over the publicity part.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var card: FocusChallengeCard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Must follow setContentView, because the card looks up its views as it is constructed.
        card = FocusChallengeCard(this)
        // Skipped when restoring saved state, so a rotation does not fetch the common data again.
        if (savedInstanceState == null) apiService.getCommonData().enqueue(CommonDataRequestCallback(null))
    }

    // The card is read again each time home is shown, so it follows what other screens changed.
    override fun onResume() {
        super.onResume()
        card.refresh()
    }
}
