/*
 * Shows the cleaning animation, then switches to a result panel with the freed amount and tries to
 * show one full-screen video ad or one native express ad. The switch to the result goes through
 * finishRunnable, run either when the Lottie animation ends or by a 3 s timer. Ads are preloaded
 * in onCreate, and AdSuccessEvent events arriving on the main thread retry display when a slot
 * finishes loading. canExit blocks the back button until the animation has ended or an ad has been
 * shown. onDestroy cancels the pending timer and animators and unregisters from EventBus.
 */
package com.alterel.booster.clean.activity;

import androidx.annotation.Nullable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.androidx.AdConfig;
import app.androidx.AdSlot2;
import app.androidx.AdSuccessEvent;
import app.androidx.AdViewUtils;
import app.androidx.AdWrapper;
import app.androidx.AnalyticsReporter;
import app.androidx.BaseActivity2;
import app.androidx.CleanMainHeaderView;
import app.androidx.DisplayUtils;
import app.androidx.MainHandler;
import app.androidx.FileSizeFormatter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.alterel.booster.MainActivity;
import com.alterel.booster.widget.CommonTitle;
import com.alterel.phone.memory.booster.cleaner.R;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 开始垃圾清理后的动画，清理结束后自动切到结果动画。
 */
public class CleanAnimationDoneActivity2 extends BaseActivity2{

    private LottieAnimationView lottieView;

    private View resultRoot;
    private ObjectAnimator resultFadeAnimator;
    private CommonTitle titleBar;
    /**
     * Amount and unit strings shown on the result panel, taken from the "number" and "unit" intent
     * extras.
     */
    private String cleanedCount, cleanedUnit;
    private CleanMainHeaderView resultHelper;
    /**
     * Back presses are ignored while this is false; it is set when the Lottie animation ends or an
     * ad is shown.
     */
    private boolean canExit;

    // 广告相关

