package com.brirera.acsqzc.util;

import android.content.Context;

public class HelpShopAppUtil {
    private static Context context;

    /**
     * Set once by the app's start.
     */
    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
