// Stand-in for the Pangle/CSJ ad SDK type TTAdDislike: only its dislike callback interface is used.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
