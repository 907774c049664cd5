/*
 * Drives the home screen of MainActivity against a FocusStubServer, checking the challenge card,
 * the end-challenge dialog, start-money entry and the donation publicity list. Each test sets up
 * server state through apiService, launches the home activity and polls with waitFor until network
 * callbacks have filled the views. Every test gets a new server that rereads data.json, so
 * donations do not carry over between tests.
 */
package com.veldatra.focus

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.veldatra.focus.feature.start_focus_challenge.StartFocusChallengeActivity
import com.veldatra.focus.feature.start_focus_challenge.TargetTicketDialogContentView
import com.veldatra.focus.model.UUIDGenerator
import com.veldatra.focus.model.common.CommonDataManager
import com.veldatra.focus.model.common.CommonDataRequestCallback
import com.veldatra.focus.model.common.CommonDataRsp
import com.veldatra.focus.model.network.apiService
import com.veldatra.focus.stubs.FocusStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

class HomeTest : StubTest() {
    /**
     * Reads the publicity figures from the server rather than from the screen, as a pair of
     * donation count and donated money. A failed call has no body and fails the test at the !!.
     */
    private fun donated() = apiService.getPublicity().execute().body()!!.let { it.hasDonatedTimes to it.hasDonatedMoney }

    /**
     * Waits on a new home screen for cardText, taps end and checks the dialog title. The dialog is
     * left open and its content is returned, so the caller can check the wording and pick a
     * button.
     */
    private fun endChallengeFromHome(cardText: String): String {
        val home = launchHome()
        waitFor { home.text(R.id.tvChallenge).contains(cardText) }
        home.click(R.id.btnEndChallenge)
        assertEquals("结束当前挑战？", dialog().text(R.id.tvTitle))
        return dialog().text(R.id.tvContent)
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun homeShowsChallengeCardAndPublicity() {
        startChallenge(30)
        val home = launchHome()
        waitFor { home.text(R.id.tvChallenge).contains("启动金 30") }
        assertTrue(home.text(R.id.tvChallenge).contains("挑战进行中"))
        assertFalse(home.shown(R.id.btnNewChallenge))
        val rv = home.findViewById<RecyclerView>(R.id.rv)
        waitFor { rv.childCount == 2 }
        assertEquals("捐赠公告", rv.getChildAt(1).findViewById<TextView>(R.id.tvTitle).text)
        assertEquals(listOf("3", "120", "880"), listOf(R.id.tvMoney, R.id.tvSurplusMoney, R.id.tvNeedDonMoney).map { home.text(it) })
    }

    @Test
    fun endingUncompletedChallengeDonatesItsStartMoney() {
        startChallenge(30)
        endChallengeFromHome("启动金 30")
        dialog().click(R.id.btnCancel)
        assertEquals(3 to 120.0, donated())
        assertTrue(endChallengeFromHome("启动金 30").contains("扣除"))
        dialog().click(R.id.btnSure)
        waitFor { ShadowToast.getTextOfLatestToast() == "挑战已结束，启动金30已用于公益捐赠" }
        // Ending the uncompleted challenge adds one donation and its 30 start money, so the count
        // goes from 3 to 4 and the money from 120.0 to 150.0.
        assertEquals(4 to 150.0, donated())
        val next = launchHome()
        waitFor { next.text(R.id.tvChallenge) == "暂无进行中的挑战" }
    }

    @Test
    fun endingCompletedChallengeDonatesNothing() {
        // Finishing 15 minutes marks the challenge Completed on the server before home loads, so
        // the dialog offers a refund and the figures stay at 3 and 120.0.
        apiService.finishFocusTask(startChallenge(30), 15).execute()
        assertTrue(endChallengeFromHome("挑战已完成").contains("退回"))
        dialog().click(R.id.btnSure)
        waitFor { ShadowToast.getTextOfLatestToast() == "挑战已结束，启动金30已退回为F币" }
        assertEquals(3 to 120.0, donated())
    }

    @Test
    fun newChallengeStartsWithTheEnteredStartMoney() {
        val home = launchHome()
        waitFor { home.shown(R.id.btnNewChallenge) }
        home.click(R.id.btnNewChallenge)
        // Robolectric only records the intent that the click starts. That intent is used to build
        // StartFocusChallengeActivity, whose setup shows the start-money dialog.
        val intent = shadowOf(home).nextStartedActivity
        val start = Robolectric.buildActivity(StartFocusChallengeActivity::class.java, intent).setup().get()
        val et = dialog().findViewById<EditText>(R.id.et)
        et.setText("501")
        dialog().click(R.id.btnSure)
        assertEquals("金额范围应在 10 - 500 之间", ShadowToast.getTextOfLatestToast())
        et.setText("30")
        dialog().click(R.id.btnSure)
        waitFor { start.isFinishing }
        val next = launchHome()
        waitFor { next.text(R.id.tvChallenge).contains("启动金 30") }
        assertTrue(next.shown(R.id.btnStartFocus) && next.shown(R.id.btnEndChallenge))
    }

    @Test
    fun startMoneyBoundsAreInclusive() {
        val accepted = mutableListOf<Int>()
        val view = TargetTicketDialogContentView(launchHome()) { accepted += it }
        // Empty text, non-numeric text, and the values just outside 10 to 500 must not reach the
        // callback. Only the two bounds do.
        for (amount in listOf("", "abc", "9", "10", "500", "501")) {
            view.binding.et.setText(amount)
            view.binding.btnSure.performClick()
        }
        assertEquals(listOf(10, 500), accepted)
    }

    @Test
    fun publicityShowsEmptyViewForEmptyListAndFailure() {
        // The default server is replaced by one on the same port with an emptied publicity list,
        // so a successful but empty reply must also show vgEmpty.
        stub.stop()
        val data = JsonParser.parseString(File("stubs/data.json").readText()).asJsonObject
        data.getAsJsonObject("publicity").add("publicityList", JsonArray())
        stub = FocusStubServer(port, data).start()
        val home = launchHome()
        waitFor { home.shown(R.id.vgEmpty) }
        assertFalse(home.shown(R.id.rv))
        // With no server the request fails without an HTTP status, which the toast reports as code
        // -1, and the empty view stays shown.
        stub.stop()
        val offline = launchHome()
        waitFor { ShadowToast.getTextOfLatestToast() == "请求失败，code=-1，请稍后重试" }
        assertTrue(offline.shown(R.id.vgEmpty))
    }

    @Test
    fun commonDataIsCachedStoredAndReadBack() {
        // With no server, the callback must be handed defaultData itself, which is checked by
        // identity, and getCommonData must return it too.
        stub.stop()
        CommonDataManager.loaded.set(false)
        var handed: CommonDataRsp? = null
        apiService.getCommonData().enqueue(CommonDataRequestCallback { handed = it })
        waitFor { handed === CommonDataManager.defaultData }
        assertEquals(CommonDataManager.defaultData, CommonDataManager.getCommonData())
        stub = FocusStubServer(port).start()
        launchHome()
        waitFor { CommonDataManager.cachedData.latestVersionCode == "7" }
        // A new start with the stand-in down reads the stored copy.
        stub.stop()
        CommonDataManager.loaded.set(false)
        CommonDataManager.cachedData = CommonDataManager.defaultData
        launchHome()
        val data = CommonDataManager.getCommonData()
        assertEquals("7", data.latestVersionCode)
        assertEquals("https://docs.example/doc/p/privacy-agreement", data.safetyPrivacyAgreementUrl)
    }

    @Test
    fun deviceIdIsOneRandomIdAProcess() {
        // Two reads give one value, so the id is made once. The 36 characters are the hyphenated
        // UUID form: 32 hex digits and 4 hyphens.
        assertEquals(UUIDGenerator.deviceUUID, UUIDGenerator.deviceUUID)
        assertEquals(36, UUIDGenerator.deviceUUID.length)
    }
}
