/*
 * Runnable posted by AdHelper.loadSplashAd that requests one splash ad sized to its container. It
 * holds the activity, code id, container and callback that SplashLoadListener reads later.
 */
package com.auto.airtouch.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

class SplashLoader implements Runnable {
    final Activity activity;
    final String codeId;
    final ViewGroup container;
    final AdHelper.SplashCallback callback;

    SplashLoader(
        Activity act,
        String codeId,
        ViewGroup parent,
        AdHelper.SplashCallback callback
    ) {
        this.activity = act;
        this.codeId = codeId;
        this.container = parent;
        this.callback = callback;
    }

    @Override public void run() {
        TTAdManager adMgr = TTAdSdk.getAdManager();
        TTAdNative tt = adMgr.createAdNative(activity);
        // The express size is the container's pixel size divided by the screen density. For
        // example, 1080x1920 px at density 3.0 gives 360x640.
        float scale = activity.getResources().getDisplayMetrics().density;
        int w = container.getWidth();
        int h = container.getHeight();
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId)
            .setImageAcceptedSize(w, h)
            .setExpressViewAcceptedSize(w / scale, h / scale)
            .build();
        // All results, including failures, go to a new SplashLoadListener bound to this loader.
        tt.loadSplashAd(slot, new SplashLoadListener(this), 5000);
    }
}
