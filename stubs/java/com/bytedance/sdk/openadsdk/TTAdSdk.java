// Stand-in for the Pangle/CSJ ad SDK class TTAdSdk: records init, answers start, hands out the ad manager. No network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Reports success on the main thread when init ran with a non-empty app id, fail otherwise. */
    public static void start(Callback callback) {
        if (callback == null) return;
        final TTAdConfig c = config;
        post(() -> {
            if (c == null) {
                callback.fail(-1, "init was not called");
            } else if (c.appId == null || c.appId.isEmpty()) {
                callback.fail(-1, "empty app id");
            } else {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
