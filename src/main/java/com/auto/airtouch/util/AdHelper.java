/*
 * Wraps a mediated ad SDK in static helpers. init configures and starts the SDK. Each load method
 * builds an AdSlot, creates a TTAdNative for the given Activity and forwards SDK callbacks to one
 * of the listener interfaces declared at the end. Banner, full-screen and reward loads chain into
 * private bind methods that attach interaction listeners and then render or show the ad. Splash
 * loading is deferred through SplashLoader and SplashLoadListener and ends in bindSplashAd. Every
 * load reads TTAdSdk.getAdManager(), so init must be called first. Error text handed to listeners
 * is the numeric code, two spaces, then the message.
 */
package com.auto.airtouch.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.List;

public class AdHelper {
    /**
     * Set to true as soon as init is entered, before the SDK reports whether startup worked. It
     * records only that init was called; the startup outcome reaches the callback passed to init.
     */
    public static boolean initialized;
    private static String TAG = "tag";

    /**
     * Returns the default display's width in physical pixels. Feed and banner loads use it as the
     * accepted image width.
     */
    private static int getScreenWidth(Activity act) {
        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Builds the controller the SDK asks about which device data and privacy options it may use.
     * Every answer is a constant, so the same settings apply on each call to init.
     */
    private static TTCustomController buildCustomController() {
        return new TTCustomController() {
            @Override public boolean isCanUseWifiState() {
                return true;
            }

            @Override public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override public boolean isLimitPersonalAds() {
                        return false;
                    }

                    @Override public boolean isProgrammaticRecommend() {
                        return true;
                    }
                };
            }

            @Override public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override public boolean alist() {
                return false;
            }

            @Override public boolean isCanUseAndroidId() {
                return true;
            }

            @Override public boolean isCanUseLocation() {
                return true;
            }

            @Override public boolean isCanUsePhoneState() {
                return true;
            }
        };
    }

    /**
     * Passes the config to TTAdSdk.init, then calls TTAdSdk.start with the caller's callback, so
     * success or failure of startup is reported there rather than returned.
     */
    public static void init(Application app, String appId, String appName, String channel, TTAdSdk.Callback callback) {
        initialized = true;
        MediationConfigUserInfoForSegment userInfo = new MediationConfigUserInfoForSegment();
        // A null channel becomes an empty string, so the segment info is never given null.
        userInfo.setChannel(channel == null ? "" : channel);
        TTAdSdk.init(
            app, new TTAdConfig.Builder().appId(appId)
                .appName(appName)
                .useMediation(true)
                .debug(true)
                .customController(buildCustomController())
                .setMediationConfig(new MediationConfig.Builder()
                    .setMediationConfigUserInfoForSegment(userInfo)
                    .build())
                .build());
        TTAdSdk.start(callback);
    }

    /**
     * Requests count feed ads with the screen width as the accepted image width and 0 as the
     * height. The listener gets exactly one call per load: either a non-empty list or an error
     * string.
     */
    public static void loadFeedAd(Activity act, String codeId, int count, FeedAdListener listener) {
        int width = getScreenWidth(act);
        AdSlot slot = new AdSlot.Builder().setAdCount(count)
            .setCodeId(codeId)
            .setImageAcceptedSize(width, 0)
            .setMediationAdSlot(new MediationAdSlot.Builder()
                .setMuted(true)
                .build())
            .build();

        TTAdManager adMgr = TTAdSdk.getAdManager();
        TTAdNative tt = adMgr.createAdNative(act);
        tt.loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override public void onError(int code, String message) {
                listener.onFeedError(code + "  " + message);
            }

            @Override public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list is reported through onFeedError with a fixed message, so
                // onFeedLoaded never receives an empty list.
                if (ads != null && ads.size() > 0) {
                    listener.onFeedLoaded(ads);
                } else {
                    listener.onFeedError("失败");
                }
            }
        });
    }

    /**
     * The accepted image height is derived from the screen width divided by 6.4 and truncated. For
     * example, a width of 1080 px gives 1080 / 6.4 = 168.75, which becomes 168.
     */
    public static void loadBannerAd(
        Activity act,
        ViewGroup parent,
        String codeId,
        BannerAdListener listener
    ) {
        int width = getScreenWidth(act);
        float aspectRatio = 6.4f;
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId)
            .setImageAcceptedSize(width, (int) (width / aspectRatio))
            .build();

        TTAdManager adMgr = TTAdSdk.getAdManager();
        TTAdNative tt = adMgr.createAdNative(act);
        tt.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override public void onError(int code, String message) {
                listener.onError(code + "  " + message);
            }

            @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result returns without calling the listener, so the caller
                // hears neither success nor error in that case.
                if (ads == null || ads.isEmpty()) return;
                // Only the first ad is used; any further ads in the list are ignored.
                final TTNativeExpressAd ad = ads.get(0);
                View v = ad.getExpressAdView();
                // The listener gets the view before it has rendered. The view is placed into
                // parent only later, when bindExpressAd sees the render succeed.
                listener.onAdLoaded(v);
                bindExpressAd(act, ad, parent, listener);
            }
        });
    }

    /**
     * The slot is muted. The listener hears onLoaded as soon as the ad loads, but the ad is bound
     * and shown only when the cached callback that carries the ad arrives.
     */
    public static void loadFullScreenAd(Activity act, String codeId, FullScreenAdListener listener) {
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId)
            .setOrientation(1)
            .setMediationAdSlot(new MediationAdSlot.Builder()
                .setMuted(true)
                .build())
            .build();

        TTAdManager adMgr = TTAdSdk.getAdManager();
        TTAdNative tt = adMgr.createAdNative(act);
        tt.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override public void onError(int code, String message) {
                listener.onError(code + "  " + message);
            }

            @Override public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                listener.onLoaded();
            }

            @Override public void onFullScreenVideoCached() {

            }

            // Binding waits for this variant of the cached callback; the no-argument variant above
            // does nothing.
            @Override public void onFullScreenVideoCached(final TTFullScreenVideoAd ad) {
                bindFullScreenAd(act, ad, listener);
            }
        });
    }

    /**
     * Unlike the full-screen load, this slot is not muted, and the ad is bound and shown as soon
     * as it loads. The cached callback only notifies the listener.
     */
    public static void loadRewardAd(Activity act, String codeId, RewardAdListener listener) {
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId)
            .setOrientation(1)
            .setMediationAdSlot(new MediationAdSlot.Builder()
                .setMuted(false)
                .build())
            .build();

        TTAdManager adMgr = TTAdSdk.getAdManager();
        TTAdNative tt = adMgr.createAdNative(act);
        tt.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override public void onError(int code, String message) {
                listener.onError(code + "  " + message);
            }

            @Override public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                listener.onAdLoaded();
                bindRewardAd(act, ad, listener);
            }

            @Override public void onRewardVideoCached() {

            }

            @Override public void onRewardVideoCached(TTRewardVideoAd ad) {
                listener.onVideoCached();
            }
        });
    }

    /**
     * Posting to parent defers the load to the parent's message queue. SplashLoader.run then reads
     * the container's current width and height to size the slot, so the container should already
     * be laid out when the runnable runs.
     */
    public static void loadSplashAd(
        Activity act,
        ViewGroup parent,
        String codeId,
        SplashCallback callback
    ) {
        parent.post(new SplashLoader(act, codeId, parent, callback));
    }

    /**
     * Returns early on a null ad or parent, before render is called, so the ad then produces no
     * further callbacks. Listeners are set before render so the render outcome is caught.
     */
    private static void bindExpressAd(
        Activity act,
        TTNativeExpressAd ad,
        ViewGroup parent,
        BannerAdListener listener
    ) {
        if (ad == null || parent == null) return;
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override public void onAdClicked(View view, int type) {
                listener.onAdClick();
            }

            // ecpm stays null when the ad has no mediation manager or no show eCPM; the listener
            // always receives onAdShow either way.
            @Override public void onAdShow(View view, int type) {
                MediationBaseManager mgr = ad.getMediationManager();
                String ecpm = null;
                if (mgr != null
                    && mgr.getShowEcpm() != null) {
                    MediationAdEcpmInfo info = mgr.getShowEcpm();
                    ecpm = info.getEcpm();
                    String sdkName = info.getSdkName();
                    String slotId = info.getSlotId();
                }
                listener.onAdShow(ecpm);
            }

            @Override public void onRenderFail(View view, String msg, int code) {
                listener.onError("渲染失败");
            }

            // On success, whatever parent held is replaced by the ad view, so a reload swaps
            // banners instead of stacking them.
            @Override public void onRenderSuccess(View view, float w, float h) {
                View v = ad.getExpressAdView();
                if (v != null) {
                    parent.removeAllViews();
                    parent.addView(v);
                }
            }
        });
        ad.setDislikeCallback(act, new TTAdDislike.DislikeInteractionCallback() {
            @Override public void onShow() {

            }

            // Choosing a dislike option removes the banner from parent and reports it as a close.
            @Override public void onSelected(int position, String value, boolean enforce) {
                parent.removeAllViews();
                listener.onAdClose();
            }

            @Override public void onCancel() {

            }
        });
        ad.render();
    }

    /**
     * Renders one feed ad and adds its view to parent on success. Parent is not cleared first, so
     * each successful render appends another view. Failure, click and show events are ignored.
     */
    public static void renderFeedAd(ViewGroup parent, TTFeedAd ad) {
        ad.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override public void onRenderSuccess(
                View view,
                float width,
                float height,
                boolean enforce
            ) {
                parent.addView(ad.getAdView());
            }

            @Override public void onRenderFail(View view, String msg, int code) {
            }

            @Override public void onAdClick() {
            }

            @Override public void onAdShow() {
            }

        });
        ad.render();
    }

    /**
     * Returns early on a null activity or ad. Otherwise it sets the interaction listener and then
     * shows the ad in act immediately.
     */
    private static void bindFullScreenAd(
        Activity act,
        TTFullScreenVideoAd ad,
        FullScreenAdListener listener
    ) {
        if (act == null || ad == null) return;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override public void onAdShow() {
                MediationBaseManager mgr = ad.getMediationManager();
                String ecpm = null;
                if (mgr != null
                    && mgr.getShowEcpm() != null) {
                    MediationAdEcpmInfo info = mgr.getShowEcpm();
                    ecpm = info.getEcpm();
                    String sdkName = info.getSdkName();
                    String slotId = info.getSlotId();
                }
                listener.onAdShow(ecpm);
            }

            @Override public void onAdVideoBarClick() {
                listener.onAdClick();

            }

            @Override public void onAdClose() {
                // The ad's mediation manager is destroyed before the listener hears the close.
                ad.getMediationManager().destroy();
                listener.onAdClose();
            }

            @Override public void onVideoComplete() {

            }

            // A skip leaves the ad on screen; onAdClose follows when the user closes it.
            @Override public void onSkippedVideo() {

            }
        });
        ad.showFullScreenVideoAd(act);
    }

    /**
     * Returns early on a null activity or ad. Otherwise it sets the interaction listener and then
     * shows the reward video in act immediately.
     */
    private static void bindRewardAd(
        Activity act,
        TTRewardVideoAd ad,
        RewardAdListener listener
    ) {
        if (act == null || ad == null) return;
        // Holds whether the reward arrived, reported when the ad closes
        final boolean[] rewardVerify = {false};
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override public void onAdShow() {
                MediationBaseManager mgr = ad.getMediationManager();
                String ecpm = null;
                if (mgr != null
                    && mgr.getShowEcpm() != null) {
                    MediationAdEcpmInfo info = mgr.getShowEcpm();
                    ecpm = info.getEcpm();
                    String sdkName = info.getSdkName();
                    String slotId = info.getSlotId();
                }
                listener.onAdShow(ecpm);
            }

            @Override public void onAdVideoBarClick() {
                listener.onAdClick();
            }

            @Override public void onAdClose() {
                ad.getMediationManager().destroy();
                // Reports false if the ad closes before onRewardArrived ran, or if that callback
                // said the reward did not arrive.
                listener.onRewardClose(rewardVerify[0]);
            }

            @Override public void onVideoComplete() {
            }

            @Override public void onVideoError() {
                listener.onError("广告视频错误");
            }

            // Reward status is taken only from onRewardArrived; this callback's values are
            // ignored.
            @Override public void onRewardVerify(
                boolean verified,
                int rewardAmount,
                String rewardName,
                int code,
                String msg
            ) {
            }

            @Override public void onSkippedVideo() {
            }

            @Override public void onRewardArrived(boolean arrived, int type, Bundle extraInfo) {
                // The latest arrival flag wins, and the listener is notified whatever the flag's
                // value.
                rewardVerify[0] = arrived;
                listener.onRewardArrived();
            }
        });
        ad.showRewardVideoAd(act);
    }

    /**
     * Package-private because it is called from SplashLoadListener once the splash has rendered.
     * It returns early on a null ad or parent, and otherwise attaches the splash listener and
     * shows the ad in parent.
     */
    static void bindSplashAd(CSJSplashAd ad, ViewGroup parent, SplashCallback callback) {
        if (ad == null || parent == null) return;
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override public void onSplashAdShow(CSJSplashAd ad) {
                callback.onAdShow();
                MediationBaseManager mgr = ad.getMediationManager();
                if (mgr != null
                    && mgr.getShowEcpm() != null) {
                    MediationAdEcpmInfo info = mgr.getShowEcpm();
                    String ecpm = info.getEcpm();
                    String sdkName = info.getSdkName();
                    String slotId = info.getSlotId();
                }
            }

            // Any close type counts as a successful splash: the mediation manager is destroyed,
            // then the callback receives true.
            @Override public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                ad.getMediationManager().destroy();
                callback.onSplashResult(true, "成功");
            }

            @Override public void onSplashAdClick(CSJSplashAd ad) {
                callback.onAdClick();
            }
        });
        ad.showSplashView(parent);
    }

    /**
     * Receives exactly one of its two methods for each loadFeedAd call.
     */
    public interface FeedAdListener {
        void onFeedError(String msg);

        void onFeedLoaded(List<TTFeedAd> ads);
    }

    /**
     * onAdShow receives the shown eCPM string, or null when none is available.
     */
    public interface BannerAdListener {
        void onAdShow(String ecpm);

        void onAdLoaded(View bannerView);

        void onAdClick();

        void onAdClose();

        void onError(String message);
    }

    /**
     * onLoaded fires when the ad loads, which comes before the ad is shown.
     */
    public interface FullScreenAdListener {
        void onAdShow(String ecpm);

        void onAdClick();

        void onAdClose();

        void onError(String message);

        void onLoaded();
    }

    /**
     * onRewardClose carries whether a reward arrived. onVideoComplete is not called by AdHelper.
     */
    public interface RewardAdListener {
        void onAdShow(String ecpm);

        void onRewardArrived();

        void onRewardClose(boolean verified);

        void onAdLoaded();

        void onAdClick();

        void onError(String message);

        void onVideoCached();

        void onVideoComplete();
    }

    /**
     * onSplashResult gets false with the code-and-message text when loading or rendering fails,
     * and true when the shown splash closes.
     */
    public interface SplashCallback {
        void onSplashResult(Boolean isShow, String reason);

        void onSplashLoaded();

        void onAdClick();

        void onAdShow();
    }
}
