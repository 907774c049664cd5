/*
 * Inflates a subclass-supplied binding in onCreateView and keeps it in binding. It calls
 * setupViews once the view exists, and drops the binding when the view is destroyed.
 */
package com.veldatra.focus.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * binding is null outside the fragment's view lifecycle.
 */
abstract class BaseFragmentWithoutVM<B : ViewBinding> : Fragment() {
    var binding: B? = null

    abstract fun createBinding(inflater: LayoutInflater, group: ViewGroup?): B

    abstract fun setupViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment, which can outlive its view, stops referencing the
        // old view tree.
        binding = null
    }
}
