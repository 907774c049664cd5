/*
 * Shows a toast through the application context, so callers need no Context of their own.
 */
package com.veldatra.focus.base.ui

import android.widget.Toast
import com.veldatra.focus.utils.appContext

object FocusToast {
    fun show(text: CharSequence, duration: Int) {
        Toast.makeText(appContext, text, duration).show()
    }
}
