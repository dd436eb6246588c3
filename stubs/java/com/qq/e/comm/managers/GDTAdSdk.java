// Stand-in for the Tencent GDT (Youlianghui) ad SDK class GDTAdSdk: records init; start reports on the main
// thread, success only after initWithoutStart with a non-empty app id. No network.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class GDTAdSdk {
    private static volatile String appId;
    private static final Manager MANAGER = new Manager();

    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    /** What getGDTAdManger() returns: gives the bidding buyer id and per-slot sdk info. */
    public static final class Manager {
        private Manager() {
        }

        /** The bidding buyer id of the app given to initWithoutStart; empty before that. */
        public String getBuyerId(Map<String, Object> extra) {
            return appId == null ? "" : "buyer-" + appId;
        }

        public String getSDKInfo(String posId) {
            return appId == null ? "" : appId + ":" + posId;
        }
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        final String id = appId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null || id.isEmpty()) {
                listener.onStartFailed(new IllegalStateException("initWithoutStart was not called with an app id"));
            } else {
                listener.onStartSuccess();
            }
        });
    }
}
