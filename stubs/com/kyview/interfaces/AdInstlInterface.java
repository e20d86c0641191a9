// Stand-in for the ad SDK's interstitial callbacks.
package com.kyview.interfaces;

public interface AdInstlInterface {
    void onAdDismiss();

    void onDisplayAd();

    void onReceivedAdFailed(String reason);
}
