package com.veldatra.focus.feature.main.homepage.focus_challenge

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.veldatra.focus.base.OnResultListener
import com.veldatra.focus.base.ui.FocusToast
import com.veldatra.focus.databinding.DialogTargetTicketBinding
import com.veldatra.focus.feature.start_focus_challenge.TargetTicketDialogContentView

/**
 * Serves as the confirm handler for two different dialogs, and the constructor used decides which:
 * an AlertDialog with an Adapter, or a DialogTargetTicketBinding with a
 * TargetTicketDialogContentView. The view and dialog fields are typed Any and are cast in onClick
 * by the view's runtime type, so each constructor's pairing must be kept.
 */
class TargetTicketDialogClickListener : View.OnClickListener {
    private val view: Any
    private val dialog: Any
    private val listener: OnResultListener<Int>

    override fun onClick(v: View?) {
        when (view) {
            is Adapter -> {
                (dialog as AlertDialog).dismiss()
                // The selected row indexes focusTimeOptions, and that row's minutes value is
                // passed on as the result.
                listener.onResult(focusTimeOptions[view.selectedPosition].minutes)
            }
            is TargetTicketDialogContentView -> {
                val binding = dialog as DialogTargetTicketBinding
                var money = 0
                try {
                    // Empty or non-numeric input becomes 0, which is below any positive minAmount
                    // and so shows the range toast. For example, 600 is rejected and 500 is
                    // accepted.
                    money = binding.et.text?.toString()?.toInt() ?: 0
                } catch (_: Exception) {
                }
                if (money < view.minAmount || money > 500) {
                    FocusToast.show("金额范围应在 ${view.minAmount} - 500 之间", Toast.LENGTH_LONG)
                } else {
                    listener.onResult(money)
                }
            }
        }
    }

    constructor(dialog: AlertDialog, listener: OnResultListener<Int>, view: Adapter) {
        this.view = view
        this.dialog = dialog
        this.listener = listener
    }

    constructor(dialog: DialogTargetTicketBinding, view: TargetTicketDialogContentView, listener: OnResultListener<Int>) {
        this.view = view
        this.dialog = dialog
        this.listener = listener
    }
}
