/*
 * Full-screen focusing screen that hands timing, state and back handling to FocusingViewModel and
 * shows its LiveData. Each hook overrides BaseActivity and casts the inherited binding and
 * viewModel to their concrete types. Setup wires the focus button to FocusingClickListener and
 * starts the time label at zero. initData attaches the view model to this activity. One
 * FocusingObserver class then serves four streams, each created with a different index.
 */
package com.veldatra.focus.feature.focusing

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.veldatra.focus.R
import com.veldatra.focus.base.BaseActivity
import com.veldatra.focus.databinding.ActivityFocusingBinding
import com.veldatra.focus.utils.ResUtil
import kotlin.reflect.KClass

class FocusingActivity : BaseActivity() {
    override val vmClass: KClass<FocusingViewModel>
        get() = FocusingViewModel::class

    override fun configureWindow() {
        // On API 28 and up, content may extend into the display cutout along short edges. Older
        // versions instead drop the title bar and set the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        } else {
            // requestFeature only works before content is added, so this hook must run before the
            // content view is set.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        window.decorView.apply {
            // Applied on every version: content is laid out behind the system bars and the
            // navigation bar is hidden.
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityFocusingBinding {
        return ActivityFocusingBinding.inflate(inflater, null, false)
    }

    override fun setupViews() {
        (binding as ActivityFocusingBinding).btnFocus.setOnClickListener(FocusingClickListener(this@FocusingActivity))
        (binding as ActivityFocusingBinding).tvFocusTime.apply {
            // Shows zero seconds as the initial label.
            text = String.format(ResUtil.getString(R.string.focused_seconds), 0)
        }
    }

    override fun initData() {
        (viewModel as FocusingViewModel).attach(this)
    }

    /**
     * The integer tells the shared observer class which stream it handles: 0 time, 1 state, 2
     * success event, 3 minutes.
     */
    override fun observeViewModel() {
        (viewModel as FocusingViewModel).focusTime.observe(this, FocusingObserver(this, 0))
        (viewModel as FocusingViewModel).focusState.observe(this, FocusingObserver(this, 1))
        (viewModel as FocusingViewModel).successEvent.observe(this, FocusingObserver(this, 2))
        (viewModel as FocusingViewModel).focusMinutes.observe(this, FocusingObserver(this, 3))
    }

    /**
     * Does not call super, so the default back handling is skipped and the view model decides what
     * back does.
     */
    override fun onBackPressed() {
        (viewModel as FocusingViewModel).handleBackPressed()
    }

}
