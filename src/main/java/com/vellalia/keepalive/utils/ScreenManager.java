package com.vellalia.keepalive.utils;

import android.content.Context;

public class ScreenManager {
    private static ScreenManager mScreenManager;

    public static ScreenManager getScreenManagerInstance(Context context) {
        if (mScreenManager == null) {
            mScreenManager = new ScreenManager();
        }
        return mScreenManager;
    }
}
