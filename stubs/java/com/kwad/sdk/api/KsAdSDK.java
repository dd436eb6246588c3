// Stand-in for the Kuaishou ad SDK class KsAdSDK: records init; an empty or null app id makes init throw.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static volatile boolean inited;

    private KsAdSDK() {
    }

    /**
     * Always 1.0.0 here; the real SDK reports its own version.
     */
    public static String getSDKVersion() {
        return "1.0.0";
    }

    public static boolean haseInit() {
        return inited;
    }

    public static void init(Context context, SdkConfig config) {
        if (config == null || config.appId == null || config.appId.isEmpty()) {
            throw new IllegalArgumentException("empty app id");
        }
        inited = true;
    }
}
