/*
 * Drives the course and VIP screens under Robolectric and checks what they show and start.
 * course() fixes Build.BRAND and creates CourseActivity with a tutorial type. It then idles the
 * main looper so the image request and any interstitial have run before the asserts, and
 * requested() reads that image request back. ShadowFullScreenAd replaces the ad SDK's show call
 * with a counter, which a test must zero before it counts. PayService's paid flag carries over
 * between tests, so it is reset after each one.
 */
package com.auto.airtouch.ui.pages.course

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.auto.airtouch.R
import com.auto.airtouch.manager.AppSettings
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.manager.TacticManager
import com.auto.airtouch.manager.UserMgr
import com.auto.airtouch.ui.pages.vip.VipActivity
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import pay.PayService
import testutil.AppStartTest

/** Records the interstitials shown, in place of the ad SDK's own screen. */
@Implements(TTFullScreenVideoAd::class)
class ShadowFullScreenAd {
    /**
     * Static, so the count adds up across every activity built in one test. Nothing resets it
     * automatically, so a test sets it to zero before counting.
     */
    companion object {
        var shown = 0
    }

    @Implementation
    fun showFullScreenVideoAd(activity: Activity) {
        // Counting in place of drawing lets a test see how many interstitials a series of activity
        // starts asked for.
        shown++
    }
}

/**
 * Listing the SDK package under instrumentedPackages lets Robolectric apply the shadow to a
 * library class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFullScreenAd::class], instrumentedPackages = ["com.bytedance.sdk.openadsdk"])
class PagesTest : AppStartTest() {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Build.BRAND is set before the activity is created so that its tutorial choice sees the given
     * brand. The field stays set for later calls.
     */
    private fun course(type: Int, brand: String = "samsung"): CourseActivity {
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand)
        // Only create() is run. Then the main looper is idled so that work posted during creation
        // has finished.
        return Robolectric.buildActivity(CourseActivity::class.java, Intent(app, CourseActivity::class.java).putExtra("type", type)).create().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The URL that the tutorial image was requested from. */
    private fun requested(activity: CourseActivity) =
        Regex("model=(.*?), ").find(DrawableImageViewTarget(activity.findViewById<ImageView>(R.id.iv)).request.toString())!!.groupValues[1]

    /**
     * PayService keeps its paid state between tests, so a test left paid would make the VIP test
     * start as already paid.
     */
    @After
    fun reset() = PayService.setPaid(false)

    @Test
    fun courseRequestsTheTutorialOfItsTypeAndBrand() {
        val brands = listOf("HUAWEI", "OnePlus", "vivo", "samsung")
        // Each list gives the expected tutorial for HUAWEI, OnePlus, vivo and samsung, in that
        // order. Type 3 gives HUAWEI and samsung the same c tutorial, and type 4 uses one tutorial
        // for every brand.
        val expected = mapOf(
            0 to listOf("t0-a", "t0-b", "t0-c", "t0-d"), 1 to listOf("t1-a", "t1-b", "t1-c", "t1-d"),
            2 to listOf("t2-a", "t2-b", "t2-c", "t2-d"), 3 to listOf("t3-c", "t3-a", "t3-b", "t3-c"),
            4 to listOf("t4-a", "t4-a", "t4-a", "t4-a"))
        // Pairs each brand with the name at the same position. For example, type 2 with vivo must
        // request t2-c.
        for ((type, names) in expected) for ((brand, name) in brands.zip(names)) {
            assertEquals("$type $brand", "https://course.example/guide/$name", requested(course(type, brand)))
        }
        // Brand matching ignores case: for type 1, Huawei gets the same tutorial as HUAWEI.
        assertEquals("https://course.example/guide/t1-a", requested(course(1, "Huawei")))
        // An unknown type still loads an image request, but with an empty model.
        assertEquals("", requested(course(5)))
    }

    @Test
    fun courseNavigationIconClosesThePage() {
        val activity = course(0)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        // The navigation button is found among the toolbar's children by its type, ImageButton.
        assertNotNull(toolbar.navigationIcon)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        // isFinishing turns true only after the click has called finish on the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun interstitialShowsOnlyWhenAdsAreOpenAndNotVipFromTheConfigsLaunchCount() {
        // The test depends on ads being open in the config the app starts with.
        assertTrue(ConfigManager.adIsOpen)
        ShadowFullScreenAd.shown = 0
        // This is one launch below the config's threshold, so creating the course page must not
        // show the ad. One more launch must show it.
        AppSettings.launchCounts = ConfigManager.showAdsAfterLaunches.toInt() - 1
        course(0)
        assertEquals(0, ShadowFullScreenAd.shown)
        AppSettings.launchCounts++
        course(0)
        assertEquals(1, ShadowFullScreenAd.shown)
        // Until the config's ad days have passed since the install, ads are closed.
        val installed = AppSettings.installDays
        // installDays holds seconds. Setting it one day ahead of now puts the install in the
        // future, so no ad days have passed and adIsOpen turns false.
        AppSettings.installDays = System.currentTimeMillis() / 1000 + 86400
        assertFalse(ConfigManager.adIsOpen)
        course(0)
        assertEquals(1, ShadowFullScreenAd.shown)
        // Restored so that the check below runs with ads open, leaving VIP as the only thing that
        // can stop the ad.
        AppSettings.installDays = installed
        // Lifetime VIP by itself must keep the interstitial away, so the count stays at 1.
        TacticManager.grantLifetimeVip()
        course(0)
        assertEquals(1, ShadowFullScreenAd.shown)
    }

    @Test
    fun vipPagePaysThroughTheBillingService() {
        ActivityScenario.launch(VipActivity::class.java).use {
            // With PayService unpaid, the buy button ends in a not-completed toast and the user is
            // not made VIP.
            rule.onNodeWithText("立即开通").performClick()
            assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
            assertFalse(UserMgr.isVip())
            // Once PayService is paid, the same button grants VIP and the page switches to its
            // member label.
            PayService.setPaid(true)
            rule.onNodeWithText("立即开通").performClick()
            rule.onNodeWithText("您已是会员").assertExists()
            assertTrue(UserMgr.isVip())
        }
    }
}
