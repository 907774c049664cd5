package com.veldatra.focus.feature.main.publicity

/**
 * 公益项目类型.
 */
enum class PublicityType {

    /**
     * 捐赠
     */
    Donate,

    /**
     * 公告
     */
    Announcement,
}
