/*
 * Loads one native express template ad, reports the result to the mediation base class, and shows
 * the rendered ad inside a centered dialog. `load` hands `loadNativeAd` to `TaskRunner`. The
 * listener's `onADLoaded` keeps the first view and calls `callLoadSuccess`. `showAd` later posts
 * `renderAd`, and a successful render builds and shows `MyDialog`. The fields
 * `nativeExpressADView` and `myDialog` are shared by every step. `closeAd` reports the close and
 * clears both fields, so readiness drops back to not ready.
 */
package mediation.gdt

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.MediationConstant
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import java.util.concurrent.TimeUnit
import task.TaskRunner
import app.config.AdSdk
import app.config.ConfigManager
import pro.elrevio.ad.R
import ads.config.AdSdkFlags
import ads.config.DensityUtil
import ads.config.ScreenUtil

class YlhTemplateDialogAdapter : MediationCustomInterstitialLoader() {
    /**
     * Stays null until `onADLoaded` stores a view, and `closeAd` sets it back to null. Being
     * non-null is the only thing `checkReadyStatus` tests.
     */
    var nativeExpressADView: NativeExpressADView? = null
    private var myDialog: MyDialog? = null

    /**
     * `biddingType` comes from the base class. When it equals 1, `onADLoaded` passes the ad's eCPM
     * to `callLoadSuccess`.
     */
    fun isClientBidding(): Boolean {
        return biddingType == 1
    }

    override fun load(
        context: Context,
        adSlot: AdSlot,
        serviceConfig: MediationCustomServiceConfig
    ) {
        AdSdkFlags.log("YlhTemplateDialogAdapter.load()")

        // The result does not come back from this call. It arrives later through the listener
        // callbacks set up in `loadNativeAd`.
        TaskRunner.execute {
            loadNativeAd(context, serviceConfig)
        }
    }

    override fun showAd(activity: Activity) {
        AdSdkFlags.log("YlhTemplateDialogAdapter.showAd()")

        // Only starts rendering. The dialog appears later, in `onRenderSuccess`.
        TaskRunner.post {
            renderAd(activity)
        }
    }

