/*
 * Declares the backend endpoints as a Retrofit interface and builds one shared instance lazily,
 * with Gson turning JSON bodies into the response types. Every method returns a Call that callers
 * enqueue. The POST endpoints send their arguments as URL query parameters, not in a body.
 */
package com.veldatra.focus.model.network

import com.veldatra.focus.R
import com.veldatra.focus.feature.main.homepage.response.ChallengeCardRsp
import com.veldatra.focus.feature.main.publicity.PublicityRsp
import com.veldatra.focus.model.common.CommonDataRsp
import com.veldatra.focus.utils.ResUtil
import com.veldatra.focus.utils.runOnMainThread
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @GET("common")
    fun getCommonData(): Call<CommonDataRsp>

    @GET("publicity")
    fun getPublicity(): Call<PublicityRsp>

    @GET("challenge")
    fun getChallengeCard(): Call<ChallengeCardRsp>

    @POST("challenge/start")
    fun startChallenge(@Query("ticket") ticket: Int): Call<ChallengeCardRsp>

    @POST("challenge/end")
    fun endChallenge(@Query("id") id: String): Call<ChallengeCardRsp>

    @POST("focus/finish")
    fun finishFocusTask(@Query("id") id: String, @Query("minutes") minutes: Int): Call<ChallengeCardRsp>
}

/**
 * The base URL is the base_url setting; callbacks run on the main thread.
 */
val apiService: ApiService by lazy {
    // Built on first access, which reads base_url through appContext, so it cannot run before
    // FocusApp.onCreate. Retrofit rejects a base URL that does not end in a slash. The callback
    // executor moves every result onto the main thread, so callbacks may touch views and LiveData
    // directly.
    Retrofit.Builder()
        .baseUrl(ResUtil.getString(R.string.base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { runOnMainThread(it::run) }
        .build()
        .create(ApiService::class.java)
}
