/*
 * Acts as a mediation custom init loader that does no SDK setup of its own: initializeADN only
 * registers a ConfigManager finish listener and reports success from it. The bidding token, SDK
 * info and version are fixed strings.
 */
package ads.adapter.network

import android.content.Context
import app.config.ConfigManager
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig

class NetworkInitLoader: MediationCustomInitLoader() {

    override fun getBiddingToken(context: Context, extra: Map<String, Any>): String {
        return "biddingToken"
    }

    override fun getNetworkSdkVersion(): String {
        return "7.2.0.9"
    }

    override fun getSdkInfo(context: Context, extra: Map<String, Any>): String {
        return "sdkInfo"
    }

    override fun initializeADN(context: Context, mediationCustomInitConfig: MediationCustomInitConfig, map: Map<String, Any>) {
        // Success waits until ConfigManager finishes.
        ConfigManager.instance.addListener(object : ConfigManager.FinishListener {
            override fun onFinish() {
                callInitSuccess()
            }
        })
    }
}
