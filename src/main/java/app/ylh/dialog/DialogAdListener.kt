package app.ylh.dialog

import ads.config.AdHttpUtil
import ads.config.AdSdkFlags
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.comm.util.AdError

/**
 * 广点通原生广告的监听器
 *
 */

class DialogAdListener(private val adapter: YlhSelfDialogAdapter) : NativeADEventListener {

    /**
     * Click handling runs in the adapter first, then the click is reported.
     */
    override fun onADClicked() {

        AdSdkFlags.log("YlhSelfDialogAdapter.MyDialog.onADClicked():")
        adapter.callInterstitialAdClick()
        // event type 2, action 2 = click
        AdHttpUtil.reportStatus(2, 2)

    }

    /**
     * The error is only logged here; recovery is left to the shared static handler, which receives
     * this listener's adapter.
     */
    override fun onADError(error: AdError?) {

        AdSdkFlags.log("YlhSelfDialogAdapter.onADError():$error")
        YlhSelfDialogAdapter.handleAdError(adapter)

    }

    override fun onADExposed() {

        AdSdkFlags.log("YlhSelfDialogAdapter.MyDialog.onADExposed():")
        // event type 2, action 1 = exposure
        AdHttpUtil.reportStatus(2, 1)
        // The adapter is told the ad was shown only after the exposure report.
        adapter.callInterstitialShow()

    }

    /**
     * Status changes are ignored, and this listener keeps no state of its own.
     */
    override fun onADStatusChanged() {

    }

}
