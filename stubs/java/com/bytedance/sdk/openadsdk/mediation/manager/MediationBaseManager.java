// Stand-in for the Pangle/CSJ mediation class MediationBaseManager: per-ad manager giving the shown price.
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(MediationAdEcpmInfo showEcpm) {
        this.showEcpm = showEcpm;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    /** Nothing is held, so there is nothing to release. */
    public void destroy() {
    }
}
