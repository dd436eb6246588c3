/*
 * Adapts the network's self-rendered native ad to the mediation SDK's custom interstitial loader.
 * load hands the request to TaskRunner.execute, where loadNativeAd asks for one ad and reports
 * success, with a price under client bidding, or failure back to mediation. showAd later posts to
 * the main thread and opens MyDialog with the stored ad, which binds the title and image for event
 * reporting. adData and myDialog are the shared state: an ad is ready only while adData is set and
 * no dialog is open, and closeAd or onDestroy clear adData, so a closed ad is never shown again.
 */
package app.ylh.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ads.config.AdSdkFlags
import ads.config.ImageLoader
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.MediationConstant
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import pro.elrevio.ad.R
import task.TaskRunner

/**
 * The self-rendered dialog interstitial of the GDT network, whose events [DialogAdListener] forwards.
 */
open class YlhSelfDialogAdapter : MediationCustomInterstitialLoader() {

    companion object {
        /**
         * A failure is reported to mediation as a close.
         */
        fun handleAdError(adapter: YlhSelfDialogAdapter) {
            adapter.callInterstitialClosed()
        }
    }

    /**
     * The one loaded ad, set in the load callback and cleared by closeAd or onDestroy.
     */
    private var adData: NativeUnifiedADData? = null
    /**
     * The dialog currently showing adData, or null when none is open; a non-null value makes
     * isReadyCondition report not ready.
     */
    private var myDialog: MyDialog? = null

    /**
     * Returns at once; the result reaches mediation only later, through callLoadSuccess or
     * callLoadFail.
     */
    override fun load(context: Context, adSlot: AdSlot, serviceConfig: MediationCustomServiceConfig) {
        AdSdkFlags.log("YlhSelfDialogAdapter.load()")

        TaskRunner.execute {
            loadNativeAd(context, serviceConfig)
        }
    }

    override fun showAd(activity: Activity) {
        AdSdkFlags.log("YlhSelfDialogAdapter.showAd()")

        // adData is read inside the posted block rather than at call time, so an ad cleared in
        // between opens nothing.
        TaskRunner.post {
            val ad = adData
            // No dialog is opened for a finishing or destroyed activity.
            if (ad != null && !(activity.isFinishing || activity.isDestroyed)) {
                myDialog = MyDialog(activity, ad)
                myDialog?.show()
            }
        }
    }

    /** Ready while a loaded ad waits to be shown. */
    override fun isReadyCondition(): MediationConstant.AdIsReadyStatus =
        if (adData != null && myDialog == null)
            MediationConstant.AdIsReadyStatus.AD_IS_READY
        else
            MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY

    /** The ad's title and image in the library's dialog, bound to the ad with [DialogAdListener]. */
    inner class MyDialog(context: Context, val ad: NativeUnifiedADData) : Dialog(context, R.style.g9) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Not cancelable, so only the close view hides the dialog, and it reports the close.
            setCancelable(false)
            // The layout must contain R.id.z and R.id.di; the two !! lookups below throw if either
            // is absent.
            setContentView(R.layout.F)
            val title = TextView(context).apply { text = ad.title }
            val image = ImageView(context).apply { adjustViewBounds = true }
            // Title above image, in a vertical LinearLayout wrapped by the NativeAdContainer the
            // ad is bound to.
            val content = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(title)
                addView(image)
            }
            val container = NativeAdContainer(context).apply { addView(content) }
            findViewById<ViewGroup>(R.id.z)!!.addView(container)
            findViewById<View>(R.id.di)!!.setOnClickListener { closeAd() }
            // The image is filled from the ad's image URL; adjustViewBounds keeps its aspect
            // ratio.
            ImageLoader.getInstance().loadInto(image, ad.imgUrl)
            // The listener is given the outer adapter, not the dialog, so the events it forwards
            // go to this adapter's mediation callbacks.
            ad.setNativeAdEventListener(DialogAdListener(this@YlhSelfDialogAdapter))
            // Only the title and image are passed in the view list; the close view is not among
            // them.
            ad.bindAdToView(context, container, null, listOf(title, image))
        }
    }

    /**
     * Releases the ad data through destroy and drops the reference, so isReadyCondition reports
     * not ready afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdSdkFlags.log("YlhSelfDialogAdapter.onDestroy()")
        adData?.destroy()
        adData = null
    }

    /**
     * Any exception while building or starting the request becomes a load failure with code 0.
     */
    private fun loadNativeAd(context: Context, serviceConfig: MediationCustomServiceConfig) {
        try {
            // The dialog needs an Activity; any other context fails with code 40000.
            if (context is Activity) {
                // The slot id comes from the mediation service config, and the listener sends the
                // network's answer on to mediation.
                NativeUnifiedAD(context, serviceConfig.getADNNetworkSlotId(), object : NativeADUnifiedListener {
                    override fun onADLoaded(ads: List<NativeUnifiedADData>?) {
                        AdSdkFlags.log("YlhSelfDialogAdapter.onADLoaded(): load成功")
                        // A null or empty list counts as a failure with code 0, since there is no
                        // ad to keep.
                        if (ads != null && ads.isNotEmpty()) {
                            // Only the first ad is kept; loadData(1) asks for a single one.
                            adData = ads[0]
                            // Only client bidding passes a price with the load success.
                            if (biddingType == 1) {
                                // A negative ecpm is raised to 0 first, so for example -1 is
                                // reported as a price of 0.0.
                                callLoadSuccess(ads[0].ecpm.coerceAtLeast(0).toDouble())
                            } else {
                                callLoadSuccess()
                            }
                        } else {
                            onLoadFail(0, "加载失败")
                        }
                    }

                    override fun onNoAD(error: AdError?) {
                        AdSdkFlags.log("YlhSelfDialogAdapter.onNoAD():")
                        // A null error passes two nulls, which onLoadFail turns into code 0 and a
                        // null message.
                        onLoadFail(error?.errorCode, error?.errorMsg)
                    }
                }).loadData(1)
            } else {
                onLoadFail(40000, "context is not Activity")
            }
        } catch (e: Exception) {
            onLoadFail(0, AdSdkFlags.log("YlhSelfDialogAdapter.load():异常"))
            e.printStackTrace()
        }
    }

    /**
     * Logs and forwards a failure, mapping a null code to 0 while the message may stay null.
     */
    private fun onLoadFail(code: Int?, msg: String?) {
        AdSdkFlags.log("YlhSelfDialogAdapter.loadFail():code:$code msg:$msg")
        callLoadFail(code ?: 0, msg)
    }

    /** The close view: mediation hears the close, and the shown ad is spent. */
    private fun closeAd() {
        AdSdkFlags.log("YlhSelfDialogAdapter.close()")
        // Mediation hears the close first, then the dialog is dismissed; clearing both fields
        // afterwards keeps the adapter not ready until a new load.
        callInterstitialClosed()
        myDialog?.dismiss()
        myDialog = null
        adData = null
    }
}
