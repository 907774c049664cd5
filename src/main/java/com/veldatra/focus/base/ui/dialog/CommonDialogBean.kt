/*
 * Holds the fixed settings that CommonDialogView and FocusDialog.showCommonDialog read to fill and
 * wire a standard dialog.
 */
package com.veldatra.focus.base.ui.dialog

import android.content.DialogInterface
import android.view.Gravity

/**
 * Only content has no default value.
 */
data class CommonDialogBean(
    val content: CharSequence?,
    val title: String? = null,
    val sureText: String? = null,
    val cancelText: String? = null,
    val onSureClickListener: DialogInterface.OnClickListener? = null,
    val onCancelClickListener: DialogInterface.OnClickListener? = null,
    val cancelable: Boolean = true,
    val contentGravity: Int = Gravity.CENTER
)
