/*
 * Checks three helpers. AppVersionHelper reads a package's version through the context given to
 * HelpShopAppUtil.init. FormatUtil provides MD5, size, frequency and permission helpers.
 * ViewPropertyCompat reads and writes view properties.
 */
package com.brirera.helper

import android.Manifest
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brirera.acsqzc.util.HelpShopAppUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testutil.AppStartTest

@RunWith(AndroidJUnit4::class)
class HelperUtilTest : AppStartTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test fun appVersionOfAnInstalledPackageAndZeroForAMissingOne() {
        HelpShopAppUtil.init(app)
        // Registers a package in Robolectric's package manager so getPackageVersionInfo can find
        // version code 42.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.tool"
            @Suppress("DEPRECATION")
            versionCode = 42
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.tool"; nonLocalizedLabel = "Tool" }
        })
        val helper = AppVersionHelper.getInstance()
        assertEquals("42", helper.getPackageVersionInfo("com.example.tool").version)
        // A package that is not installed gives "0", while having no context at all (after
        // init(null)) gives a null version.
        assertEquals("0", helper.getPackageVersionInfo("com.example.missing").version)
        HelpShopAppUtil.init(null)
        assertNull(helper.getPackageVersionInfo("com.example.tool").version)
    }

    @Test fun formatUtilHashesFormatsAndChecksPermissions() {
        val abc = "900150983cd24fb0d6963f7d28e17f72"
        // abc is the lowercase hex MD5 of "abc"; an empty input gives an empty string, not a
        // digest.
        assertEquals(listOf(abc, ""), listOf(FormatUtil.md5("abc"), FormatUtil.md5("")))
        val file = File.createTempFile("md5", ".txt").apply { writeText("abc"); deleteOnExit() }
        val util = FormatUtil()
        assertEquals(abc, util.fileMd5(file.path))
        assertNull(util.fileMd5(file.path + ".missing"))
        // Sizes step by 1000 with one decimal: 1500 is 1.5KB, 1,500,000 is 1.5MB, and GB is the
        // top unit, so 5e12 bytes is 5000.0GB.
        assertEquals(listOf("999.0B", "1.5KB", "1.5MB", "5000.0GB"), listOf(999L, 1500L, 1_500_000L, 5_000_000_000_000L).map(util::formatSize))
        // Frequencies are taken in kHz and step by 1000: 2500 becomes 2.5MHz and 2,400,000 becomes
        // 2.4GHz.
        assertEquals(listOf("500.0KHz", "2.5MHz", "2.4GHz"), listOf(500L, 2500L, 2_400_000L).map(util::formatFrequency))
        // A null context gives false rather than an exception.
        assertEquals(listOf(true, false, false), listOf(FormatUtil.checkPermission2(app, Manifest.permission.INTERNET),
            FormatUtil.checkPermission2(app, Manifest.permission.RECORD_AUDIO), FormatUtil.checkPermission2(null, Manifest.permission.INTERNET)))
    }

    @Test fun viewPropertyCompatReadsAndWritesThroughTheView() {
        val view = View(app)
        ViewPropertyCompat.setAlpha(view, 0.5f)
        ViewPropertyCompat.setX(view, 40f)
        ViewPropertyCompat.setScaleY(view, 2f)
        ViewPropertyCompat.setRotation(view, 30f)
        ViewPropertyCompat.setScrollX(view, 7)
        // setX lands in translationX, and getScrollX hands the int scroll back as a float.
        assertEquals(listOf(0.5f, 40f, 2f, 30f, 7), listOf(view.alpha, view.translationX, view.scaleY, view.rotation, view.scrollX))
        assertEquals(listOf(0.5f, 40f, 2f, 30f, 7f), listOf(ViewPropertyCompat.getAlpha(view), ViewPropertyCompat.getX(view),
            ViewPropertyCompat.getScaleY(view), ViewPropertyCompat.getRotation(view), ViewPropertyCompat.getScrollX(view)))
    }
}
