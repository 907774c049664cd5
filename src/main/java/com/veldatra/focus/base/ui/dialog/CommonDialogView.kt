/*
 * Builds the standard dialog body from a CommonDialogBean once, at construction, by filling in the
 * title, the content and its gravity, and up to two buttons whose click listeners come from the
 * caller.
 */
package com.veldatra.focus.base.ui.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.veldatra.focus.base.extensions.setTextOrGone
import com.veldatra.focus.databinding.DialogCommonStyleBinding

class CommonDialogView(
    context: Context,
    private val bean: CommonDialogBean,
    private val sureListener: View.OnClickListener,
    private val cancelListener: View.OnClickListener,
) {
    /**
     * Although this is lazy, the init block reads it, so the layout is inflated during
     * construction.
     */
    val binding by lazy {
        DialogCommonStyleBinding.inflate(LayoutInflater.from(context))
    }

    init {
        binding.tvContent.setTextOrGone(bean.content)
        // Lets clickable spans inside the content text respond to taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.gravity = bean.contentGravity
        binding.tvTitle.setTextOrGone(bean.title)
        // A button without text is hidden
        if(bean.cancelText.isNullOrEmpty()) {
            binding.btnCancel.visibility = View.GONE
        } else {
            binding.btnCancel.visibility = View.VISIBLE
            // Visibility and enabled state are set explicitly instead of relying on the layout's
            // defaults.
            binding.btnCancel.isEnabled = true
            binding.btnCancel.text = bean.cancelText
            binding.btnCancel.setOnClickListener(cancelListener)
        }
        // An empty sureText hides the button, just as null does.
        if(bean.sureText.isNullOrEmpty()) {
            binding.btnSure.visibility = View.GONE
        } else {
            binding.btnSure.visibility = View.VISIBLE
            binding.btnSure.isEnabled = true
            binding.btnSure.text = bean.sureText
            binding.btnSure.setOnClickListener(sureListener)
        }
    }
}
