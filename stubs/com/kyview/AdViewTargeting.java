// Stand-in for the AdView ad SDK (served by no registry): keeps the ad settings it is given.
package com.kyview;

import android.content.Context;

public class AdViewTargeting {
    public enum Html5Switcher { NONSUPPORT }
    public enum UpdateMode { EVERYTIME }
    public enum AdSize { BANNER_SMART }
    public enum BannerSwitcher { CANCLOSED }
    public enum InstlSwitcher { CANCLOSED }

    public static Html5Switcher html5Switcher;
    public static UpdateMode updateMode;
    public static AdSize adSize;
    public static BannerSwitcher bannerSwitcher;
    public static InstlSwitcher instlSwitcher;
    public static int adWidth = 300, adHeight = 250, adChinaView;

    public static void setHtml5Switcher(Context context, Html5Switcher s) { html5Switcher = s; }
    public static void setUpdateMode(UpdateMode mode) { updateMode = mode; }
    public static void setAdSize(AdSize size) { adSize = size; }
    public static void setBannerSwitcherMode(BannerSwitcher s) { bannerSwitcher = s; }
    public static void setInstlSwitcherMode(InstlSwitcher s) { instlSwitcher = s; }
    public static void setAdChinaView(int chinaView) { adChinaView = chinaView; }
    public static void setAdWidthHeight(int width, int height) { adWidth = width; adHeight = height; }
}
