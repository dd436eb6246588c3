package app.ylh.dialog

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.MediationConstant
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig

/**
 * The self-rendered dialog interstitial whose events [DialogAdListener] forwards.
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

    override fun load(context: Context, adSlot: AdSlot, serviceConfig: MediationCustomServiceConfig) {}

    override fun showAd(activity: Activity) {}

    override fun isReadyCondition(): MediationConstant.AdIsReadyStatus =
        MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY
}
