/*
 * Publishes the Application instance as appContext as soon as the process creates it.
 */
package com.veldatra.focus

import android.app.Application
import com.veldatra.focus.utils.appContext

class FocusApp : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = this
    }
}
