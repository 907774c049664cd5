package com.veldatra.focus.feature.main.homepage.response

import com.google.gson.JsonObject
import com.veldatra.focus.base.KeepNotProguard

/**
 * 返回值
 * @param id 此项目唯一标识
 * @param type 类型
 * @param ticket 启动金
 * @param status 状态
 * @param startTimeMills 开始时间
 * @param extra 其他参数
 * @param lastStartTimeMills 上次开始时间，默认 -1
 * @param lastResult 上次结果，默认 "Fail"
 */
@KeepNotProguard
data class ChallengeCardRsp(
    val id: String,
    val type: String,
    val ticket: Int,
    val status: String,
    val startTimeMills: Long,
    val extra: JsonObject,
    var lastStartTimeMills: Long = -1,
    var lastResult: String = "Fail"
)
