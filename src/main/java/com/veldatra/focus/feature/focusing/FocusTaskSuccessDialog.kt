/*
 * Holds a context and a task ID and declares no behavior.
 */
package com.veldatra.focus.feature.focusing

import android.content.Context

class FocusTaskSuccessDialog(val context: Context, val taskID: String)
