/*
 * Plugs the Kuaishou ad SDK into the mediation framework as a custom network initializer.
 * initializeADN checks AdSwitches and KsAdSDK.haseInit, then either posts initKsSdk to TaskRunner
 * or, when the SDK is already set up, only waits on ConfigManager. In both paths callInitSuccess
 * fires from a ConfigManager finish listener, so the mediation layer learns of success only after
 * that listener runs. The token and info getters return fixed strings, while the version comes
 * from the SDK.
 */
package ads.adapter.kuaishou

import android.content.Context
import ads.config.AdSwitches
import app.config.ConfigManager
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import task.TaskRunner

/**
 * 快手初始化加载器.
 */
class KsInitLoader : MediationCustomInitLoader() {

    override fun getBiddingToken(context: Context?, extra: Map<String?, Any?>): String {
        return "bidding token"
    }

    override fun getNetworkSdkVersion(): String {
        // The version is read from the linked Kuaishou SDK on each call.
        return KsAdSDK.getSDKVersion()
    }

    override fun getSdkInfo(context: Context?, extra: Map<String?, Any?>): String {
        return "sdk info"
    }

    override fun initializeADN(
        context: Context,
        customInitConfig: MediationCustomInitConfig,
        localExtra: Map<String?, Any?>?,
    ) {
        // Init runs only when the switches allow it and the Kuaishou SDK is not yet initialized;
        // an SDK that is already initialized reports success once ConfigManager finishes, and
        // while the switches disable init nothing is reported.
        val enabled = AdSwitches.isEnabled()
        if (enabled && !KsAdSDK.haseInit()) {
            // Init runs on TaskRunner, so initializeADN returns before the SDK is set up; the
            // loader is passed in explicitly for the later callback.
            TaskRunner.post {
                initKsSdk(context, customInitConfig, this@KsInitLoader)
            }
        } else if (enabled) {
            ConfigManager.instance.addListener(object : ConfigManager.FinishListener {
                override fun onFinish() {
                    callInitSuccess()
                }
            })
        }
    }

    private fun initKsSdk(
        context: Context,
        customInitConfig: MediationCustomInitConfig,
        loader: KsInitLoader,
    ) {
        try {
            val appId = customInitConfig.getAppId()
            KsAdSDK.init(
                context,
                SdkConfig.Builder()
                    .appId(appId)
                    .build()
            )
            // The listener is added only after KsAdSDK.init returns without throwing, so a
            // throwing init never reports success.
            ConfigManager.instance.addListener(object : ConfigManager.FinishListener {
                override fun onFinish() {
                    loader.callInitSuccess()
                }
            })
        } catch (t: Throwable) {
            // Errors are only printed; no callback reaches the mediation layer.
            t.printStackTrace()
        }
    }
}
