// Stand-in for the ad SDK's banner view: no ad is fetched; a plain banner-sized bar shows instead.
package com.kyview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.kyview.interfaces.AdViewInterface;

public class AdViewStream extends View {
    public AdViewStream(Activity activity, String key) {
        super(activity);
        setBackgroundColor(Color.YELLOW);
    }

    /**
     * The listener is dropped, so no banner callback fires, unlike the SDK.
     */
    public void setAdViewInterface(AdViewInterface adViewInterface) {
    }

    public void setClosed(boolean closed) {
        setVisibility(closed ? GONE : VISIBLE);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (320 * density), (int) (50 * density));
    }
}
