// Stand-in for the Pangle/CSJ mediation class MediationCustomInterstitialLoader: base of a custom network's
// interstitial adapter. The call* methods record what was reported, in order, as strings in getEvents():
// "loadSuccess", "loadSuccess:<ecpm>", "loadFail:<code>:<msg>", "show", "click", "closed", "leftApplication".
// biddingType is set by the mediation host (1 means client bidding).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class MediationCustomInterstitialLoader {
    public int biddingType;
    private final List<String> events = new ArrayList<>();

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract void showAd(Activity activity);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    private synchronized void record(String event) {
        events.add(event);
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public void callLoadSuccess() {
        record("loadSuccess");
    }

    public void callLoadSuccess(double ecpm) {
        record("loadSuccess:" + ecpm);
    }

    public void callLoadFail(int code, String msg) {
        record("loadFail:" + code + ":" + msg);
    }

    public void callInterstitialShow() {
        record("show");
    }

    public void callInterstitialAdClick() {
        record("click");
    }

    public void callInterstitialClosed() {
        record("closed");
    }

    public void callInterstitialAdLeftApplication() {
        record("leftApplication");
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
