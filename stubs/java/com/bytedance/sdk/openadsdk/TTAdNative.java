// Stand-in for the Pangle/CSJ ad SDK class TTAdNative: loads ads without network. Results arrive on the
// main thread; an empty or null code id fails the load with an error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TTAdNative {
    private static final int EMPTY_CODE_ID = -1;
    private static final String EMPTY_CODE_ID_MSG = "empty code id";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadFail(CSJAdError error);

        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /**
     * Only a missing or empty code id fails here; the SDK's loads can also fail, for example when
     * no ad fills.
     */
    private static boolean bad(AdSlot slot) {
        return slot == null || slot.codeId == null || slot.codeId.isEmpty();
    }

    /** Delivers as many ads as the slot's count (0 gives an empty list). */
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        TTAdSdk.post(() -> {
            if (bad(slot)) {
                listener.onError(EMPTY_CODE_ID, EMPTY_CODE_ID_MSG);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTFeedAd(context, slot.width, slot.height));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        TTAdSdk.post(() -> {
            if (bad(slot)) {
                listener.onError(EMPTY_CODE_ID, EMPTY_CODE_ID_MSG);
                return;
            }
            listener.onNativeExpressAdLoad(Collections.singletonList(
                new TTNativeExpressAd(context, slot.codeId, slot.width, slot.height)));
        });
    }

    /** Load callback, then both cached callbacks. */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTAdSdk.post(() -> {
            if (bad(slot)) {
                listener.onError(EMPTY_CODE_ID, EMPTY_CODE_ID_MSG);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.codeId);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /** Load callback, then both cached callbacks. */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTAdSdk.post(() -> {
            if (bad(slot)) {
                listener.onError(EMPTY_CODE_ID, EMPTY_CODE_ID_MSG);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /** Load success, then render success; a bad code id gives a load failure. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        // timeout is ignored here; the SDK fails the splash load once that much time passes
        // without an ad.
        TTAdSdk.post(() -> {
            if (bad(slot)) {
                listener.onSplashLoadFail(new CSJAdError(EMPTY_CODE_ID, EMPTY_CODE_ID_MSG));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(slot.codeId);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
