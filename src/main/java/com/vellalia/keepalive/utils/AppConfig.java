/*
 * Holds mutable static settings shared across the package: debug and log-tag switches, server API
 * paths, and a global isShow flag.
 */
package com.vellalia.keepalive.utils;

public class AppConfig {

    public static boolean DEBUG = true;

    public static String TAG = "keepappalive";

    public static String GET_PRODUCT_INFO = "/gm/api/get_product_info.php";

    public static String ALIVE_LOGGER = "/gm/api/alive_logger.php";

    public static String DRAG_LOGGER = "/gm/api/drag_logger.php";

    public static boolean isShow = false;

}
