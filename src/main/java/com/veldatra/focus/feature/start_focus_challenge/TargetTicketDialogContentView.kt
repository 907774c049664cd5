/*
 * Inflates the start-money dialog content and writes the allowed range into the input hint. It
 * passes the binding, itself and the listener to TargetTicketDialogClickListener, which the
 * confirm button calls.
 */
package com.veldatra.focus.feature.start_focus_challenge

import android.content.Context
import android.view.LayoutInflater
import com.veldatra.focus.base.OnResultListener
import com.veldatra.focus.databinding.DialogTargetTicketBinding
import com.veldatra.focus.feature.main.homepage.focus_challenge.TargetTicketDialogClickListener

/**
 * The start money entry; the confirm button hands an amount from minAmount to 500 to listener.
 */
class TargetTicketDialogContentView(context: Context, listener: OnResultListener<Int>) {
    val minAmount = 10
    val binding = DialogTargetTicketBinding.inflate(LayoutInflater.from(context))

    init {
        // The upper bound 500 appears here only as text, so it must be kept in step with the limit
        // the confirm path applies.
        binding.et.hint = "启动金 $minAmount - 500"
        binding.btnSure.setOnClickListener(TargetTicketDialogClickListener(binding, this, listener))
    }
}