    override fun isReadyCondition(): MediationConstant.AdIsReadyStatus {
        val future = TaskRunner.submit {
            checkReadyStatus()
        }
        var result: MediationConstant.AdIsReadyStatus? = null
        try {
            // Waits at most 500 ms. A timeout or any other failure leaves `result` null, so the
            // method reports not ready. For example, a check that takes 600 ms yields
            // `AD_IS_NOT_READY`.
            result = future.get(500, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result ?: MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY
    }

    private fun checkReadyStatus(): MediationConstant.AdIsReadyStatus {
        return if (nativeExpressADView != null)
            MediationConstant.AdIsReadyStatus.AD_IS_READY
        else
            MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY
    }

    /**
     * An inner class, so its error paths and close button can call the adapter's `closeAd`.
     */
    inner class MyDialog(context: Context, val adView: NativeExpressADView) :
        Dialog(context, R.style.g9) {

        var widthPx = 0

        init {
            //做宽度处理
            val wp = ScreenUtil.getScreenWidth(context)
            // With `wp` = 400, the width becomes `dpToPx(380)`. With `wp` = 600, it is capped at
            // `dpToPx(340)`.
            widthPx = if (wp > 500) {
                DensityUtil.dpToPx(context, 340f)
            } else {
                DensityUtil.dpToPx(context, wp - 20f)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Must run before the `findViewById` calls, because the content view is only set
            // inside `initView`.
            initView()

            val viewGroup = findViewById<ViewGroup>(R.id.z)!!
            val config = AdSdk.config
            // `size` falls back to `ConfigManager`'s reward timeout when `config` or `jumpSize` is
            // null.
            val size = config?.jumpSize ?: ConfigManager.instance.getRewardTimeout()
            val tvJump = findViewById<View>(R.id.di)!!
            // The close view is resized only when `AdSdk.config` is non-null. Otherwise it keeps
            // its size from the layout.
            if (AdSdk.config != null) {
                tvJump.layoutParams.width = DensityUtil.dpToPx(context, size.toFloat())
                tvJump.layoutParams.height = DensityUtil.dpToPx(context, size.toFloat())
            }
            // A tap goes through `closeAd`, which also reports the interstitial as closed.
            tvJump.setOnClickListener(this::onCloseClicked)
            viewGroup.addView(adView)
        }

        private fun initView() {
            try {
                val view = View.inflate(context, R.layout.F, null)

                // Back and outside touches can't dismiss the dialog. Only the close view or an ad
                // callback ends it.
                setCancelable(false)
                // Android requires window features to be requested before content is set on the
                // window.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                val window: Window? = getWindow()

                if (window != null) {
                    window.setGravity(Gravity.CENTER)
                    window.setContentView(view)
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The width comes from the computed `widthPx`, and the height wraps the ad
                    // content.
                    window.setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
                    window.decorView.setPadding(0, 0, 0, 0)
                }
            } catch (e: Throwable) {
                AdSdkFlags.log("YlhTemplateDialogAdapter.MyDialog.initView():异常")
                e.printStackTrace()
                closeAd()
            }
        }

        private fun onCloseClicked(view: View) {
            closeAd()
        }

        /**
         * `show` can throw when the window can't be added. That case closes the ad instead of
         * crashing.
         */
        override fun show() {
            try {
                super.show()
            } catch (e: Exception) {
                e.printStackTrace()
                closeAd()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdSdkFlags.log("YlhTemplateDialogAdapter.onDestroy()")

        TaskRunner.execute {
            // Dismisses only a dialog that is currently showing.
            if (myDialog != null && myDialog?.isShowing == true) {
                myDialog?.dismiss()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AdSdkFlags.log("YlhTemplateDialogAdapter.onPause()")
    }

    override fun onResume() {
        super.onResume()
        AdSdkFlags.log("YlhTemplateDialogAdapter.onResume()")
    }

    private fun loadNativeAd(
        context: Context,
        serviceConfig: MediationCustomServiceConfig
    ) {
        try {
            // Only an Activity context starts a load. Any other context fails at once with code
            // 40000.
            if (context is Activity) {
                val adSize = ADSize(
                    ADSize.FULL_WIDTH,
                    ADSize.AUTO_HEIGHT
                )
                // The ad fills the full width, and its height is set automatically.
                val nativeExpressAD = NativeExpressAD(context, adSize, serviceConfig.getADNNetworkSlotId(),
                    object : NativeExpressAD.NativeExpressADListener {
                        override fun onNoAD(adError: AdError?) {
                            AdSdkFlags.log("YlhTemplateDialogAdapter.onNoAD():")
                            onLoadFail(adError?.errorCode, adError?.errorMsg)
                        }

                        override fun onADLoaded(mList: List<NativeExpressADView>?) {
                            AdSdkFlags.log("YlhTemplateDialogAdapter.onADLoaded(): load成功")

                            // Only the first view of the list is kept. A null or empty list is
                            // reported as a failure with code 0.
                            if (mList != null && mList.isNotEmpty()) {
                                nativeExpressADView = mList[0]

                                if (isClientBidding()) {
                                    // A negative eCPM is clamped to 0, so -5 is reported as 0.0.
                                    val ecpm = nativeExpressADView!!.ecpm.coerceAtLeast(0).toDouble()
                                    callLoadSuccess(ecpm)
                                } else {
                                    callLoadSuccess()
                                }
                            } else {
                                onLoadFail(0, "加载失败")
                            }
                        }

                        // A render failure is handled as a close, not as a load failure.
                        override fun onRenderFail(adView: NativeExpressADView?) {
                            AdSdkFlags.log("YlhTemplateDialogAdapter.onRenderFail():")
                            closeAd()
                        }

                        override fun onADExposure(adView: NativeExpressADView?) {
                            AdSdkFlags.log("YlhTemplateDialogAdapter.onADExposure(): 展示成功")
                            callInterstitialShow()
                        }

                        override fun onADClicked(adView: NativeExpressADView?) {
                            AdSdkFlags.log("YlhTemplateDialogAdapter.onADClicked()")
                            callInterstitialAdClick()
                        }

                        override fun onADClosed(adView: NativeExpressADView?) {
                            AdSdkFlags.log("YlhTemplateDialogAdapter.onADClosed()")
                            closeAd()
                        }

                        override fun onADLeftApplication(adView: NativeExpressADView?) {
                            callInterstitialAdLeftApplication()
                        }

                        override fun onRenderSuccess(adView: NativeExpressADView) {
                            try {
                                AdSdkFlags.log("YlhTemplateDialogAdapter.onRenderSuccess():")
                                // The dialog is created only here, so nothing is shown until
                                // `renderAd` triggers a successful render.
                                myDialog = MyDialog(context, adView)
                                myDialog?.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                AdSdkFlags.log("YlhTemplateDialogAdapter.onRenderSuccess():异常")
                                closeAd()
                            }
                        }
                    }
                )
                // Requests a single ad.
                nativeExpressAD.loadAD(1)
            } else {
                onLoadFail(40000, "context is not Activity")
            }
        } catch (e: Exception) {
            // The failure message is whatever `AdSdkFlags.log` returns.
            onLoadFail(0, AdSdkFlags.log("YlhTemplateDialogAdapter.load():异常"))
            e.printStackTrace()
        }
    }

    private fun renderAd(activity: Activity) {
        try {
            // If the activity is finishing or destroyed, rendering is skipped. In that case no
            // render callback follows and no dialog is shown.
            if (!(activity.isFinishing || activity.isDestroyed))
                nativeExpressADView?.render()
        } catch (e: Exception) {
            AdSdkFlags.log("YlhTemplateDialogAdapter.showAd():异常")
            e.printStackTrace()
            closeAd()
        }
    }

    private fun onLoadFail(code: Int?, msg: String?) {
        AdSdkFlags.log("YlhTemplateDialogAdapter.loadFail():code:$code msg:$msg")
        // A null code is passed on as 0.
        callLoadFail(code ?: 0, msg)
    }

    private fun closeAd() {
        // Reports the close first, then dismisses the dialog and clears both fields. Each call
        // reports a close, whatever path triggered it.
        AdSdkFlags.log("YlhTemplateDialogAdapter.close()")

        callInterstitialClosed()

        myDialog?.dismiss()
        myDialog = null
        nativeExpressADView = null
    }
}
