package com.veldatra.focus.feature.main.publicity

import com.veldatra.focus.base.KeepNotProguard

/**
 * 公益项目数据.
 */
@KeepNotProguard
data class PublicityItem(
    /**
     * 封面图链接
     */
    val coverUrl: String,
    /**
     * 标题
     */
    val title: String,
    /**
     * 描述
     */
    val desc: String,
    /**
     * 捐赠金额
     */
    val donateMoney: Double,
    /**
     * 跳转地址
     */
    val jumpUrl: String,
    /**
     * 活动类型
     */
    val type: String,
)
