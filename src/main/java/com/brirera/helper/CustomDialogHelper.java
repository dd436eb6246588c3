/*
 * Builds, shows and dismisses a custom alert dialog with a close icon, two text buttons, a content
 * line and a version line. buildDialog inflates the layout and fills in the texts. It wires each
 * clickable view to record an event, dismiss the dialog and call one callback method, then shows
 * the dialog at once. The latest dialog and its views sit in static fields that every build
 * overwrites.
 */
package com.brirera.helper;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brirera.acsqzc.activity.AczkHelpManager;

public class CustomDialogHelper {
    public static final String TAG = "z";
    /**
     * Holds the dialog from the latest buildDialog call; click handlers read it through getDialog
     * at click time, so they dismiss whichever dialog was built last.
     */
    public static AlertDialog dialog;
    public static ImageView closeImage;
    public static TextView confirmButton;
    public static TextView openButton;
    public static TextView contentText;
    public static TextView versionText;

    public static AlertDialog getDialog() {
        return dialog;
    }

    /**
     * Passing null for every text keeps the layout's own texts, and tracked event names then start
     * with "null_null".
     */
    public static AlertDialog createDialog(Activity activity, AczkHelpManager.OnClickCallBack callback) {
        return buildDialog(activity,null, null, null, null, callback);
    }

    public static AlertDialog createDialog(Activity activity, String version,String content, String open, String confirm, AczkHelpManager.OnClickCallBack callback) {
        return buildDialog(activity, version, content, open, confirm, callback);
    }

    /**
     * Does nothing unless the dialog is showing and the activity is neither finishing nor
     * destroyed; any exception, including one from a null activity, is only logged.
     */
    public static void dismissDialog(Activity activity, Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing() && isActivityAlive(activity)) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.log(TAG,e.getMessage());
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        return !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * The dialog is shown before it is returned, so callers get it already on screen unless
     * showDialog skipped it or failed.
     */
    public static AlertDialog buildDialog(Activity activity,String version, String content,String open, String confirm, AczkHelpManager.OnClickCallBack callback) {
        View customView = LayoutInflater.from(activity).inflate(R.layout.custon_dialog, null);

        closeImage = customView.findViewById(R.id.iv_dismiss);
        confirmButton = customView.findViewById(R.id.tv_button);
        openButton = customView.findViewById(R.id.tv_but2);
        contentText = customView.findViewById(R.id.tv_content);
        versionText = customView.findViewById(R.id.tv_version_info);

        TextStyler.getInstance().applyStyle(activity, openButton);

        // TextUtils.isEmpty treats null and "" alike, so either one keeps the text from the
        // layout.
        if (!TextUtils.isEmpty(open)) openButton.setText(open);
        if (!TextUtils.isEmpty(confirm)) confirmButton.setText(confirm);
        if (!TextUtils.isEmpty(content)) contentText.setText(content);
        if (!TextUtils.isEmpty(version)) versionText.setText(version);
        // This runs after applyStyle, so this background is the one left in place, whatever that
        // call did.
        openButton.setBackgroundResource(R.drawable.accessibilty_green_button);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event names join open and confirm: with open "Open" and confirm "Later" this
                // records "Open_Later_close".
                EventTracker.getInstance().track(open+"_"+confirm + "_close");
                CustomDialogHelper.dismissDialog(activity, CustomDialogHelper.getDialog());
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().track(open+"_"+confirm + "_open");
                CustomDialogHelper.dismissDialog(activity, CustomDialogHelper.getDialog());
                if (callback != null) {
                    callback.onOpen();
                }
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogHelper.dismissDialog(activity, CustomDialogHelper.getDialog());
                EventTracker.getInstance().track(open+"_"+confirm + "_dismiss");
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(customView);
        // The back key can cancel the dialog, but no cancel listener is set, so no callback method
        // runs then; showDialog turns off cancelling by outside taps.
        builder.setCancelable(true);
        dialog = builder.create();
        // A transparent window background lets only the inflated layout's own drawing show,
        // without the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        showDialog(activity, dialog);
        return CustomDialogHelper.dialog;
    }

    public static void showDialog(Activity activity, Dialog dialog) {
        try {
            // Skips the call when the activity is finishing or the dialog is already up, so
            // repeated calls don't show it twice.
            if (!activity.isFinishing() && dialog != null && !dialog.isShowing()) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } catch (Exception e) {
            Logger.log(TAG,e.getMessage());
        }
    }
}
