/*
 * Mutable static settings read at each use; tests reassign serverUrl and layoutType before each
 * run.
 */
package com.soldalin.platform.single.util;

import android.content.Context;

public class AppConfig {
    /* 1: bd_notice_view, 其他: xl_notice_view */
    public static int layoutType = 1;
    public static int storeMode = Context.MODE_PRIVATE;
    public static String serverUrl = "http://localhost:8765";
}
