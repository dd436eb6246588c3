/*
 * Hosts the Compose navigation graph under the app theme and, on a fresh start only, counts the
 * launch and may lay a splash ad over the content. Routes are plain strings; add_exe carries the
 * action id as a path argument that is passed on to AddExePage. The splash ad is drawn in a
 * FrameLayout added on top of the Compose content and removed again by the ad callback.
 */
package com.auto.airtouch.ui.pages.main

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.auto.airtouch.manager.AppSettings
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.manager.UserMgr
import com.auto.airtouch.ui.pages.add_app.AddAppComposables
import com.auto.airtouch.ui.pages.add_exe.AddExePage
import com.auto.airtouch.ui.pages.mouse.MousePage
import com.auto.airtouch.ui.theme.AppTheme
import com.auto.airtouch.util.AdHelper

/**
 * The launcher: the home page and the pages it navigates to.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                PageSetup()
                val nav = rememberNavController()
                NavHost(nav, "main") {
                    composable("main") { MainPage(nav) }
                    composable("mouse") { MousePage(nav) }
                    composable("add_app") { AddAppComposables.themedContent() }
                    // When the itemId argument is missing, the destination returns early and shows
                    // nothing rather than opening the page without an id.
                    composable("add_exe/{itemId}") { AddExePage(nav, it.arguments?.getString("itemId") ?: return@composable) }
                }
            }
        }
        // A null bundle means a new start, not a recreation after a configuration change or a
        // restore, so each launch is counted once.
        if (savedInstanceState == null) {
            // The count already includes this launch, and the ad needs ads switched on, a non-VIP
            // user and a count of at least showSplashAdsAfterLaunches; with a threshold of 3, the
            // first two launches show no ad.
            AppSettings.launchCounts++
            if (ConfigManager.adIsOpen && !UserMgr.isVip()
                && AppSettings.launchCounts >= ConfigManager.showSplashAdsAfterLaunches.toInt()) showSplashAd()
        }
    }

    /** The splash ad over the home page, in a full-screen container that goes when its result arrives. */
    private fun showSplashAd() {
        val container = FrameLayout(this)
        addContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        AdHelper.loadSplashAd(this, container, ConfigManager.splashAdCodeId, object : AdHelper.SplashCallback {
            // The container goes for any result, whether shown or not; the nullable parent cast
            // makes a second result do nothing instead of failing.
            override fun onSplashResult(isShow: Boolean?, reason: String?) {
                (container.parent as ViewGroup?)?.removeView(container)
            }

            // The remaining callbacks are left empty because the container's lifetime depends on
            // the result alone.
            override fun onSplashLoaded() {}

            override fun onAdClick() {}

            override fun onAdShow() {}
        })
    }
}
