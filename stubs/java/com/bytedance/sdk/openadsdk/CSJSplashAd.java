// Stand-in for the Pangle/CSJ ad SDK class CSJSplashAd: showing adds a clickable splash view to the
// container, then reports show and close (close type 1) on the main thread.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class CSJSplashAd {
    private final MediationBaseManager manager;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdClick(CSJSplashAd ad);
    }

    CSJSplashAd(String codeId) {
        this.manager = new MediationBaseManager(new MediationAdEcpmInfo("pangle", codeId, "0"));
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        View splash = new View(container.getContext());
        splash.setOnClickListener(v -> {
            if (listener != null) listener.onSplashAdClick(this);
        });
        container.addView(splash);
        // Show and close come together right after display; the SDK's splash closes only later, on
        // skip or when its countdown ends.
        TTAdSdk.post(() -> {
            if (listener == null) return;
            listener.onSplashAdShow(this);
            listener.onSplashAdClose(this, 1);
        });
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }
}
