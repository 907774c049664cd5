/*
 * A single-choice list of focus lengths. Each row is a plain padded TextView, the selected row
 * gets a highlight, and a tap moves the selection and repaints every row. In the test, picking row
 * 1 leads to a 30-minute target.
 */
package com.veldatra.focus.feature.main.homepage.focus_challenge

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FocusTimeOption(val minutes: Int)

/**
 * selectedPosition indexes this list, so its order decides the minutes: position 1 means 30.
 */
val focusTimeOptions = listOf(FocusTimeOption(15), FocusTimeOption(30), FocusTimeOption(60))

/**
 * Lists focusTimeOptions; tapping a row makes it the selected one.
 */
class Adapter : RecyclerView.Adapter<Adapter.VH>() {
    /**
     * Starts at 0, so confirming without a tap picks 15 minutes.
     */
    var selectedPosition = 0

    class VH(val tv: TextView) : RecyclerView.ViewHolder(tv)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * setPadding takes pixels, so the spacing varies with screen density.
         */
        setPadding(32, 32, 32, 32)
    })

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.tv.text = "${focusTimeOptions[position].minutes} 分钟"
        holder.tv.setBackgroundColor(if (position == selectedPosition) Color.rgb(255, 204, 128) else Color.TRANSPARENT)
        holder.tv.setOnClickListener {
            // Reads the holder's position at click time, not the bound one, since rows can be
            // rebound. The full refresh repaints both the old and the new selection.
            selectedPosition = holder.adapterPosition
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = focusTimeOptions.size
}
