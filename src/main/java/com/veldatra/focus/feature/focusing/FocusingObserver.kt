/*
 * One observer class serves all four live values of the focusing view model, and type picks the
 * target. The value lands on the elapsed-second text, the button's enabled state, the success
 * dialog or the button's minute text. The activity's binding must already be an
 * ActivityFocusingBinding when the first value arrives.
 */
package com.veldatra.focus.feature.focusing

import androidx.lifecycle.Observer
import com.veldatra.focus.R
import com.veldatra.focus.base.ui.dialog.CommonDialogBean
import com.veldatra.focus.base.ui.dialog.FocusDialog
import com.veldatra.focus.databinding.ActivityFocusingBinding
import com.veldatra.focus.utils.ResUtil

/**
 * @param type 0 focusTime, 1 focusState, 2 successEvent, 3 focusMinutes
 */
class FocusingObserver(private val activity: FocusingActivity, private val type: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        val binding = activity.binding as ActivityFocusingBinding
        // Any type other than 0, 1 or 2 falls to the else branch and rewrites the button text with
        // the minutes.
        when (type) {
            // The value becomes the format argument of focused_seconds; after two second ticks,
            // for example, the text shows 2.
            0 -> binding.tvFocusTime.text = String.format(ResUtil.getString(R.string.focused_seconds), value)
            // The button only starts a focus, so it is disabled while one runs.
            1 -> binding.btnFocus.isEnabled = value == false
            // cancelable is false and the only button finishes the activity, so a success dialog
            // always ends the screen.
            2 -> FocusDialog.showCommonDialog(
                activity,
                CommonDialogBean(
                    "本次专注 $value 分钟，挑战已完成",
                    title = "专注成功",
                    sureText = "返回",
                    onSureClickListener = { _, _ -> activity.finish() },
                    cancelable = false
                )
            )
            else -> binding.btnFocus.text = "已专注 $value 分钟"
        }
    }
}
