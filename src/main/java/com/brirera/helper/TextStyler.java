package com.brirera.helper;

import android.app.Activity;
import android.widget.TextView;

public class TextStyler {
    private static final TextStyler instance = new TextStyler();

    public static TextStyler getInstance() {
        return instance;
    }

    /**
     * Draws the button text in bold.
     */
    public void applyStyle(Activity activity, TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }
}
