package com.auto.airtouch.ui.pages.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.auto.airtouch.R
import com.auto.airtouch.util.AppUtils

/**
 * 创建跳转应用市场的动作。
 *
 * @param context 当前界面上下文。
 * @param onFinished 结束时调用的回调。
 */
internal class OpenMarketAction(
    private val context: Context,
    private val onFinished: () -> Unit
) : () -> Unit {
    /**
     * 跳转到应用市场。
     */
    override fun invoke() {
        try {
            val uri = Uri.parse("market://details?id=com.auto.fairy")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK allows the intent to start from a context that may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            val brand = Build.BRAND
            // The brand checks are exact, case-sensitive matches, and any other brand leaves the
            // system to pick the handler.
            if ("Huawei" == brand) {
                intent.setPackage("com.huawei.appmarket")
            }
            if ("vivo" == brand) {
                intent.setPackage("com.bbk.appstore")
            }
            if ("OPPO" == brand) {
                intent.setPackage("com.oppo.market")
            }
            if ("Xiaomi" == brand) {
                intent.setPackage("com.xiaomi.market")
            }
            if ("Meizu" == brand) {
                intent.setPackage("com.meizu.mstore")
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // Reached when no app can handle the intent, including when the pinned store is not
            // installed.
            Toast.makeText(context, R.string.no_market, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        } finally {
            onFinished()
            AppUtils.reportEvent("50", context)
        }
    }
}
