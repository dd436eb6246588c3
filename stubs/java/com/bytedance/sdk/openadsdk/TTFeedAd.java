// Stand-in for the Pangle/CSJ ad SDK class TTFeedAd: a feed ad whose render() reports success on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public final class TTFeedAd {
    private final View adView;
    private final int width;
    private final int height;
    private MediationExpressRenderListener renderListener;

    TTFeedAd(Context context, int width, int height) {
        this.adView = new View(context);
        this.width = width;
        this.height = height;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    public void render() {
        TTAdSdk.post(() -> {
            if (renderListener != null) {
                renderListener.onRenderSuccess(adView, width, height, true);
            }
        });
    }

    public View getAdView() {
        return adView;
    }
}