    private FrameLayout adContainer;
    /**
     * Each flag is set once its ad type has been shown: a full-screen ad is skipped once a native
     * ad is shown, and showResult skips the native ad once a full-screen ad has been shown.
     */
    private boolean fullScreenShown = false;
    private boolean nativeAdShown = false;
    private ObjectAnimator slideAnimator;
    /**
     * Native ads are added only after the first onResume; this flag is never reset.
     */
    private boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_animation);
        cleanedCount = getIntent().getStringExtra("number");
        cleanedUnit = getIntent().getStringExtra("unit");
        AnalyticsReporter.reportEvent("laji_start");
        lottieView = findViewById(R.id.lottie);
        canExit = false;
        // The canExit check means the end of the animation runs finishRunnable only if nothing
        // else has set canExit first.
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (canExit) return;
                canExit = true;
                finishRunnable.run();
            }
        });
        // Fallback that shows the result after 3 s whether or not the animation has ended.
        MainHandler.getHandler().postDelayed(finishRunnable, 3000);
        resultRoot = findViewById(R.id.result_root);
        // The result panel starts invisible and is revealed by fadeInResult.
        resultRoot.setAlpha(0f);
        titleBar = findViewById(R.id.clean_main_title);
        resultHelper = new CleanMainHeaderView(this, findViewById(R.id.clean_main_scrollview));
        resultHelper.setDecText("已释放：");
        titleBar.setRightIconVisibility(View.GONE);
        titleBar.setTitleColor(Color.parseColor("#2C3A5D"));
        titleBar.setColorFilter(Color.parseColor("#2C3A5D"));
        titleBar.setTitleName("垃圾清理结果");
        titleBar.setBackgroundColor(Color.parseColor("#FAFAFA"));
        titleBar.setOnBackListener(this::onBackPressed);
        adContainer = findViewById(R.id.ad_container);
        // Must be registered before the preloads below so that their AdSuccessEvent events reach
        // onAdLoad.
        EventBus.getDefault().register(this);
        AdConfig.getInstance().load(AdSlot2.NATIVE_SLOT); //预加载信息流广告
        AdConfig.getInstance().load(AdSlot2.FULLSCREEN_SLOT); //预加载插屏
    }

    private void showResult() {
        resultHelper.setNumberAndUnit(cleanedCount, cleanedUnit);
        // With nothing freed, the number is hidden and only the description text is shown.
        if (cleanedCount.equals("0")) {
            resultHelper.setDecText("垃圾清理完毕");
            resultHelper.setNumberVisibility(View.INVISIBLE);
        }
        // The full-screen ad is tried first; the native ad is tried only when no full-screen ad
        // was shown.
        showFullScreenAd();
        if (!fullScreenShown)
            showNativeAd(AdConfig.getInstance().getAd(AdSlot2.NATIVE_SLOT));
        fadeInResult();
    }

    /**
     * Kept in a field so the same instance can be removed from the handler in onDestroy.
     */
    Runnable finishRunnable = this::showResult;

    /**
     * Runs on the main thread, so showing an ad that loads late can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoad(AdSuccessEvent event) {
        if (event.adId == AdSlot2.FULLSCREEN_SLOT) {
            showFullScreenAd();
        } else if (event.adId == AdSlot2.NATIVE_SLOT) {
            showNativeAd(AdConfig.getInstance().getAd(AdSlot2.NATIVE_SLOT));
        }
    }

    public void showFullScreenAd() {
        // Once a native ad is on screen, a late full-screen ad is not shown.
        if (nativeAdShown) return;
        AdWrapper ad = AdConfig.getInstance().getAd(AdSlot2.FULLSCREEN_SLOT);
        if (ad == null || !ad.isFullScreenVideoAd()) return;
        // Recorded so onResume can tell when the activity comes back after the video.
        lastVideoShownTime = System.currentTimeMillis();
        TTFullScreenVideoAd fullScreenVideoAd = ad.getFullScreenVideoAd();
        fullScreenVideoAd.showFullScreenVideoAd(this);
        // Removing the ad from its slot means a later call finds nothing to show again.
        AdConfig.getInstance().removeAd(AdSlot2.FULLSCREEN_SLOT);
        fullScreenShown = true;
        canExit = true;
    }

    /**
     * -1 means no video has been shown; onResume checks for it.
     */
    long lastVideoShownTime = -1;

    private void showNativeAd(@Nullable AdWrapper adWrapper) {
        // Before the first onResume the ad is left in its slot, so onResume can retry it after a
        // video.
        if (!resumed) return;
        if (adWrapper != null && adWrapper.isExpressAd()) {
            TTNativeExpressAd expressAd = adWrapper.getExpressAd();
            adContainer.setVisibility(View.VISIBLE);
            assert expressAd != null;
            adContainer.addView(expressAd.getExpressAdView());
            AdConfig.getInstance().removeAd(AdSlot2.NATIVE_SLOT);
            AdViewUtils.bindDislikeCallback(this, adWrapper);
            //广告动画
            slideAnimator = ObjectAnimator.ofFloat(adContainer, "translationY", DisplayUtils.dpToPx(getApplicationContext(), 60f), 0f);
            slideAnimator.setDuration(300);
            slideAnimator.start();
            nativeAdShown = true;
            canExit = true;
        }
    }

    //渐变显示内容
    private void fadeInResult() {
        // The animator is built only once, so calling showResult more than once does not restart
        // the fade.
        if (resultFadeAnimator == null) {
            resultFadeAnimator = ObjectAnimator.ofFloat(resultRoot, "alpha", 0f, 1f);
            resultFadeAnimator.setDuration(100);
            resultFadeAnimator.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Only after a video has been shown and more than 500 ms have passed; for example, a
        // resume 5 s after the video tries the native ad.
        if (System.currentTimeMillis() - lastVideoShownTime > 500 && lastVideoShownTime != -1)
            showNativeAd(AdConfig.getInstance().getAd(AdSlot2.NATIVE_SLOT));
    }

    private FileSizeFormatter.FormattedSize formatSize(long size) {
        return FileSizeFormatter.formatSize(size);
    }

    @Override
    public void onBackPressed() {
        if (!canExit) return;
        // If the main screen is not in the foreground it is launched before this activity
        // finishes, so the user lands on it.
        if (!MainActivity.isForeground)
            startActivity(new Intent(this, MainActivity.class));
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resultFadeAnimator != null && resultFadeAnimator.isRunning()) resultFadeAnimator.end();
        // Removes the fallback timer so showResult cannot run after the activity is destroyed.
        MainHandler.getHandler().removeCallbacks(finishRunnable);
        if (slideAnimator != null) slideAnimator.cancel();
        if (lottieView != null && lottieView.isAnimating()) lottieView.cancelAnimation();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }


}
