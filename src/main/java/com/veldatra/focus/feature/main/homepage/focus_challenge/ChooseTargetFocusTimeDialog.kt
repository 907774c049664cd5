/*
 * Builds the focus-length picker. It inflates the dialog layout without a parent, fills its list
 * with a fresh Adapter, and shows it through FocusDialog. The confirm button is then wired to the
 * shown dialog, the listener and that adapter.
 */
package com.veldatra.focus.feature.main.homepage.focus_challenge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldatra.focus.R
import com.veldatra.focus.base.OnResultListener
import com.veldatra.focus.base.ui.dialog.FocusDialog

object ChooseTargetFocusTimeDialog {
    /**
     * The confirm button hands the picked option's minutes to listener.
     */
    fun show(context: Context, listener: OnResultListener<Int>) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_focus_time, null)
        val adapter = Adapter()
        view.findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val dialog = FocusDialog.showView(view)
        // Wired after showing, because the click listener needs the dialog that showView returns.
        view.findViewById<View>(R.id.btnSure).setOnClickListener(TargetTicketDialogClickListener(dialog, listener, adapter))
    }
}
