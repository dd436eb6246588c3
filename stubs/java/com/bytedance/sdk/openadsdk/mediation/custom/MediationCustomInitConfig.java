// Stand-in for the Pangle/CSJ mediation class MediationCustomInitConfig: init settings given to a custom network adapter.
package com.bytedance.sdk.openadsdk.mediation.custom;

public final class MediationCustomInitConfig {
    private final String appId;

    public MediationCustomInitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
