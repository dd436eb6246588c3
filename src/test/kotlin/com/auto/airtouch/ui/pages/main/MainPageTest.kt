/*
 * Exercises MainActivity's home page under Robolectric. It covers the tips dialog, the entry
 * layout, the splash, the accessibility cover, the camera switch, the shortcut list, the
 * helper-app download, the VIP state and the download progress bar. Most tests start the activity
 * through launch(), which sets the tips flag before the activity exists. They then use resume() to
 * step it through pause and resume so that onResume refreshes the page. The splash test instead
 * builds the activity with a Robolectric controller, which is why close() closes the scenario only
 * if one was launched.
 */
package com.auto.airtouch.ui.pages.main

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.unit.sp
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.auto.airtouch.R
import testutil.idleUntil
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.manager.AppSettings
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.manager.TacticManager
import com.auto.airtouch.manager.UserMgr
import com.auto.airtouch.ui.pages.course.CourseActivity
import com.auto.airtouch.ui.pages.vip.VipActivity
import com.auto.airtouch.util.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.AppStartTest

@RunWith(RobolectricTestRunner::class)
class MainPageTest : AppStartTest() {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * isShowTips is read when the home page starts, so it must be set before the launch.
     */
    private fun launch(tips: Boolean = false) {
        ActMgr.isShowTips = tips
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    private fun resume() {
        // Moving a resumed activity down to STARTED pauses it, so the next step to RESUMED runs
        // onResume again. waitForIdle then lets Compose redraw.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        rule.waitForIdle()
    }

    /**
     * Clicks a TextView, found by id, in the newest shown dialog, which is the one the last click
     * opened.
     */
    private fun clickDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!.performClick()

    @After
    fun close() {
        // Tests that build the activity with start() never set scenario.
        if (::scenario.isInitialized) scenario.close()
    }

    @Test
    fun startOpensHomeAndTipsDontShowAgainIsStored() {
        launch(tips = true)
        rule.onNodeWithText("隔空刷视频", substring = true).assertExists()
        // This button only closes the dialog. The flag stays true, so the recreated activity shows
        // the tips again.
        rule.onNodeWithText("我知道了").performClick()
        rule.onNodeWithText("温馨提示").assertDoesNotExist()
        assertTrue(ActMgr.isShowTips)
        scenario.recreate()
        // This button closes the dialog and also clears the flag, so the next recreation shows no
        // tips.
        rule.onNodeWithText("不再提示").performClick()
        rule.onNodeWithText("温馨提示").assertDoesNotExist()
        assertFalse(ActMgr.isShowTips)
        scenario.recreate()
        rule.onNodeWithText("温馨提示").assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun entriesStandWholeOnA360dpScreenAndTheCourseOpens() {
        launch()
        // The root's width in pixels is the bound that every entry must fit inside.
        val width = rule.onRoot().fetchSemanticsNode().size.width
        // At xhdpi, one sp is two pixels at the default font scale. A four-character label
        // therefore needs at least 4 × 15 × 2 = 120 px.
        for (entry in listOf("动作列表", "隔空鼠标", "添加应用", "使用教程")) {
            val node = rule.onNodeWithText(entry).fetchSemanticsNode()
            // Each node must start at or after 0 and end at or before the root width, so no entry
            // is cut off the screen.
            assertTrue(entry, node.positionInRoot.x >= 0 && node.positionInRoot.x + node.size.width <= width)
            // wide enough for its four 15sp characters
            assertTrue(entry, node.size.width >= with(node.layoutInfo.density) { (entry.length * 15).sp.toPx() })
        }
        rule.onNodeWithText("使用教程").performClick()
        // nextStartedActivity takes the intent Robolectric recorded from startActivity, which here
        // is the course page.
        assertEquals(CourseActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /** A start (MainActivity created) and the splash container over its home page, if any. */
    private fun start(): Pair<ActivityController<MainActivity>, ViewGroup?> {
        // Only create() runs, so each call counts as one more launch without starting or resuming
        // the activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        // Child 1 of the content frame is the splash container when one was added above the home
        // page. When there is none, getChildAt returns null and the nullable cast keeps it.
        return controller to controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(1) as ViewGroup?
    }

    @Test
    fun splashShowsFromTheConfigsLaunchCountUntilItsResultButNotForVip() {
        // ShowSplashAdsAfterLaunches is 2 in the config
        assertNull(start().second)
        val (controller, container) = start()
        // The two start() calls made two launches, which reaches the config's threshold.
        assertEquals(2, AppSettings.launchCounts)
        // The test takes the activity through start, resume and visible, then idles the looper so
        // the splash can load and report its result.
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, container!!.childCount) // the ad's view
        // After the result, the container has been taken off the page, though it still holds the
        // ad view.
        assertNull(container.parent)
        TacticManager.grantLifetimeVip()
        // A third launch would show the splash by count, but lifetime VIP suppresses it.
        assertNull(start().second)
    }

    @Test
    fun coverShowsUntilGrantedAndOpensAccessibilitySettings() {
        launch()
        // The cover is absent at launch. Clearing isShowedMainCover and resuming brings it back.
        rule.onNodeWithText("去开启").assertDoesNotExist()
        AppSettings.isShowedMainCover = false
        resume()
        // Its button opens the system accessibility settings and marks the cover as shown, so the
        // next resume leaves it hidden.
        rule.onNodeWithText("去开启").performClick()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertTrue(AppSettings.isShowedMainCover)
        resume()
        rule.onNodeWithText("去开启").assertDoesNotExist()
    }

    @Test
    fun cameraPermissionDeniedToastsGrantedAsksTheSystem() {
        launch()
        // The switch is the only toggleable node. Turning it on first asks through an app dialog,
        // before any system request.
        rule.onNode(isToggleable()).performClick()
        // Cancelling ends in a toast. No permission is requested and the switch stays off.
        clickDialog(R.id.tv_cancel)
        assertEquals("相机权限未开启会无法使用本功能哦", ShadowToast.getTextOfLatestToast())
        scenario.onActivity { assertNull(shadowOf(it).lastRequestedPermission) }
        assertFalse(AppSettings.switchIsOpen)

        rule.onNode(isToggleable()).performClick()
        // Confirming passes CAMERA, and only CAMERA, to the system permission request.
        clickDialog(R.id.tv_confirm)
        scenario.onActivity {
            assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(it).lastRequestedPermission.requestedPermissions.toList())
        }
        // Once granted, resume shows it and the switch turns on without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        resume()
        rule.onNodeWithText("相机权限已开启").assertExists()
        // performClick returns the node, so assertIsOn checks the toggle's state right after the
        // click.
        rule.onNode(isToggleable()).performClick().assertIsOn()
        assertTrue(AppSettings.switchIsOpen)
    }

    @Test
    fun shortcutListSelectsOneApp() {
        for ((pkg, label) in listOf("com.ss.android.ugc.aweme" to "抖音", "com.tencent.mm" to "微信")) {
            // Registers two packages, each with a label, so the shortcut list has two named apps
            // to show.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
        }
        launch()
        // The list fills some time after launch, so the test drives the looper until both apps are
        // imported.
        idleUntil { AppUtils.getImportedApps().size == 2 }
        // Scrolls until the second app is composed. At this point the first app is still the
        // selected shortcut.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("微信"))
        assertEquals("com.ss.android.ugc.aweme", ActMgr.shortCutPkg)
        // Clicking a label makes its package the single shortcut, replacing the earlier one.
        rule.onNodeWithText("微信").performClick()
        rule.waitForIdle()
        assertEquals("com.tencent.mm", ActMgr.shortCutPkg)
    }

    @Test
    fun fairyDownloadFailureSaysSoAndMarketOpensAnIntent() {
        launch()
        // The download's https goes through a proxy on a closed local port, so it fails here.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
        // Clearing the properties in finally keeps the proxy from breaking network calls in other
        // tests, even when an assertion fails.
        try {
            rule.onNodeWithText("手势小精灵").performClick()
            rule.onNodeWithText("下载安装").performClick()
            // The failure arrives asynchronously, so the looper is driven until a toast exists.
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("下载失败,请去应用市场安装", ShadowToast.getTextOfLatestToast())
            // The download dialog is closed once the download has failed.
            rule.onNodeWithText("下载安装").assertDoesNotExist()
        } finally {
            System.clearProperty("https.proxyHost")
            System.clearProperty("https.proxyPort")
        }
        rule.onNodeWithText("手势小精灵").performClick()
        rule.onNodeWithText("应用市场").performClick()
        // The market option sends a view intent pointing at the helper app's market page.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.auto.fairy", intent.dataString)
        // With no market installed, it says so.
        shadowOf(app).checkActivities(true)
        // checkActivities(true) makes startActivity throw when nothing resolves the intent. The
        // page answers that failure with its no-market string.
        rule.onNodeWithText("手势小精灵").performClick()
        rule.onNodeWithText("应用市场").performClick()
        assertEquals(app.getString(R.string.no_market), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun resumeRefreshesGuideAndVipAndRewardAddsTheAward() {
        launch()
        rule.onNodeWithText("新手引导", substring = true).assertExists()
        rule.onNodeWithText("可以使用全部功能").assertExists()
        // These two values change what onResume shows. The beginner guide goes away and, with
        // every free use spent, the used-up label appears.
        UserMgr.isShowUserPage = true
        TacticManager.usedCounts = ConfigManager.freeCounts.toInt()
        resume()
        rule.onNodeWithText("新手引导", substring = true).assertDoesNotExist()
        rule.onNodeWithText("免费次数已用完").assertExists()

        // Each click reopens the VIP dialog. Choosing VIP starts VipActivity and closes the
        // dialog.
        rule.onNodeWithText("开通会员").performClick()
        rule.onNodeWithText("去开通会员").performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        rule.onNodeWithText("去开通会员").assertDoesNotExist()

        rule.onNodeWithText("开通会员").performClick()
        // Watching the ad sets the award to the config's value, which restores full access.
        rule.onNodeWithText("观看广告").performClick()
        assertEquals(ConfigManager.watchAdAward.toInt(), UserMgr.watchAdAward)
        rule.onNodeWithText("可以使用全部功能").assertExists()
    }

    @Test
    fun downloadReportsProgress() {
        val showProgress = mutableStateOf(false)
        val progress = mutableIntStateOf(0)
        // The callback receives the download's progress. Its first report turns the progress
        // display on.
        val callback = DownloadCallback(app, {}, showProgress, progress)
        callback.onProgress(40)
        assertTrue(showProgress.value)
        // Builds the bar with the factory, then applies the updater, which copies the progress
        // state into the bar.
        val bar = ProgressBarFactory(app).also(ProgressBarUpdater(progress))
        assertEquals(40, bar.progress)
    }
}
