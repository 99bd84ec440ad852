/*
 * Result screen shown after a memory boost. When cleanStorage is zero it shows a result card at
 * once; otherwise it animates the background colour, counts up to the cleaned amount, then plays a
 * check-mark animation. When the chosen path ends, readyToShowAd and animationDone let a native
 * express ad slide into adContainer, followed after a delay by a full-screen video ad. Ads that
 * finish loading later arrive through EventBus in onAdLoad and pass the same gates. Back presses
 * are ignored until animationDone, and onDestroy cancels animators and pending callbacks.
 */
package com.alterel.booster.boost.activity;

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
import app.androidx.DisplayUtils;
import app.androidx.LongEvaluator;
import app.androidx.MainHandler;
import app.androidx.Prefs;
import app.androidx.FileSizeFormatter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.alterel.booster.widget.ResultView;
import com.alterel.phone.memory.booster.cleaner.R;

import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

public class BoostDoneActivity extends BaseActivity2 {
    private View root;
    private TextView numberText;
    private TextView unitText;
    private TextView titleText;

    private View gouIcon;
    private TextView gouResultText;
    private AnimatorSet checkAnimator;

    private ValueAnimator countAnimator;
    private ValueAnimator colorAnimator;
    private ObjectAnimator adSlideAnimator;
    private ObjectAnimator circleAnimator;
    private LottieAnimationView lottieView;
    private FrameLayout adContainer;
    private View result;
    private ResultView resultView;
    private View content;
    /**
     * Set once a native ad view has been added, so onAdLoad does not add a second one.
     */
    private boolean adShown;
    /**
     * Gates both back presses and showNativeAd; it becomes true immediately on the zero path and
     * after the count-up on the other path.
     */
    private boolean animationDone;

