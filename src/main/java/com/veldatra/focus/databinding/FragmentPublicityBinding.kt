/*
 * Hand-written view binding for the publicity page. inflate goes through inflateLayout, and bind
 * wraps the LinearLayout root together with its list, three amount texts and a FrameLayout shown
 * for the empty state.
 */
package com.veldatra.focus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veldatra.focus.R

class FragmentPublicityBinding(
    private val rootView: LinearLayout,
    val rv: RecyclerView,
    val tvMoney: TextView,
    val tvSurplusMoney: TextView,
    val tvNeedDonMoney: TextView,
    val vgEmpty: FrameLayout,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.fragment_publicity, parent, attach))

        /**
         * Each lookup must match the declared view type; a missing id or a wrong root type fails
         * here rather than on first use.
         */
        fun bind(v: View) = FragmentPublicityBinding(
            v as LinearLayout,
            v.findViewById(R.id.rv),
            v.findViewById(R.id.tvMoney),
            v.findViewById(R.id.tvSurplusMoney),
            v.findViewById(R.id.tvNeedDonMoney),
            v.findViewById(R.id.vgEmpty)
        )
    }
}
