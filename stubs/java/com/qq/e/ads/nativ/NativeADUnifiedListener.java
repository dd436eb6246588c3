// Stand-in for the Tencent GDT (Youlianghui) ad SDK interface NativeADUnifiedListener: the result of a
// self-render ad load.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
