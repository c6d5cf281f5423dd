/*
 * Holds a package-name constant, a debug switch and a mutable static package name read and written
 * through the static accessors.
 */
package com.vellalia.keepalive.utils;

public class Contants {
    public static final String PACKAGE_NAME = "com.vellalia.keepalive";
    public static boolean DEBUG = true;
    public static String packName = "";

    public static String getPackName() {
        return packName;
    }

    public static void setPackName(String pack) {
        packName = pack;
    }
}
