// Stand-in for the Pangle/CSJ ad SDK class TTCustomController: the privacy answers an app gives the SDK.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public abstract class TTCustomController {
    public abstract boolean isCanUseWifiState();

    public abstract MediationPrivacyConfig getMediationPrivacyConfig();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean alist();

    public abstract boolean isCanUseAndroidId();

    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUsePhoneState();
}
