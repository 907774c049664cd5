package com.veldatra.focus.feature.main.publicity

import com.veldatra.focus.base.KeepNotProguard

/**
 * 公益信息.
 */
@KeepNotProguard
data class PublicityRsp(
    /**
     * 累计捐赠次数
     */
    val hasDonatedTimes: Int,
    /**
     * 已捐赠金额
     */
    val hasDonatedMoney: Double,
    /**
     * 尚需捐赠金额
     */
    val toDonateMoney: Double,
    /**
     * 公益项目列表
     */
    val publicityList: List<PublicityItem>,
)
