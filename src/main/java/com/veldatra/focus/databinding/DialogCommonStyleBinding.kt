/*
 * Hand-written view binding for the common dialog. inflate goes through inflateLayout, and bind
 * wraps the LinearLayout root together with its title, content, confirm and cancel views.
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

class DialogCommonStyleBinding(
    private val rootView: LinearLayout,
    val tvTitle: TextView,
    val tvContent: TextView,
    val btnSure: Button,
    val btnCancel: Button,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.dialog_common_style, parent, attach))

        /**
         * The cast and each lookup fail at once if the layout lacks that root type or any of the
         * four ids.
         */
        fun bind(v: View) = DialogCommonStyleBinding(
            v as LinearLayout,
            v.findViewById(R.id.tvTitle),
            v.findViewById(R.id.tvContent),
            v.findViewById(R.id.btnSure),
            v.findViewById(R.id.btnCancel)
        )
    }
}
