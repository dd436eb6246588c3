// Stand-in for the Pangle/CSJ mediation class MediationPrivacyConfig: privacy answers an app gives mediation.
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {
    public abstract boolean isLimitPersonalAds();

    public abstract boolean isProgrammaticRecommend();
}
