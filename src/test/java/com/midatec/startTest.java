/*
 * Drives the start activity through one Robolectric run. It checks that the view last added to the
 * content is a centred LinearLayout holding one ImageView with pj1 as its background. It checks
 * that Back leaves the activity open. It checks that nothing is launched before 3000 ms after
 * creation, and that at exactly 3000 ms UnityPlayerNativeActivity is started and start finishes.
 */
package com.midatec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Graphite.WB.pj.R;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class startTest {
    @Test
    public void showsPj1ThenOpensThePlayerAfterThreeSeconds() {
        // Read before setup, so both deadlines below are counted from creation even if setup moves
        // the clock.
        long created = SystemClock.uptimeMillis();
        start activity = Robolectric.buildActivity(start.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child is taken because the layout is expected on top of whatever content the
        // activity already holds.
        LinearLayout linear = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) linear.getLayoutParams()).gravity);
        assertEquals(1, linear.getChildCount());
        ImageView iv = (ImageView) linear.getChildAt(0);
        assertEquals(R.drawable.pj1, shadowOf(iv.getBackground()).getCreatedFromResId());

        // A full down and up pair of Back events; the activity must stay open afterwards, so Back
        // does not close it during the wait.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        // Idles up to 2999 ms after creation; if setup moved the clock by 0 ms, this idles 2999
        // ms, one short of the launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // The last millisecond reaches 3000 ms, so the delayed launch fires now, pinning the delay
        // to exactly three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerNativeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
