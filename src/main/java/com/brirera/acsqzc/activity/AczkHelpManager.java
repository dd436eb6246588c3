package com.brirera.acsqzc.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class AczkHelpManager {

    public interface OnClickCallBack {
        void onDismiss();

        void onOpen();

        void onClose();
    }

    /**
     * Opens the system's accessibility settings for result.
     */
    public static void startAccessibilityIntroduceActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), requestCode);
    }
}
