/*
 * Receives the splash load and render results for one SplashLoader and turns them into
 * SplashCallback calls. Load or render failure reports false with the code and message. Load
 * success only notifies. Render success hands the ad to AdHelper.bindSplashAd, which shows it in
 * the loader's container.
 */
package com.auto.airtouch.util;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    final SplashLoader loader;

    SplashLoadListener(SplashLoader loader) {
        this.loader = loader;
    }

    @Override public void onSplashLoadFail(CSJAdError error) {
        loader.callback.onSplashResult(false, error.getCode() + "  " + error.getMsg());
    }

    @Override public void onSplashLoadSuccess(CSJSplashAd ad) {
        loader.callback.onSplashLoaded();
    }

    @Override public void onSplashRenderSuccess(CSJSplashAd ad) {
        AdHelper.bindSplashAd(ad, loader.container, loader.callback);
    }

    /**
     * The failed ad's mediation manager is destroyed before failure is reported.
     */
    @Override public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        ad.getMediationManager().destroy();
        loader.callback.onSplashResult(false, error.getCode() + "  " + error.getMsg());
    }
}
