package com.unity3d.player;

import android.app.NativeActivity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.kyview.AdViewStream;
import com.kyview.AdViewTargeting;
import com.kyview.interfaces.AdInstlInterface;
import com.kyview.interfaces.AdViewInterface;
import com.kyview.screen.interstitial.AdInstlManager;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * Hosts the player view and routes window input to it; mUnityPlayer is created in onCreate and
 * every input callback assumes it is set.
 */
public class UnityPlayerNativeActivity extends NativeActivity implements AdInstlInterface, AdViewInterface
{
    // Shows the banner again once the countdown after closing it has finished
    class BannerRetryTimer extends CountDownTimer {
        BannerRetryTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            UnityPlayerNativeActivity.this.showBanner();
        }

        public void onTick(long millisUntilFinished) {
        }
    }

    protected UnityPlayer mUnityPlayer;
    private AdInstlManager adInstlManager;
    private AdViewStream adStream;
    private final CountDownTimer bannerRetryTimer = new BannerRetryTimer( 300000, 1000);
    private boolean isBanner;
    private boolean isInstl;

    public UnityPlayerNativeActivity() {
        this.isInstl = false;
        this.isBanner = false;
    }

    /**
     * Adds at most one banner at a time; only onClosedAd clears isBanner, letting a later call add
     * a fresh banner view in place of the closed one.
     */
    private void showBanner() {
        if (!this.isBanner) {
            if (this.adStream != null) {
                ((ViewGroup) this.adStream.getParent()).removeView(this.adStream);
            }
            this.adStream = new AdViewStream(this, "YOUR_ADVIEW_SDK_KEY");
            this.adStream.setAdViewInterface(this);
            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            addContentView(this.adStream, layout);
            this.isBanner = true;
        }
    }

    /**
     * isInstl stays true until onAdDismiss or onReceivedAdFailed, so at most one interstitial
     * request is outstanding.
     */
    private void showInstl() {
        if (!this.isInstl) {
            this.adInstlManager.requestAndshow();
            this.isInstl = true;
        }
    }

    /**
     * Must run before showInstl, which needs adInstlManager; onCreate calls it before anything
     * else.
     */
    public void KTinit() {
        AnalyticsConfig.setAppkey("YOUR_UMENG_APP_KEY");
        AnalyticsConfig.setChannel("病娇妹妹和不笑的我");
        AnalyticsConfig.enableEncrypt(true);
        AdViewTargeting.setInstlSwitcherMode(AdViewTargeting.InstlSwitcher.CANCLOSED);
        this.adInstlManager = new AdInstlManager(this, "YOUR_ADVIEW_SDK_KEY");
        this.adInstlManager.setAdViewInterface(this);
        showInstl();
        AdViewTargeting.setHtml5Switcher(this, AdViewTargeting.Html5Switcher.SUPPORT);
        AdViewTargeting.setAdMobSize(AdViewTargeting.AdMobSize.BANNER);
        AdViewTargeting.setBannerSwitcherMode(AdViewTargeting.BannerSwitcher.CANCLOSED);
        // Exit unless the APK is signed with the expected signature
        try {
            // Flag 64 is GET_SIGNATURES; a first signature whose string hash differs from the
            // constant, or a missing package, ends the process.
            if (getPackageManager().getPackageInfo(getPackageName(), 64).signatures[0].toCharsString().hashCode() != -773051704) {
                System.exit(0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            System.exit(0);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE never reaches onKeyDown or onKeyUp, so it goes to the player here.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return this.mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public void onAdDismiss() {
        this.isInstl = false;
    }

    public void onClickAd() {
    }

    public void onClosedAd() {
        this.adStream.setClosed(true);
        this.isBanner = false;
        // The banner returns after 300000 ms, five minutes; ticks do nothing. onResume may re-add
        // it sooner. A new countdown replaces any pending one.
        this.bannerRetryTimer.cancel();
        this.bannerRetryTimer.start();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    protected void onCreate(Bundle savedInstanceState) {
        KTinit();
        // Must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Takes the surface away from NativeActivity so the player view can draw into the window.
        getWindow().takeSurface(null);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        this.mUnityPlayer = new UnityPlayer(this);
        if (this.mUnityPlayer.getSettings().getBoolean("hide_status_bar", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();
    }

    protected void onDestroy() {
        this.bannerRetryTimer.cancel();
        this.mUnityPlayer.quit();
        super.onDestroy();
    }

    public void onDisplayAd() {

    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
        this.mUnityPlayer.pause();
    }

    public void onReceivedAd(int arg0, View arg1) {
    }

    public void onReceivedAdFailed(String reason) {
        this.isInstl = false;
    }

    protected void onResume() {

        showBanner();
        MobclickAgent.onResume(this);
        super.onResume();
        this.mUnityPlayer.resume();
    }

    protected void onStop() {
        super.onStop();
        // Each stop after the last interstitial was dismissed or failed requests another one.
        showInstl();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
