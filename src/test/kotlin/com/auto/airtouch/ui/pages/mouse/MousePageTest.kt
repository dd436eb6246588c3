/*
 * Checks the air-mouse page reached from the home page. It covers the demo video dialogs, the VIP
 * gate before the mouse turns on, the home-switch requirement and the confirmation dialog.
 * openMousePage() launches MainActivity with tips off and clicks through to the page, and tests
 * then read the app's settings and managers to see the result. players() walks a view tree to
 * collect its ExoPlayers, so a test can check they are released when their dialog or page goes
 * away. confirmDialog() answers the newest dialog and waits for Compose to settle.
 */
package com.auto.airtouch.ui.pages.mouse

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import com.auto.airtouch.R
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.manager.AppSettings
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.manager.TacticManager
import com.auto.airtouch.manager.UserMgr
import com.auto.airtouch.ui.pages.main.MainActivity
import com.auto.airtouch.ui.pages.vip.VipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.AppStartTest

// A phone tall enough for the whole page, the switch at its foot included.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MousePageTest : AppStartTest() {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** Opens the mouse page from the home page; the demo opens by itself unless it was seen. */
    private fun openMousePage(demoSeen: Boolean = true) {
        // Tips are turned off so that no dialog covers the home page's entry.
        ActMgr.isShowTips = false
        if (demoSeen) AppSettings.markMobclickEvent("41")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("隔空鼠标").performClick()
        // The button label shows the page has opened before the test goes on.
        rule.onNodeWithText("唤起鼠标").assertExists()
    }

    private fun confirmDialog(confirm: Boolean) {
        val dialog = ShadowDialog.getLatestDialog()
        // Fails early if the click opened no dialog, instead of clicking one left over from
        // earlier.
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(if (confirm) R.id.tv_confirm else R.id.tv_cancel)!!.performClick()
        rule.waitForIdle()
    }

    /** The players of the PlayerViews under root. */
    private fun players(root: View): List<ExoPlayer> = when (root) {
        is PlayerView -> listOf(root.player as ExoPlayer)
        is ViewGroup -> (0 until root.childCount).flatMap { players(root.getChildAt(it)) }
        else -> emptyList()
    }

    @After
    fun close() = scenario.close()

    @Test
    fun demoVideoDialogsOpenAndClose() {
        openMousePage(demoSeen = false)
        // This is a matcher, not a node found once. It is resolved again on each use, so it
        // reaches the close button of whichever demo dialog is open.
        val closeDemo = rule.onNode(hasClickAction() and hasAnyAncestor(isDialog()))
        rule.onNodeWithText("视频演示").assertExists()
        // single() requires the dialog to hold exactly one player.
        val demo = players(ShadowDialog.getLatestDialog().window!!.decorView).single()
        closeDemo.performClick()
        rule.onNodeWithText("视频演示").assertDoesNotExist()
        // Closing the dialog must release its player, not just hide it.
        assertTrue(demo.isReleased)
        // The demo also opens from the link under it and from the gesture item, and each of these
        // dialogs closes the same way.
        rule.onNodeWithText("点我查看视频演示？").performClick()
        rule.onNodeWithText("视频演示").assertExists()
        closeDemo.performClick()
        rule.onNodeWithText("伸出食指").performClick()
        rule.onNodeWithText("视频演示").assertExists()
        closeDemo.performClick()
        rule.onNodeWithText("视频演示").assertDoesNotExist()
        // Leaving the page releases its preview's player.
        lateinit var preview: ExoPlayer
        // The page's own preview player is found through the activity's window. Back navigation
        // then returns to the home page.
        scenario.onActivity { preview = players(it.window.decorView).single() }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("隔空鼠标").assertExists()
        assertTrue(preview.isReleased)
    }

    @Test
    fun turningOnAsksVipFirstWhenTheConfigSays() {
        // The test depends on the config asking for VIP before the mouse turns on.
        assertTrue(ConfigManager.isOpenMouseVip.contains("t"))
        openMousePage()
        rule.onNodeWithText("启用").performClick()
        // Choosing VIP starts VipActivity and leaves the mouse off.
        rule.onNodeWithText("去开通会员").performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertFalse(AppSettings.isOpenMouse)
        // An ad's award lets it on after the confirmation.
        rule.onNodeWithText("启用").performClick()
        // The ad's award, taken from the config, lets the switch go on to the confirm dialog.
        rule.onNodeWithText("观看广告").performClick()
        assertEquals(ConfigManager.watchAdAward.toInt(), UserMgr.watchAdAward)
        confirmDialog(true)
        assertTrue(AppSettings.isOpenMouse)
        // The button now offers to stop the mouse.
        rule.onNodeWithText("停止").assertExists()
    }

    @Test
    fun turningOnNeedsTheHomeSwitchThenConfirmsAndTurningOffNeedsNoCheck() {
        // Lifetime VIP removes the VIP gate from the path, so only the home switch is tested.
        TacticManager.grantLifetimeVip()
        openMousePage()
        rule.onNodeWithText("启用").performClick()
        // With the home switch off, a toast stops the request before any dialog appears.
        assertEquals("请先去首页开启开关噢", ShadowToast.getTextOfLatestToast())
        assertFalse(AppSettings.isOpenMouse)

        AppSettings.switchIsOpen = true
        rule.onNodeWithText("启用").performClick()
        // Cancelling the confirm dialog leaves the mouse off. Confirming it turns the mouse on.
        confirmDialog(false)
        assertFalse(AppSettings.isOpenMouse)
        rule.onNodeWithText("启用").performClick()
        confirmDialog(true)
        assertTrue(AppSettings.isOpenMouse)

        // Counting the shown dialogs before and after proves that stopping opens none.
        val dialogs = ShadowDialog.getShownDialogs().size
        rule.onNodeWithText("停止").performClick()
        rule.onNodeWithText("启用").assertExists()
        assertFalse(AppSettings.isOpenMouse)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }
}
