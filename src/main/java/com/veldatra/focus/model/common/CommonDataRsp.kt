/*
 * Holds app-wide server settings as strings: latest version info, force-update flag and agreement
 * page URLs. Integer and boolean views are parsed once, when the object is built, with fallbacks.
 * URL getters swap in fixed pages when a field is empty.
 */
package com.veldatra.focus.model.common

import com.veldatra.focus.base.KeepNotProguard

@KeepNotProguard
data class CommonDataRsp(
    val latestVersionCode: String,
    val latestVersionName: String,
    val latestVersionDownloadUrl: String,
    val latestVersionDesc: String,
    val isForceUpdate: String,
    val aboutUsUrl: String,
    val contactUsUrl: String,
    val serviceAgreementUrl: String,

    val designUrl:String,
    val privacyAgreementUrl: String,
    val rechargeAgreementUrl: String,
    val deleteAccountNoticeUrl: String,
) {
    /**
     * Any non-integer text, such as "1.2" or "", is caught here and gives 0.
     */
    val lastVersionCodeInt = try { latestVersionCode.toInt() } catch (e: Throwable) {
        e.printStackTrace()
        0
    }

    /**
     * Gives true only for "true" in any letter case; text such as "1" or "yes" gives false.
     */
    val isForceUpdateBool = try { isForceUpdate.toBoolean() } catch (e: Throwable) {
        e.printStackTrace()
        false
    }

    /**
     * CommonDataManager's default data has code "0", so it is never valid.
     */
    fun isValid() = lastVersionCodeInt > 0

    // 安全隐私权政策
    val safetyPrivacyAgreementUrl: String get() {
        // The fixed page is used only for an empty string; a blank one such as " " is returned as
        // is.
        return privacyAgreementUrl.ifEmpty {
            "https://docs.example/doc/p/privacy-agreement"
        }
    }

    // 安全服务协议
    val safetyServiceAgreementUrl: String get() {
        return serviceAgreementUrl.ifEmpty {
            "https://docs.example/doc/p/service-agreement"
        }
    }

    // 用户注销须知
    val delAccAgreementUrl: String get() {
        return deleteAccountNoticeUrl.ifEmpty {
            "https://docs.example/doc/p/delete-account-notice"
        }
    }

    // 备案号url
    val beiAnUrl: String get() = "https://beian.miit.gov.cn/"

    /**
     * Lists only the constructor fields; the parsed values and URL getters are left out.
     */
    override fun toString(): String {
        return "CommonDataRsp(latestVersionCode=$latestVersionCode," +
                " latestVersionName=$latestVersionName," +
                " latestVersionDownloadUrl=$latestVersionDownloadUrl," +
                " latestVersionDesc=$latestVersionDesc," +
                " isForceUpdate=$isForceUpdate," +
                " aboutUsUrl=$aboutUsUrl," +
                " contactUsUrl=$contactUsUrl," +
                " serviceAgreementUrl=$serviceAgreementUrl," +
                " designUrl=$designUrl," +
                " privacyAgreementUrl=$privacyAgreementUrl," +
                " rechargeAgreementUrl=$rechargeAgreementUrl," +
                " deleteAccountNoticeUrl=$deleteAccountNoticeUrl)"
    }
}
