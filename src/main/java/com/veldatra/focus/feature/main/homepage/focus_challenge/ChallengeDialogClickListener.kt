/*
 * Serves as the confirm-button handler for the challenge card's dialogs. The method code fixed at
 * construction picks the action, and the dialog and pressed button are ignored.
 */
package com.veldatra.focus.feature.main.homepage.focus_challenge

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.veldatra.focus.model.network.apiService
import com.veldatra.focus.utils.appContext

/**
 * @param method
 * 0 授权悬浮请求
 * 1 确认结束当前挑战
 */
class ChallengeDialogClickListener(
    private val card: FocusChallengeCard,
    private val method: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (method) {
            0 -> {
                val intent =
                    Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION").apply {
                        data = Uri.parse("package:${appContext.packageName}")
                    }
                card.activity.startActivity(intent)
            }
            else -> {
                // Any code other than 0, not only 1, ends the challenge. The request runs
                // asynchronously and its reply goes to EndChallengeCallback.
                apiService.endChallenge(card.challengeId)
                    .enqueue(EndChallengeCallback())
            }
        }
    }
}
