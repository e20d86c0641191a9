// Stand-in for the Unity engine's player view: no engine runs here; it shows a plain background
// and logs the calls that reach it.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Activity activity) {
        super(activity);
        setBackgroundColor(Color.DKGRAY);
    }

    public Bundle getSettings() {
        return new Bundle();
    }

    public boolean injectEvent(InputEvent event) {
        Log.d("UnityPlayer", "injectEvent " + event);
        return true;
    }

    public void configurationChanged(Configuration newConfig) {
        Log.d("UnityPlayer", "configurationChanged");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d("UnityPlayer", "windowFocusChanged " + hasFocus);
    }

    public void pause() {
        Log.d("UnityPlayer", "pause");
    }

    public void resume() {
        Log.d("UnityPlayer", "resume");
    }

    public void quit() {
        Log.d("UnityPlayer", "quit");
    }
}
