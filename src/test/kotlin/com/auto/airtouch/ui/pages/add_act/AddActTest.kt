/*
 * Runs the add-act page in MainActivity for an app imported with no actions. It checks adding and
 * removing an act, the row's page indicator, and the free-use limit with its VIP banner. Every
 * test reaches the page through 添加应用 and 点击添加, waits for the 添加 buttons, and closes the activity
 * afterwards. Stored acts are read straight from the DAO, and every wait is capped at five
 * seconds.
 */
package com.auto.airtouch.ui.pages.add_act

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performScrollToIndex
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
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testutil.AppStartTest

@RunWith(RobolectricTestRunner::class)
class AddActTest : AppStartTest() {
    @get:Rule val rule = createEmptyComposeRule()
    private val pkg = "com.tencent.mm"
    /**
     * Only the first act is ever added, because the first 添加 button is always the one tapped.
     */
    private val first = ActMgr.ACT_LIST.first()
    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun waitFor(text: String) = rule.waitUntil(5000) {
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The act ids stored for the imported app, in the order getByPkg returns them.
     */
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
        // hasText matches the whole text, so only nodes whose text is exactly the act's name are
        // counted.
        rule.onAllNodes(hasText(ActMgr.getActName(first))).assertCountEquals(2)
        addFirstAndSeeTip()
        rule.onNodeWithText("已添加").performClick()
        rule.waitUntil(5000) { stored().isEmpty() }
        // the page reloads its acts after the delete
        rule.waitUntil(5000) { rule.onAllNodes(hasText("已添加")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theIndicatorSwitchesDotsOnceTheRowShowsItsLastAct() {
        // The act row is found as the node with a horizontal scroll range; onNode fails if more
        // than one node has one.
        val row = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
        /** The colours of the left and right dot, drawn 4.5dp + 3dp below the row, 7dp either side of its centre. */
        fun dots(): List<Int> {
            rule.waitForIdle()
            val bounds = row.fetchSemanticsNode().boundsInWindow
            lateinit var image: Bitmap
            scenario.onActivity { act ->
                val v = act.window.decorView
                // Native graphics mode makes drawing the decor view into a bitmap produce real
                // pixels to sample.
                image = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
            }
            val px = rule.density.density
            // Offsets are in dp and are multiplied by the density; at density 2, the dots are
            // sampled 14 px either side of the centre and 15 px below the row.
            return listOf(-7, 7).map { image.getPixel((bounds.center.x + it * px).toInt(), (bounds.bottom + 7.5f * px).toInt()) }
        }
        val start = dots()
        // The two dots must differ in colour before the scroll, so that their swap can be seen.
        assertNotEquals(start[0], start[1])
        row.performScrollToIndex(ActMgr.ACT_LIST.size - 1)
        assertEquals(start.reversed(), dots())
    }

    @Test
    fun eachAddUsesAFreeUseAndTheNextAddShowsTheVipBanner() {
        repeat(ConfigManager.freeCounts.toInt()) { i ->
            addFirstAndSeeTip()
            rule.onNodeWithText("已添加").performClick()
            // Removing an act does not give the use back: usedCounts must have grown by one after
            // each add.
            rule.waitUntil(5000) { stored().isEmpty() && TacticManager.usedCounts == i + 1 }
            waitFor("添加")
        }
        rule.onAllNodes(hasText("添加")).onFirst().performClick()
        rule.onNodeWithText("去开通会员").assertExists()
        assertEquals(emptyList<Int>(), stored())
    }

    @Test
    fun noFreeUseLeftShowsTheVipBannerWhoseButtonsGoVipOrAddAfterTheAd() {
        // Spending every free use up front makes the first tap show the banner.
        TacticManager.usedCounts = ConfigManager.freeCounts.toInt()
        rule.onAllNodes(hasText("添加")).onFirst().performClick()
        rule.onNodeWithText("去开通会员").performClick()
        // The banner button starts VipActivity, read from the shadow's queue of started
        // activities, and the banner then closes.
        assertEquals(VipActivity::class.java.name, shadowOf(App.instance).nextStartedActivity.component?.className)
        rule.onNodeWithText("去开通会员").assertDoesNotExist()
        assertEquals(emptyList<Int>(), stored())

        rule.onAllNodes(hasText("添加")).onFirst().performClick()
        // The ad path stores the act as a normal add would and records the config's watchAdAward.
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
