// Stand-in for the Pangle/CSJ ad SDK class AdSlot: the request description built by its builder.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
    final String codeId;
    final int adCount;
    final int width;
    final int height;

    private AdSlot(String codeId, int adCount, int width, int height) {
        this.codeId = codeId;
        this.adCount = adCount;
        this.width = width;
        this.height = height;
    }

    public static final class Builder {
        private String codeId;
        private int adCount = 1;
        private int width;
        private int height;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int count) {
            this.adCount = count;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Express size, orientation and mediation slot are dropped here; the SDK's builder keeps
         * them in the AdSlot it builds.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId, adCount, width, height);
        }
    }
}
