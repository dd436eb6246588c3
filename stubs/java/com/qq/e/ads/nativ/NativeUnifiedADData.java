// Stand-in for the Tencent GDT (Youlianghui) ad SDK class NativeUnifiedADData: one self-render ad of the pos
// id it was loaded for, whose title names that pos id and whose image lies under an example address. Bound
// to a container, it reports its exposure on the main thread; a click on one of its click views reports a
// click. Its eCPM is a fixed 100.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public final class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;
    private boolean destroyed;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "Ad " + posId;
    }

    public String getImgUrl() {
        return "https://gdt.example/img/" + posId + ".png";
    }

    public int getECPM() {
        return 100;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null && !destroyed) listener.onADClicked();
            });
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && !destroyed) listener.onADExposed();
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
