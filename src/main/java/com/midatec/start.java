/*
 * Shows one centered image as a splash screen, then after 3000 ms launches
 * UnityPlayerNativeActivity with no transition and finishes itself. The Handler is created on the
 * main thread in onCreate, so the delayed Runnable runs there too.
 */
package com.midatec;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Graphite.WB.pj.R;
import com.unity3d.player.UnityPlayerNativeActivity;

public class start extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout linear;
		linear = new LinearLayout(this);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		linear.setGravity(Gravity.CENTER_HORIZONTAL);
		
		ImageView iv;
		iv = new ImageView(this);
		Configuration configuration = getResources().getConfiguration();
		// Both branches set the same drawable, so the image does not depend on orientation.
		if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			iv.setBackgroundResource(R.drawable.pj1);
		}else {
			iv.setBackgroundResource(R.drawable.pj1);
		}
		linear.addView(iv);
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layout.gravity = Gravity.CENTER;
		// The layout is added with addContentView and no earlier setContentView, centered by the
		// FrameLayout gravity.
		addContentView(linear,layout);
		// Show the splash image for 3 seconds, then launch the Unity player
		new Handler().postDelayed(new Runnable() {
			public void run() {
				start.this.startActivity(new Intent(start.this,UnityPlayerNativeActivity.class));
				// Passing 0 for both animations turns off the transition, and finish() takes the
				// splash off the back stack so Back cannot return to it.
				start.this.overridePendingTransition(0, 0);
				start.this.finish();
			}
		}, 3000);
	}
	/**
	 * Returns false without calling super, so Activity's default onKeyDown handling is skipped for
	 * every key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
		}
}
