/*
 * Checks AdHelper's load, show and render paths against the ad SDK as it runs in tests, judged by
 * the order of the listener calls each path makes. recorder() builds any listener interface as a
 * dynamic proxy. The proxy logs each call as the method name and its arguments joined by colons,
 * and keeps each method's first argument. Listener calls are posted to the main looper, so tests
 * idle it before reading the log. One activity, set up per test instance, serves as the host and
 * the view context.
 */
package com.auto.airtouch.util

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testutil.AppStartTest

@RunWith(AndroidJUnit4::class)
class AdHelperTest : AppStartTest() {
    /**
     * setup() takes the activity through create, start, resume and visible, so views set on it are
     * attached.
     */
    private val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private val args = mutableMapOf<String, Any?>()

    /** A listener of any of AdHelper's interfaces that records each call as "method:arg". */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a ->
        events += (listOf(m.name) + (a?.map { it.toString() } ?: emptyList())).joinToString(":")
        // Only the latest call's first argument is kept for each method. For example, this holds
        // the banner view from onAdLoaded.
        args[m.name] = a?.firstOrNull()
        // Returning null means every proxied method must return void or a reference type. A
        // primitive return type would throw on unboxing.
        null
    } as T

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun initThenStartReportsSuccess() {
        // initialized turns true at once, but the callback runs only after the looper idles.
        AdHelper.init(act.application, "5001001", "AirTouch", null, recorder<TTAdSdk.Callback>())
        assertTrue(AdHelper.initialized)
        idle()
        assertEquals(listOf("success"), events)
    }

    @Test fun rewardAdIsShownOnLoadAndCloseCarriesTheRewardFlag() {
        AdHelper.loadRewardAd(act, "reward-1", recorder())
        idle()
        // A reward ad shows as soon as it loads and caches. Its close reports true because the
        // reward arrived first.
        assertEquals(listOf("onAdLoaded", "onVideoCached", "onAdShow:0", "onRewardArrived", "onRewardClose:true"), events)
    }

    @Test fun fullScreenAdShowsOnceCached() {
        AdHelper.loadFullScreenAd(act, "full-1", recorder())
        idle()
        assertEquals(listOf("onLoaded", "onAdShow:0", "onAdClose"), events)
    }

    @Test fun aSkippedFullScreenAdReportsOnlyItsClose() {
        // Builds an ad object for a code id and hands it to the private bindFullScreenAd through
        // reflection, so the SDK's listener can be driven directly.
        val ad = TTFullScreenVideoAd::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance("full-1")
        AdHelper::class.java.getDeclaredMethod("bindFullScreenAd", Activity::class.java, TTFullScreenVideoAd::class.java, AdHelper.FullScreenAdListener::class.java)
            .apply { isAccessible = true }.invoke(null, act, ad, recorder<AdHelper.FullScreenAdListener>())
        val sdk = TTFullScreenVideoAd::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(ad)
        (sdk as TTFullScreenVideoAd.FullScreenVideoAdInteractionListener).onSkippedVideo()
        idle()
        assertEquals(listOf("onAdShow:0", "onAdClose"), events)
    }

    @Test fun bannerRendersIntoItsParentAndDislikeEmptiesIt() {
        val parent = FrameLayout(act).apply { addView(View(act)) }
        act.setContentView(parent)
        AdHelper.loadBannerAd(act, parent, "banner-1", recorder())
        idle()
        // The first event is onAdLoaded, logged with a view whose text is not fixed, so it is
        // dropped before comparing.
        assertEquals(listOf("onAdShow:0"), events.drop(1))
        val banner = parent.getChildAt(0) as ViewGroup
        // The placeholder child was replaced: the parent now holds only the banner, the same view
        // that onAdLoaded handed over.
        assertEquals(1, parent.childCount)
        assertSame(args["onAdLoaded"], banner)
        banner.performClick()
        banner.getChildAt(0).performClick() // the close mark
        // The click reports onAdClick. The close mark reports onAdClose and removes the banner,
        // leaving the parent empty.
        assertEquals(listOf("onAdClick", "onAdClose"), events.drop(2))
        assertEquals(0, parent.childCount)
    }

    @Test fun feedAdsAreDeliveredAndEachRenderAppends() {
        AdHelper.loadFeedAd(act, "feed-1", 2, recorder())
        idle()
        @Suppress("UNCHECKED_CAST") val ads = args["onFeedLoaded"] as List<TTFeedAd>
        val parent = FrameLayout(act).apply { addView(View(act)) }
        // Rendering appends without clearing. Two ads after the placeholder make 3 children, and
        // the second ad's view sits at index 2.
        ads.forEach { AdHelper.renderFeedAd(parent, it) }
        idle()
        assertEquals(listOf(2, 3), listOf(ads.size, parent.childCount))
        assertSame(ads[1].adView, parent.getChildAt(2))
    }

    @Test fun splashLoadsOnceItsContainerIsLaidOutThenShows() {
        val parent = FrameLayout(act)
        // Loading waits until the container is attached and laid out, so nothing happens while it
        // is detached.
        AdHelper.loadSplashAd(act, parent, "splash-1", recorder())
        idle()
        assertEquals(emptyList<String>(), events) // not attached yet
        act.setContentView(parent)
        idle()
        // Once attached, the splash loads, shows and reports success, and the splash view is the
        // container's only child.
        assertEquals(listOf("onSplashLoaded", "onAdShow", "onSplashResult:true:成功"), events)
        assertEquals(1, parent.childCount)
    }

    @Test fun loadFailuresReachListenersAsCodeAndMessage() {
        val parent = FrameLayout(act)
        act.setContentView(parent)
        // An empty code id fails every loader with the same error text. The errors arrive in the
        // order of the calls.
        AdHelper.loadRewardAd(act, "", recorder())
        AdHelper.loadFullScreenAd(act, "", recorder())
        AdHelper.loadBannerAd(act, parent, "", recorder())
        AdHelper.loadFeedAd(act, "", 1, recorder())
        // A valid id with a count of 0 fails differently, with a message only.
        AdHelper.loadFeedAd(act, "feed-1", 0, recorder())
        AdHelper.loadSplashAd(act, parent, "", recorder())
        idle()
        val error = "-1  empty code id"
        assertEquals(listOf("onError:$error", "onError:$error", "onError:$error", "onFeedError:$error", "onFeedError:失败",
            "onSplashResult:false:$error"), events)
    }
}
