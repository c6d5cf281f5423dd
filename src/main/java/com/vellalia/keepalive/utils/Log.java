package com.vellalia.keepalive.utils;

public class Log {

    public static void e(String msg) {
        if (AppConfig.DEBUG) {
            android.util.Log.e(AppConfig.TAG, msg);
        }
    }
}
