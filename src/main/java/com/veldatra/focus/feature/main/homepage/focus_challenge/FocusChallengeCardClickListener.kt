/*
 * Routes a tap on the focus challenge card to one of three flows chosen by the action code given
 * at construction: starting a focus task, ending the current challenge, or creating a new one. The
 * first two go through dialogs whose confirm buttons are ChallengeDialogClickListener instances,
 * with code 0 for the overlay-permission request and 1 for ending, so the codes here and there
 * must stay in step.
 */
package com.veldatra.focus.feature.main.homepage.focus_challenge

import android.provider.Settings
import android.view.View
import com.veldatra.focus.base.startActivityWithoutVM
import com.veldatra.focus.base.ui.dialog.CommonDialogBean
import com.veldatra.focus.base.ui.dialog.FocusDialog
import com.veldatra.focus.feature.start_focus_challenge.StartFocusChallengeActivity

/**
 * 0:开始专注任务
 * 1:结束挑战
 * 2:创建新挑战
 */
class FocusChallengeCardClickListener(private val card: FocusChallengeCard, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // check permission
                if (Settings.canDrawOverlays(card.activity)) {
                    ChooseTargetFocusTimeDialog.show(card.context, StartFocusTaskResultListener(card))
                } else {
                    FocusDialog.showCommonDialog(
                        card.context,
                        CommonDialogBean(
                            content = "在开始专注任务前，请授予Focus展示在其他应用上方权限，用以专注任务过程中必要的消息通知。",
                            title = "权限申请",
                            sureText = "去授予权限",
                            cancelText = "取消",
                            onSureClickListener = ChallengeDialogClickListener(card, 0)
                        )
                    )
                }
            }

            1 -> {
                val text: String
                // The completed flag only changes the warning text; the confirm action is the same
                // end request either way.
                if (card.completed) {
                    text = "您已完成挑战目标，结束后启动金将全额退回为F币"
                } else {
                    text = "挑战目标未完成，挑战结束后启动金将全额扣除，用以公益捐赠"
                }
                FocusDialog.showCommonDialog(
                    card.context,
                    CommonDialogBean(
                        content = text,
                        sureText = "确认结束",
                        cancelText = "取消",
                        onSureClickListener = ChallengeDialogClickListener(card, 1),
                        title = "结束当前挑战？"
                    )
                )
            }

            else -> {
                // Any action other than 0 or 1 opens the challenge creation screen.
                card.context.startActivityWithoutVM(StartFocusChallengeActivity::class)
            }
        }
    }

}
