package com.veldatra.focus.feature.main.homepage.response

import com.veldatra.focus.base.KeepNotProguard

/**
 * 返回值
 * @param focusedTimeMinutes 本次专注时长
 * @param todayFocusedTimeMinutes 今日总专注时长
 * @param targetFocusTimeMinutes 该任务专注分钟数
 */
@KeepNotProguard
class FocusExtra {
    /**
     * Each value stays 0 when the response omits that field.
     */
    var focusedTimeMinutes: Int = 0
    var todayFocusedTimeMinutes: Int = 0
    var targetFocusTimeMinutes: Int = 0
}
