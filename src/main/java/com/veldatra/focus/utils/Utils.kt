/*
 * Process-wide helpers that rest on appContext. They cover string resources, posting to the main
 * thread, Gson round trips and a private preferences store for raw strings. All of them need
 * FocusApp to have set appContext first.
 */
package com.veldatra.focus.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import kotlin.reflect.KClass

/**
 * The application context, set by FocusApp when the process starts.
 */
@SuppressLint("StaticFieldLeak")
lateinit var appContext: Context

/**
 * One shared Gson instance, reused by both encode and decode.
 */
private val gson = Gson()

object ResUtil {
    fun getString(id: Int): String = appContext.getString(id)
}

/**
 * For example, clamp(4300, 0, 15000) gives 4300 and clamp(-500, 0, 15000) gives 0. coerceIn throws
 * if min exceeds max.
 */
fun <T : Comparable<T>> clamp(value: T, min: T, max: T): T = value.coerceIn(min, max)

fun runOnMainThread(action: () -> Unit) {
    // Always posts, even when already on the main thread, so the action runs later in the queue
    // and not inline.
    Handler(Looper.getMainLooper()).post(action)
}

fun encode(value: Any?): String = gson.toJson(value)

/**
 * Null, empty or "null" text gives null.
 */
fun <T : Any> decode(json: String?, type: KClass<T>): T? = gson.fromJson(json, type.java)

private fun rawStore() = appContext.getSharedPreferences("raw", Context.MODE_PRIVATE)

/**
 * apply writes to disk asynchronously; loadRaw reads the new value at once from memory.
 */
fun saveRaw(key: String, value: String) = rawStore().edit().putString(key, value).apply()

fun loadRaw(key: String): String? = rawStore().getString(key, null)
