// Stand-in for the analytics SDK's session tracking: nothing is sent; the calls are logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onResume(Context context) {
        Log.d("MobclickAgent", "onResume");
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "onPause");
    }
}
