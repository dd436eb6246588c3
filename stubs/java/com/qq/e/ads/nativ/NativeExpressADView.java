// Stand-in for the Tencent GDT (Youlianghui) ad SDK class NativeExpressADView: a template ad view. render()
// reports render success, then exposure, to the listener it was loaded with, on the main thread; clicking
// the view reports a click. Its eCPM is a fixed 100.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class NativeExpressADView extends View {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public int getEcpm() {
        return 100;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }
}
