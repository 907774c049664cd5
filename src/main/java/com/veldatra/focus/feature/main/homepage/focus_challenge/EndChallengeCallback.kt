/*
 * Reports an ended challenge in a long toast. The text for the start money depends on whether the
 * challenge had completed; a failure shows the error code instead of BaseCallback's default
 * message.
 */
package com.veldatra.focus.feature.main.homepage.focus_challenge

import android.widget.Toast
import com.veldatra.focus.base.ui.FocusToast
import com.veldatra.focus.feature.main.homepage.response.ChallengeCardRsp
import com.veldatra.focus.model.network.BaseCallback

/**
 * The result is the challenge as it was when it ended.
 */
class EndChallengeCallback : BaseCallback<ChallengeCardRsp>() {
    override fun onSuccess(result: ChallengeCardRsp) {
        // Only the exact status "Completed" takes the first text; every other status takes the
        // donation text.
        val outcome = if (result.status == "Completed") "已退回为F币" else "已用于公益捐赠"
        FocusToast.show("挑战已结束，启动金${result.ticket}$outcome", Toast.LENGTH_LONG)
    }

    override fun onFailure(code: Int, msg: String?) {
        FocusToast.show("结束挑战失败，code=$code，请稍后重试", Toast.LENGTH_LONG)
    }
}
