// Stand-in for the Pangle/CSJ mediation class MediationCustomInitLoader: base of a custom network's init
// adapter; callInitSuccess() records the result for the mediation host (and tests) to read.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public abstract class MediationCustomInitLoader {
    private volatile boolean initSuccess;

    public abstract String getBiddingToken(Context context, Map<String, Object> extra);

    public abstract String getNetworkSdkVersion();

    public abstract String getSdkInfo(Context context, Map<String, Object> extra);

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> extra);

    public void callInitSuccess() {
        initSuccess = true;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }
}
