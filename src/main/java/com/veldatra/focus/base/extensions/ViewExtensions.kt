/*
 * Sets a TextView's text and makes the view gone when that text is null or empty.
 */
package com.veldatra.focus.base.extensions

import android.widget.TextView
import androidx.core.view.isVisible

fun TextView.setTextOrGone(value: CharSequence?) {
    text = value
    isVisible = !value.isNullOrEmpty()
}
