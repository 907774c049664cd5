package com.veldatra.focus.model.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A successful response with a body goes to onSuccess; an error status, an empty body or a failed
 * request goes to onFailure, with -1 as the code when no response came.
 */
abstract class BaseCallback<T> : Callback<T> {
    abstract fun onSuccess(result: T)

    abstract fun onFailure(code: Int, msg: String?)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) onSuccess(body) else onFailure(response.code(), response.message())
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onFailure(-1, t.message)
    }
}
