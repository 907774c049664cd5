/*
 * Hand-written view binding for the start-money dialog. inflate goes through inflateLayout, and
 * bind wraps the LinearLayout root together with its input field and confirm button.
 */
package com.veldatra.focus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.veldatra.focus.R

class DialogTargetTicketBinding(
    private val rootView: LinearLayout,
    val et: EditText,
    val btnSure: Button,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.dialog_target_ticket, parent, attach))

        /**
         * Fails at once with an exception if the root is not a LinearLayout or either id is
         * absent.
         */
        fun bind(v: View) = DialogTargetTicketBinding(
            v as LinearLayout,
            v.findViewById(R.id.et),
            v.findViewById(R.id.btnSure)
        )
    }
}
