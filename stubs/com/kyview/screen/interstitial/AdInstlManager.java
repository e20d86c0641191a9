// Stand-in for the ad SDK's interstitial manager: no ad is fetched or shown; requests are logged.
package com.kyview.screen.interstitial;

import android.app.Activity;
import android.util.Log;

import com.kyview.interfaces.AdInstlInterface;

public class AdInstlManager {
    public AdInstlManager(Activity activity, String key) {
    }

    /**
     * The listener is dropped, so onAdDismiss never arrives.
     */
    public void setAdViewInterface(AdInstlInterface adInstlInterface) {
    }

    public void requestAndshow() {
        Log.d("AdInstlManager", "requestAndshow");
    }
}
