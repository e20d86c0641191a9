// Stand-in for the ad SDK's banner callbacks.
package com.kyview.interfaces;

import android.view.View;

public interface AdViewInterface {
    void onClickAd();

    void onClosedAd();

    void onReceivedAd(int arg0, View arg1);

    void onReceivedAdFailed(String reason);
}
