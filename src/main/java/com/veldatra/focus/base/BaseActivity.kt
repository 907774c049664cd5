/*
 * Gives activities a fixed startup sequence. Subclasses supply vmClass, the binding and the view,
 * data and observer hooks, and onCreate calls them in that order around setContentView. viewModel
 * and binding are held as their base types, so subclasses cast them. startActivityWithoutVM opens
 * an activity from its class with a plain intent.
 */
package com.veldatra.focus.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * The window is configured before the content is set; then views, data and observers are set up in
 * that order.
 */
abstract class BaseActivity : AppCompatActivity() {
    abstract val vmClass: KClass<out ViewModel>
    lateinit var binding: ViewBinding
    lateinit var viewModel: ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so an override must not use the view model, the binding or
        // anything the framework sets up in onCreate.
        configureWindow()
        super.onCreate(savedInstanceState)
        // Created before createBinding and every hook, so all of them can read it. The provider
        // hands back the same instance across configuration changes.
        viewModel = ViewModelProvider(this).get(vmClass.java)
        binding = createBinding(layoutInflater)
        setContentView(binding.root)
        setupViews()
        initData()
        observeViewModel()
    }

    open fun configureWindow() {}

    abstract fun createBinding(inflater: LayoutInflater): ViewBinding

    abstract fun setupViews()

    abstract fun initData()

    abstract fun observeViewModel()
}

fun Context.startActivityWithoutVM(activity: KClass<out Activity>) {
    startActivity(Intent(this, activity.java))
}
