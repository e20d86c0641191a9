// Stand-in for the analytics SDK's settings: nothing is sent; the settings are logged.
package com.umeng.analytics;

import android.util.Log;

public class AnalyticsConfig {
    public static void setAppkey(String appkey) {
        Log.d("AnalyticsConfig", "setAppkey " + appkey);
    }

    public static void setChannel(String channel) {
        Log.d("AnalyticsConfig", "setChannel " + channel);
    }

    public static void enableEncrypt(boolean enable) {
        Log.d("AnalyticsConfig", "enableEncrypt " + enable);
    }
}
