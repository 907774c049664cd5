/*
 * Hand-written view binding for one publicity list row. inflate goes through inflateLayout, and
 * bind wraps the LinearLayout root together with its title, description and amount texts.
 */
package com.veldatra.focus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.veldatra.focus.R

class ItemPublicityBinding(
    private val rootView: LinearLayout,
    val tvTitle: TextView,
    val tvDesc: TextView,
    val tvMoney: TextView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.item_publicity, parent, attach))

        /**
         * Fails at once with an exception if the root is not a LinearLayout or any of the three
         * ids is absent.
         */
        fun bind(v: View) = ItemPublicityBinding(
            v as LinearLayout,
            v.findViewById(R.id.tvTitle),
            v.findViewById(R.id.tvDesc),
            v.findViewById(R.id.tvMoney)
        )
    }
}
