/*
 * Hand-written view binding for the focusing screen. inflate builds the layout through
 * inflateLayout, and bind wraps the LinearLayout root together with the focus button and the
 * elapsed-time text.
 */
package com.veldatra.focus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.veldatra.focus.R

class ActivityFocusingBinding(
    private val rootView: LinearLayout,
    val btnFocus: Button,
    val tvFocusTime: TextView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.activity_focusing, parent, attach))

        /**
         * Fails at once with an exception if the root is not a LinearLayout or either id is
         * absent.
         */
        fun bind(v: View) = ActivityFocusingBinding(
            v as LinearLayout,
            v.findViewById(R.id.btnFocus),
            v.findViewById(R.id.tvFocusTime)
        )
    }
}
