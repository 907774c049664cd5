/*
 * Shows any content view inside a shared card container as a full-width dialog at the bottom of
 * the screen, and keeps only one dialog open through a single stored reference. showCommonDialog
 * and showViewSimple both call showView, which dismisses the previous dialog, builds and shows the
 * new one, and then adjusts its window.
 */
package com.veldatra.focus.base.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.veldatra.focus.R

object FocusDialog {
    /**
     * Last dialog created by showView; it is replaced by the next call, not cleared when that
     * dialog closes.
     */
    private var currentDialog: AlertDialog? = null

    fun showCommonDialog(
            context: Context,
            commonDialogBean: CommonDialogBean,
            softInputResize: Boolean = false,
            fullScreen: Boolean = false
    ): AlertDialog {
        // The button listeners capture this, and it is assigned once showView returns; clicks
        // cannot arrive before the dialog is shown, so it is set by then.
        lateinit var dialog: AlertDialog
        return showView(
            CommonDialogView(
                context,
                commonDialogBean,
                View.OnClickListener {
                    // The listener receives the dialog opened by this call, even if it opens another.
                    commonDialogBean.onSureClickListener?.onClick(dialog, it.id)
                    dialog.dismiss()
                },
                View.OnClickListener {
                    commonDialogBean.onCancelClickListener?.onClick(dialog, it.id)
                    // The dialog closes through dismiss, so its cancel listener does not run for
                    // this button.
                    dialog.dismiss()
                }
            ).binding.root,
            softInputResize,
            commonDialogBean.cancelable,
            fullScreen
        ).also { dialog = it }
    }

    fun showViewSimple(
            view: View,
            fullScreen: Boolean = false
    ): AlertDialog {
        // Always asks for the soft keyboard and leaves the dialog cancelable.
        return showView(view, softInputResize = true, fullScreen = fullScreen)
    }

    @MainThread
    fun showView(
            contentView: View,
            softInputResize: Boolean = false,
            cancelable: Boolean = true,
            fullScreen: Boolean = false
    ): AlertDialog {
        // Only one dialog is shown at a time
        currentDialog?.dismiss()

        val builder = AlertDialog.Builder(contentView.context)
        val inflaterView =
            LayoutInflater.from(contentView.context).inflate(R.layout.dialog_container_style, null)
        val cardContainer = inflaterView.findViewById<CardView>(R.id.cardContainer)
        cardContainer.addView(contentView)
        builder.setView(inflaterView)
        currentDialog = builder.create()

        currentDialog?.apply {
            setCancelable(cancelable)
            setCanceledOnTouchOutside(cancelable)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            show()
            window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                // For example, on a screen 1080 pixels wide the dialog spans all 1080 pixels, sits
                // at the bottom and is only as tall as its content.
                attributes = attributes.apply {
                    gravity = Gravity.BOTTOM
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                }
                setWindowAnimations(R.style.bottomDialogAnimStyle)
                if (fullScreen) {
                    // The system bars stay hidden and reappear only briefly after a swipe from the
                    // edge.
                    ViewCompat.getWindowInsetsController(decorView)?.apply {
                        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                        hide(WindowInsetsCompat.Type.systemBars())
                    }
                }
                if (softInputResize) {
                    // Requests that the keyboard be shown whenever this window gains focus.
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
            }
        }
        return currentDialog!!
    }
}
