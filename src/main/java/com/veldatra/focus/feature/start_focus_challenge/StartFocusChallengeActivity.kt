/*
 * Hosts only the start-money dialog and sets no layout of its own. The entered amount is posted to
 * start a challenge, and a successful answer dismisses the dialog, which in turn finishes the
 * activity.
 */
package com.veldatra.focus.feature.start_focus_challenge

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.veldatra.focus.base.ui.dialog.FocusDialog
import com.veldatra.focus.feature.main.homepage.response.ChallengeCardRsp
import com.veldatra.focus.model.network.BaseCallback
import com.veldatra.focus.model.network.apiService

/**
 * Sets a new challenge's start money in the target ticket dialog; closing the dialog closes the
 * screen.
 */
class StartFocusChallengeActivity : AppCompatActivity() {
    private lateinit var dialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = TargetTicketDialogContentView(this) { ticket ->
            apiService.startChallenge(ticket).enqueue(object : BaseCallback<ChallengeCardRsp>() {
                // dialog is assigned before any confirm tap can send this request, so the lateinit
                // is set here. A failure only shows BaseCallback's toast and leaves the dialog
                // open for another try.
                override fun onSuccess(result: ChallengeCardRsp) = dialog.dismiss()
            })
        }
        // FocusDialog shows the content view directly, so the activity's own window stays empty
        // behind it.
        dialog = FocusDialog.showViewSimple(view.binding.root)
        dialog.setOnDismissListener { finish() }
    }
}