    private LinearLayout layoutParent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_done);

        lottieView = findViewById(R.id.lottie);
        lottieView.setAnimation("circle.json");
        AnalyticsReporter.reportEvent("jiasu_start");
        animationDone = false;
        lottieView.setRepeatCount(30);

        layoutParent = findViewById(R.id.clean_main_title);
        layoutParent.setOnClickListener(v -> onBackPressed());
        adContainer = findViewById(R.id.ad_container);
        ImageView left = findViewById(R.id.left);
        left.setColorFilter(Color.WHITE);
        setupViews();
        // Registered before the ad preloads are requested, so load events for these slots can
        // reach onAdLoad; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        AdConfig.getInstance().preload(AdSlot2.FULL_SCREEN_VIDEO);
        AdConfig.getInstance().preload(AdSlot2.NATIVE_EXPRESS);
    }

    private void setupViews() {
        result = findViewById(R.id.result);
        root = findViewById(R.id.root);
        numberText = findViewById(R.id.number);
        unitText = findViewById(R.id.unit);
        titleText = findViewById(R.id.title);
        content = findViewById(R.id.content);
        resultView = findViewById(R.id.result_view);

        gouIcon = findViewById(R.id.iv_gou);
        gouIcon.setAlpha(0f);
        gouIcon.setScaleX(0f);
        gouIcon.setScaleY(0f);
        gouResultText = findViewById(R.id.gou_result_tv);
        gouResultText.setAlpha(0f);

        // Zero, which is also the default when the extra is missing, selects the path with no
        // count-up.
        long cleanStorage = getIntent().getLongExtra("cleanStorage", 0);
        if(cleanStorage == 0){
            resultView.setVisibility(View.VISIBLE);
            result.setVisibility(View.INVISIBLE);
            lottieView.setVisibility(View.GONE);
            root.setBackgroundColor(Color.parseColor("#56E6AD"));
            animationDone = true;
            // nextInt(10) gives 0 to 9, so the figure shown is 85 to 94.
            int randomVal = new Random().nextInt(10) +85;
            resultView.setResultText( "击败" + randomVal + "%" +"用户", "手机状态良好");
            resultView.playResultAnimation(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Guards against the activity closing or being destroyed during the 500 ms wait.
                    MainHandler.getHandler().postDelayed(() -> {
                        if(isFinishing() || isDestroyed())
                            return;
                        // Set only after the result animation plus 500 ms, so ad-load events
                        // before then are ignored; the explicit call below picks up an ad that has
                        // already loaded.
                        readyToShowAd = true;
                        showNativeAd(AdConfig.getInstance().getAd(AdSlot2.NATIVE_EXPRESS));
                        // The full-screen video is attempted 1000 ms after the native ad.
                        MainHandler.getHandler().postDelayed(showAdRunnable, 1000);
                    }, 500);
                }
            });

        }else{
            //内存清理动画
            resultView.setVisibility(View.GONE);

            // Over 4000 ms the background goes from red to orange to the same green the zero path
            // uses; ArgbEvaluator blends each colour channel, whereas ofInt alone would
            // interpolate the packed integers.
            colorAnimator = ObjectAnimator.ofInt(root, "backgroundColor", new int[]{Color.parseColor("#FD6665"), Color.parseColor("#FF8745"), Color.parseColor("#56E6AD")});
            colorAnimator.setEvaluator(new ArgbEvaluator());
            colorAnimator.setDuration(4000);
            colorAnimator.start();

            // LongEvaluator is needed because cleanStorage is a long, and the count runs over the
            // same 4000 ms as the colour change so both end together.
            countAnimator = ValueAnimator.ofObject(new LongEvaluator(), 0, cleanStorage);
            countAnimator.setDuration(4000);
            countAnimator.start();
            countAnimator.addUpdateListener(animation -> {
                // Each frame passes the current value through formatKilobytes and shows the number
                // and unit in separate views.
                long currentShown = (Long) animation.getAnimatedValue();
                FileSizeFormatter.FormattedSize formattedSize = formatRamSize(currentShown);
                unitText.setText(formattedSize.unit.label);
                numberText.setText(formattedSize.value.trim());
            });
            countAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationDone = true;
                    // This is written before the finishing check, so the timestamp is stored even
                    // when the end is triggered by cancel in onDestroy.
                    Prefs.getInstance().putLong("home_ram_clean", System.currentTimeMillis());
                    if(isFinishing() || isDestroyed())
                        return;
                    readyToShowAd = true;
                    titleText.setText("已释放内存：");
                    int randomVal = new Random().nextInt(10) +85;
                    gouResultText.setText("击败" + randomVal + "%" +"用户");
                    // A 500 ms fade and scale-in of the check mark and its caption.
                    checkAnimator = createCheckAnimator(500);
                    checkAnimator.start();
                    checkAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animationDone = true;
                            showNativeAd(AdConfig.getInstance().getAd(AdSlot2.NATIVE_EXPRESS));
                            // On this path the full-screen video waits 800 ms after the native ad
                            // attempt.
                            MainHandler.getHandler().postDelayed(showAdRunnable, 800);
                        }
                    });
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoad(AdSuccessEvent event) {
        // Delivered on the main thread, so it shares flags with the animation callbacks without
        // locking. A video that loads before readyToShowAd is set is left for showAdRunnable or a
        // back press to fetch.
        if (event.adId == AdSlot2.FULL_SCREEN_VIDEO) {
            if(!readyToShowAd)
                return;
            if(!fullScreenAdShown)
                showFullScreenAd();
        } else if (event.adId == AdSlot2.NATIVE_EXPRESS) {
            if (!readyToShowAd)
                return;
            if (!adShown) {
                showNativeAd(AdConfig.getInstance().getAd(AdSlot2.NATIVE_EXPRESS));
            }
        }
    }

    private boolean fullScreenAdShown = false;
    long fullScreenAdTime = -1;
    public boolean showFullScreenAd() {
        // Returns whether a video was shown. It returns false when nothing is loaded or the ad is
        // not a full-screen video, and onBackPressed then goes on to finish the screen.
        AdWrapper wrapper = AdConfig.getInstance().fetchAd(AdSlot2.FULL_SCREEN_VIDEO);
        if (wrapper != null && wrapper.isFullScreenVideoAd()) {
            fullScreenAdTime = System.currentTimeMillis();
            wrapper.getFullScreenVideoAd().showFullScreenVideoAd(this);
            fullScreenAdShown = true;
            return true;
        }
        return false;
    }
    private boolean readyToShowAd = false;
    /**
     * Posted with a delay from both paths and removed in onDestroy, so it cannot fire after the
     * screen is gone.
     */
    Runnable showAdRunnable = this::showFullScreenAd;
    private void showNativeAd(@Nullable AdWrapper adWrapper){
        // Calls made before animationDone do nothing.
        if(!animationDone)
            return;
        if (adWrapper != null && adWrapper.isExpressAd()) {
            TTNativeExpressAd nativeExpressAd = adWrapper.getExpressAd();
            adContainer.setVisibility(View.VISIBLE);
            adContainer.addView(nativeExpressAd.getExpressAdView());
            AdConfig.getInstance().fetchAd(AdSlot2.NATIVE_EXPRESS);
            AdViewUtils.bindDislikeCallback(this, adWrapper);
            // Slides the container from 60 dp below its place to 25 dp above it over 300 ms.
            adSlideAnimator = ObjectAnimator.ofFloat(adContainer, "translationY", DisplayUtils.dpToPx(getApplicationContext(), 60), - DisplayUtils.dpToPx(getApplicationContext(), 25));
            adSlideAnimator.setDuration(300);
            adSlideAnimator.start();
            adShown = true;
        }
    }
    private FileSizeFormatter.FormattedSize formatRamSize(long size){
        return FileSizeFormatter.formatKilobytes(size);
    }

    private AnimatorSet createCheckAnimator(long duration){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator gouAlpha =  ObjectAnimator.ofFloat(gouIcon, "alpha", new float[]{0, 1});
        ObjectAnimator gouScaleX =  ObjectAnimator.ofFloat(gouIcon, "scaleX", new float[]{0, 1});
        ObjectAnimator gouScaleY =  ObjectAnimator.ofFloat(gouIcon, "scaleY", new float[]{0, 1});


        ObjectAnimator textAlpha = ObjectAnimator.ofFloat(gouResultText, "alpha", new float[]{0, 1});
        // The caption starts 20 dp above its place and settles at 0 while it fades in.
        float trans = - DisplayUtils.dpToPx(getApplicationContext(), 20);
        float trans2 = 0f;
        ObjectAnimator textTranslation = ObjectAnimator.ofFloat(gouResultText, "translationY", new float[]{trans, trans2});
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // All five animators start together and share one interpolator and duration.
        animatorSet.play(gouAlpha).with(gouScaleX).with(gouScaleY).with(textAlpha).with(textTranslation);
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the count-up is still running.
        if(!animationDone)
            return;
        // If a full-screen video opens, this press is consumed and the screen stays; a later press
        // finishes the screen only when no video is shown.
        if (showFullScreenAd()) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (circleAnimator != null && circleAnimator.isRunning()) {
            circleAnimator.cancel();
        }
        if(adSlideAnimator != null && adSlideAnimator.isRunning()){
            adSlideAnimator.cancel();
        }
        if (checkAnimator != null && checkAnimator.isRunning()) {
            checkAnimator.cancel();
        }
        if(colorAnimator != null && colorAnimator.isRunning()){
            colorAnimator.cancel();
        }
        // cancel() also calls onAnimationEnd, so the end listener above runs here too. Its
        // isDestroyed check stops it there.
        if(countAnimator != null && countAnimator.isRunning()){
            countAnimator.cancel();
        }
        EventBus.getDefault().unregister(this);
        // Removes a pending showAdRunnable; the 500 ms lambda posted on the zero path is not
        // removed here and depends on its own check.
        MainHandler.getHandler().removeCallbacks(showAdRunnable);
    }
}
