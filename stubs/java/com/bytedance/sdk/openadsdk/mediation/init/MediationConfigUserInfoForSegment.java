// Stand-in for the Pangle/CSJ mediation class MediationConfigUserInfoForSegment: user segment info (channel).
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
