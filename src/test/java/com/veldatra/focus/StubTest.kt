/*
 * Before each Robolectric test, starts a FocusStubServer on the port taken from base_url, and
 * after the test stops it and dismisses the last dialog. Helpers start challenges through
 * apiService, launch MainActivity and read or click views by id.
 */
package com.veldatra.focus

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.veldatra.focus.feature.main.MainActivity
import com.veldatra.focus.model.network.apiService
import com.veldatra.focus.stubs.FocusStubServer
import com.veldatra.focus.utils.appContext
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

/**
 * Runs each test against a fresh backend stand-in on the port of the app's base_url setting.
 */
@RunWith(RobolectricTestRunner::class)
abstract class StubTest {
    /**
     * URL.port is -1 when base_url names no port, so that setting needs an explicit port.
     */
    val port get() = URL(appContext.getString(R.string.base_url)).port
    lateinit var stub: FocusStubServer

    @Before
    fun startStub() {
        stub = FocusStubServer(port).start()
    }

    /** FocusDialog keeps its last dialog across tests: it is closed while its window still stands. */
    @After
    fun stopStub() {
        stub.stop()
        ShadowDialog.getLatestDialog()?.dismiss()
    }

    /**
     * Runs synchronously and returns the new challenge id. An out-of-range ticket gets a 400 with
     * no body and fails here.
     */
    fun startChallenge(ticket: Int) = apiService.startChallenge(ticket).execute().body()!!.id

    fun launchHome(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun idleFor(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /** Runs the main looper until the condition holds, as callbacks arrive from the network. */
    fun waitFor(condition: () -> Boolean) {
        // Runs at most 500 rounds. Each round advances the main looper by 20 ms and then sleeps 10
        // ms of real time so network threads can post their replies.
        repeat(500) {
            idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
}
