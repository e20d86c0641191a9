/*
 * Tests UnityPlayerNativeActivity against the logging stubs, reading back through ShadowLog, by
 * tag, the exact sequence of calls that reached them. Setup only constructs the activity, lets
 * KTinit fail on the signature check, and installs a stub player by hand, so onCreate never runs.
 * Each test then adds lifecycle steps, input or ad callbacks and compares the logged messages. The
 * banner test advances the paused main looper to reach the five-minute reload.
 */
package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kyview.AdViewStream;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest {
    private ActivityController<UnityPlayerNativeActivity> controller;
    private UnityPlayerNativeActivity activity;

    @Before
    public void startBehindTheSignatureCheck() {
        // buildActivity only constructs the activity; no lifecycle method has run at this point.
        controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class);
        activity = controller.get();
        // Robolectric's package info has no signatures, so the check refuses here.
        assertThrows(NullPointerException.class, activity::KTinit);
        // The player is set by hand because onCreate never runs; every call the tests route to the
        // player needs this field.
        activity.mUnityPlayer = new UnityPlayer(activity);
    }

    /**
     * Keeps only the message text, in logging order, so tests compare exact call sequences.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    // onCreate never runs, so the content holds the banners alone.
    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void startUpSetsAnalyticsAndAsksForOneInterstitialBeforeTheCheck() {
        List<String> analytics = logs("AnalyticsConfig");
        // Exactly three settings calls in this order; the channel is checked by prefix only, since
        // its value is not fixed here.
        assertEquals(3, analytics.size());
        assertEquals("setAppkey YOUR_UMENG_APP_KEY", analytics.get(0));
        assertTrue(analytics.get(1).startsWith("setChannel "));
        assertEquals("enableEncrypt true", analytics.get(2));
        // One interstitial request is already logged, even though the signature check threw.
        assertEquals(List.of("requestAndshow"), logs("AdInstlManager"));
    }

    @Test
    public void inputGoesToThePlayer() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        // This constructor builds an ACTION_MULTIPLE event carrying a string, which goes through
        // dispatchKeyEvent instead of onKeyDown or onKeyUp.
        KeyEvent multiple = new KeyEvent(0, "ab", 0, 0);
        // The same touch is passed to both onTouchEvent and onGenericMotionEvent, so the log
        // expects it twice.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(activity.onKeyDown(down.getKeyCode(), down));
        assertTrue(activity.onKeyUp(up.getKeyCode(), up));
        assertTrue(activity.dispatchKeyEvent(multiple));
        assertTrue(activity.onTouchEvent(touch));
        assertTrue(activity.onGenericMotionEvent(touch));
        // Each message embeds the event's toString, so this checks the order and identity of all
        // five forwarded events; each handler must also return the player's true.
        assertEquals(List.of("injectEvent " + down, "injectEvent " + up, "injectEvent " + multiple,
                "injectEvent " + touch, "injectEvent " + touch), logs("UnityPlayer"));
    }

    @Test
    public void lifecycleReachesThePlayerAndAnalytics() {
        controller.start().resume().pause();
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The log must show configurationChanged between pause and windowFocusChanged, so this
        // change is handled in place and does not recreate the activity.
        controller.configurationChange(turned);
        activity.onWindowFocusChanged(true);
        // stop adds nothing to the player log; destroy gives the single quit at the end.
        controller.stop().destroy();
        assertEquals(List.of("resume", "pause", "configurationChanged", "windowFocusChanged true", "quit"),
                logs("UnityPlayer"));
        // Analytics hears only resume and pause, not the configuration change, focus change or
        // teardown.
        assertEquals(List.of("onResume", "onPause"), logs("MobclickAgent"));
    }

    @Test
    public void oneBannerAtATimeAndANewOneFiveMinutesAfterClosing() {
        // Resuming twice must still leave a single banner, so the second resume adds no other one.
        controller.start().resume().pause().resume();
        AdViewStream banner = (AdViewStream) content().getChildAt(0);
        assertEquals(1, content().getChildCount());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        // Called directly because the stub banner never fires callbacks; closing hides the banner
        // but leaves it in the content.
        activity.onClosedAd();
        assertEquals(View.GONE, banner.getVisibility());
        // At one millisecond short of five minutes, the hidden banner is still the only child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).minusMillis(1));
        assertEquals(1, content().getChildCount());
        // At exactly five minutes a new AdViewStream replaces the old one, and the count stays at
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, content().getChildCount());
        assertNotSame(banner, content().getChildAt(0));
        assertTrue(content().getChildAt(0) instanceof AdViewStream);
    }

    @Test
    public void aStopAsksForAnInterstitialOnlyAfterTheLastWasDismissed() {
        // The start-up request is still open, so this stop asks for nothing and the count stays at
        // the one logged at start-up.
        controller.start().stop();
        assertEquals(1, logs("AdInstlManager").size());
        // Once the last interstitial is dismissed, the next stop may ask again, which gives the
        // second request.
        activity.onAdDismiss();
        controller.restart().stop();
        assertEquals(2, logs("AdInstlManager").size());
    }
}
