/*
 * Bridges the GDT SDK into the mediation custom-init contract. initializeADN, when AdSwitches
 * allows it and InitState's flag is clear, sets the flag and hands startGdtSdk to TaskRunner. On a
 * successful start, init success is reported only once ConfigManager finishes. The two token
 * getters each run one SDK query on a fresh executor and block for it.
 */
package mediation.gdt

import android.content.Context
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.status.SDKStatus
import app.config.ConfigManager
import task.TaskRunner
import ads.config.AdSwitches
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future

class GdtCustomInitLoader : MediationCustomInitLoader() {

    companion object {
        private val TAG = GdtCustomInitLoader::class.java.simpleName

        private fun fetchBuyerId(): String {
            return GDTAdSdk.getGDTAdManger().getBuyerId(null)
        }

        private fun fetchSdkInfo(extra: Map<String, Any>): String {
            // An absent slot_id gives a null slotId; a non-String value makes the cast throw,
            // which reaches getSdkInfo as an ExecutionException.
            val slotId = extra.get("slot_id") as String?
            return GDTAdSdk.getGDTAdManger().getSDKInfo(slotId)
        }

        private fun startGdtSdk(
            context: Context,
            mediationCustomInitConfig: MediationCustomInitConfig,
            loader: GdtCustomInitLoader
        ) {
            // The SDK is initialised with the config's app id before start reports through the
            // listener below.
            GDTAdSdk.initWithoutStart(context, mediationCustomInitConfig.getAppId())
            GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
                // A failed start clears the flag, so a later initializeADN starts again.
                override fun onStartFailed(e: Exception?) {
                    InitState.flag.set(false)
                }

                override fun onStartSuccess() {
                    // A successful start alone does not report init; callInitSuccess waits for
                    // ConfigManager's finish callback.
                    ConfigManager.instance.addListener(object : ConfigManager.FinishListener {
                        override fun onFinish() {
                            loader.callInitSuccess()
                        }
                    })
                }
            })
        }
    }

    override fun getBiddingToken(context: Context, extra: Map<String, Any>): String {
        val executor = Executors.newSingleThreadExecutor()
        val future: Future<String> = executor.submit(Callable { fetchBuyerId() })
        // The submitted query still runs after shutdown, and the worker thread exits once it
        // finishes.
        executor.shutdown()
        var buyerId = ""
        try {
            // Blocks the caller with no timeout; on failure or interrupt the empty default is
            // returned.
            buyerId = future.get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return buyerId
    }

    override fun getNetworkSdkVersion(): String {
        return SDKStatus.getIntegrationSDKVersion()
    }

    override fun getSdkInfo(context: Context, extra: Map<String, Any>): String {
        val executor = Executors.newSingleThreadExecutor()
        val future: Future<String> = executor.submit(Callable { fetchSdkInfo(extra) })
        executor.shutdown()
        var sdkInfo = ""
        try {
            sdkInfo = future.get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return sdkInfo
    }

    override fun initializeADN(
        context: Context,
        mediationCustomInitConfig: MediationCustomInitConfig,
        map: Map<String, Any>
    ) {

        // With the switch off, nothing starts and init is never reported for this call.
        if (AdSwitches.isEnabled()) {

            // Start the GDT SDK only once
            if (!InitState.flag.get()) {
                // The flag is set before the async start, so repeat calls are skipped while that
                // start is in flight.
                InitState.flag.set(true)
                TaskRunner.execute({
                    startGdtSdk(context, mediationCustomInitConfig, this)
                })
            }
        }

    }
}
