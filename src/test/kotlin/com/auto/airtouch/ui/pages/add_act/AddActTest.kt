package com.auto.airtouch.ui.pages.add_act

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.auto.airtouch.App
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.manager.TacticManager
import com.auto.airtouch.manager.UserMgr
import com.auto.airtouch.ui.pages.add_app.Flow
import com.auto.airtouch.ui.pages.main.MainActivity
import com.auto.airtouch.ui.pages.vip.VipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.AppStartTest

@RunWith(RobolectricTestRunner::class)
class AddActTest : AppStartTest() {
    @get:Rule val rule = createEmptyComposeRule()
    private val pkg = "com.tencent.mm"
    private val first = ActMgr.ACT_LIST.first()
    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun waitFor(text: String) = rule.waitUntil(5000) {
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun stored() = Flow.db { getByPkg(pkg) }.map { it.act }

    /** Taps "添加" on the first act and waits for the add to be stored and its tip to show. */
    private fun addFirstAndSeeTip() {
        rule.onAllNodes(hasText("添加")).onFirst().performClick()
        waitFor("已添加至首页")
        rule.waitUntil(5000) { stored() == listOf(first) }
        waitFor("已添加")
    }

    @Before
    fun start() {
        Flow.setUp(pkg)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("添加应用").performClick()
        waitFor("点击添加")
        rule.onNodeWithText("点击添加").performClick()
        waitFor("添加")
    }

    @After
    fun close() = scenario.close()

    @Test
    fun actsShowWithDemosAndAddStoresWithATipAndRemoveDeletes() {
        rule.onAllNodes(hasText(ActMgr.getActName(first))).assertCountEquals(2)
        addFirstAndSeeTip()
        rule.onNodeWithText("已添加").performClick()
        rule.waitUntil(5000) { stored().isEmpty() }
        rule.onAllNodes(hasText("已添加")).assertCountEquals(0)
    }

    @Test
    fun eachAddUsesAFreeUseAndTheNextAddShowsTheVipBanner() {
        repeat(ConfigManager.freeCounts.toInt()) { i ->
            addFirstAndSeeTip()
            rule.onNodeWithText("已添加").performClick()
            rule.waitUntil(5000) { stored().isEmpty() && TacticManager.usedCounts == i + 1 }
            waitFor("添加")
        }
        rule.onAllNodes(hasText("添加")).onFirst().performClick()
        rule.onNodeWithText("去开通会员").assertExists()
        assertEquals(emptyList<Int>(), stored())
    }

    @Test
    fun noFreeUseLeftShowsTheVipBannerWhoseButtonsGoVipOrAddAfterTheAd() {
        TacticManager.usedCounts = ConfigManager.freeCounts.toInt()
        rule.onAllNodes(hasText("添加")).onFirst().performClick()
        rule.onNodeWithText("去开通会员").performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(App.instance).nextStartedActivity.component?.className)
        rule.onNodeWithText("去开通会员").assertDoesNotExist()
        assertEquals(emptyList<Int>(), stored())

        rule.onAllNodes(hasText("添加")).onFirst().performClick()
        rule.onNodeWithText("观看广告").performClick()
        waitFor("已添加至首页")
        rule.waitUntil(5000) { stored() == listOf(first) }
        rule.onNodeWithText("观看广告").assertDoesNotExist()
        assertEquals(ConfigManager.watchAdAward.toInt(), UserMgr.watchAdAward)
    }

    @Test
    fun noFreeUseLeftStillAddsForVip() {
        TacticManager.usedCounts = ConfigManager.freeCounts.toInt()
        TacticManager.grantLifetimeVip()
        addFirstAndSeeTip()
    }
}
