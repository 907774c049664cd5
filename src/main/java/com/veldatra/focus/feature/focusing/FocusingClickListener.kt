/*
 * Starts a focus when tapped; the activity's view model must be a FocusingViewModel or the cast
 * throws.
 */
package com.veldatra.focus.feature.focusing

import android.view.View

class FocusingClickListener(private val activity: FocusingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        (activity.viewModel as FocusingViewModel).startFocus()
    }
}
