// Stand-in for the Tencent GDT (Youlianghui) ad SDK class SDKStatus: reports the integrated SDK version.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    /**
     * Always 1.0.0 here; the real SDK reports its own version.
     */
    public static String getIntegrationSDKVersion() {
        return "1.0.0";
    }
}
