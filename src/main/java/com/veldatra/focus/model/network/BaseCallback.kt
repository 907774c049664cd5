/*
 * Adapts Retrofit's two callbacks into one onSuccess and one overridable onFailure that carries a
 * code and a message.
 */
package com.veldatra.focus.model.network

import android.widget.Toast
import com.veldatra.focus.base.ui.FocusToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A successful response with a body goes to onSuccess; an error status, an empty body or a failed
 * request goes to onFailure, with -1 as the code when no response came; by default it asks the
 * user to try again later.
 */
abstract class BaseCallback<T> : Callback<T> {
    abstract fun onSuccess(result: T)

    open fun onFailure(code: Int, msg: String?) = FocusToast.show("请求失败，code=$code，请稍后重试", Toast.LENGTH_LONG)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        // For example, a 404 calls onFailure(404, its message), and a 200 with an empty body calls
        // onFailure(200, ...).
        if (response.isSuccessful && body != null) onSuccess(body) else onFailure(response.code(), response.message())
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Retrofit calls this on network or conversion errors, where there is no HTTP code.
        onFailure(-1, t.message)
    }
}
