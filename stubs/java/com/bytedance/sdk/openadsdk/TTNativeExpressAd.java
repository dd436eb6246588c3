// Stand-in for the Pangle/CSJ ad SDK class TTNativeExpressAd: an express banner. Its view is a FrameLayout:
// clicking it reports a click; clicking its single child (the close mark) shows the dislike and selects
// reason 0. render() reports render success, then the show, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTNativeExpressAd {
    private final FrameLayout adView;
    private final MediationBaseManager manager;
    private final int width;
    private final int height;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, String codeId, int width, int height) {
        this.manager = new MediationBaseManager(new MediationAdEcpmInfo("pangle", codeId, "0"));
        this.width = width;
        this.height = height;
        adView = new FrameLayout(context);
        adView.setOnClickListener(v -> {
            if (interactionListener != null) interactionListener.onAdClicked(adView, 1);
        });
        View close = new View(context);
        close.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "not interested", false);
            }
        });
        adView.addView(close);
    }

    public View getExpressAdView() {
        return adView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * The activity is ignored here, while the real SDK shows its dislike dialog in it.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        TTAdSdk.post(() -> {
            if (interactionListener == null) return;
            interactionListener.onRenderSuccess(adView, width, height);
            interactionListener.onAdShow(adView, 1);
        });
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }
}
