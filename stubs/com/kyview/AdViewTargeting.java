// Stand-in for the ad SDK's targeting settings: the setters take their values and do nothing more.
package com.kyview;

import android.content.Context;

public class AdViewTargeting {
    public enum InstlSwitcher { CANCLOSED }
    public enum Html5Switcher { SUPPORT }
    public enum AdMobSize { BANNER }
    public enum BannerSwitcher { CANCLOSED }

    public static void setInstlSwitcherMode(InstlSwitcher mode) {
    }

    public static void setHtml5Switcher(Context context, Html5Switcher mode) {
    }

    public static void setAdMobSize(AdMobSize size) {
    }

    public static void setBannerSwitcherMode(BannerSwitcher mode) {
    }
}
