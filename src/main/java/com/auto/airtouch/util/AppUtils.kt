package com.auto.airtouch.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap
import com.auto.airtouch.App
import com.auto.airtouch.bean.AppBean
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.manager.AppSettings
import java.io.File
import kotlin.math.pow
import kotlin.math.roundToInt

object AppUtils {

    fun getVersionName(ctx: Context): String =
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName.orEmpty()

    fun isAppInstalled(pkg: String): Boolean = try {
        App.instance.packageManager.getPackageInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The apps of ActMgr.importPkg that are installed. */
    fun getImportedApps(): List<AppBean> =
        ActMgr.importPkg.filter { isAppInstalled(it) }.map { AppBean(it, getAppName(it)) }

    /** Every app with a launcher entry but those getImportedApps gives. */
    fun getInstalledApps(ctx: Context): List<AppBean> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return ctx.packageManager.queryIntentActivities(intent, 0)
            .map { it.activityInfo.packageName }.distinct().filter { it !in ActMgr.importPkg }.map { AppBean(it, getAppName(it)) }
    }

    /** The app's label, or an empty string when it is not installed. */
    fun getAppName(pkg: String): String = try {
        val pm = App.instance.packageManager
        pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** The app's icon, or null when it is not installed. */
    fun getAppIcon(ctx: Context, pkg: String): ImageBitmap? = try {
        ctx.packageManager.getApplicationIcon(pkg).toBitmap().asImageBitmap()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /** The bundled demo video of that name (assets/name.mp4). */
    fun toVideoUri(name: String): Uri = Uri.parse("asset:///$name.mp4")

    /** Marks the analytics event once; the analytics service itself is not part of this app. */
    fun reportEvent(id: String, ctx: Context) {
        if (!AppSettings.isMobclickEventMarked(id)) AppSettings.markMobclickEvent(id)
    }

    fun isSwitchReady(): Boolean = AppSettings.switchIsOpen
}

/** The bundled video assets/name.mp4 copied to the cache dir (once); its path. */
fun getAssetsCacheFile(name: String): String {
    val file = File(App.instance.cacheDir, "$name.mp4")
    if (!file.exists()) {
        App.instance.assets.open("$name.mp4").use { input -> file.outputStream().use { input.copyTo(it) } }
    }
    return file.absolutePath
}

fun power(base: Int, exp: Int): Int = base.toDouble().pow(exp).toInt()

fun Float.roundTo(digits: Int): Float {
    val scale = 10f.pow(digits)
    return (this * scale).roundToInt() / scale
}
