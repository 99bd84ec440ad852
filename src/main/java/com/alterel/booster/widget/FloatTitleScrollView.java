/*
 * Scrolls a scan-result header under program control and animates a large number, a unit and a
 * suggestion label between a big layout and a compact one as the scroll position crosses the top
 * of the number text. Child views are looked up once in onFinishInflate, so every setter and
 * animation needs the inflated layout to contain those ids. scrollToOffset and
 * scrollAndAnimateTitle share expandState, scrollThreshold and the geometry cached by
 * createTitleAnimator, and they only start an animator set when the state flips. Touches reach
 * children only after setCanDispatchTouchEvent(true), and the view never scrolls itself in
 * response to a finger.
 */
package com.alterel.booster.widget;

import app.androidx.AppConfig;
import app.androidx.DisplayUtils;
import app.androidx.MainHandler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

/**
 * Class desc: Scroll动画控件
 */
public class FloatTitleScrollView extends ScrollView {

    /**
     * expandState starts collapsed and becomes EXPANDED once scrollY reaches scrollThreshold;
     * EXPANDED is the state in which the number and unit are drawn at their smaller sizes.
     */
    private static final int STATE_COLLAPSED = 0;
    private static final int STATE_EXPANDED = 1;
    /**
     * U+2060 word joiner, appended to the number and unit text when AppConfig.needsWordJoiner is
     * set.
     */
    final static String wordJoiner = "\u2060";

    private TextView numberText;
    private TextView unitText;
    private TextView scanText;
    private TextView suggestText;
    private FloatTitleProgressBar progressBar;
    private View textParentView;
    static final int shortDuration = 200; //动画时长

    /**
     * 10dp in pixels: it is subtracted from the vertical target, and half of it is added to the
     * horizontal shift of the suggestion text.
     */
    private int gapPx;
    /**
     * Zero means the layout geometry has not been captured yet; createTitleAnimator fills this
     * field and the two that follow on its first call that sees a nonzero suggestion height.
     */
    private int suggestHeight = 0;
    /**
     * Despite the X, this is the vertical distance the unit and suggestion text travel before
     * gapPx is subtracted.
     */
    private int suggestTargetX = 0;
    private int fakeNumberOffsetY; //fakeNumber View和floatView的纵向间距
    private int expandState = STATE_COLLAPSED;
    private int scrollThreshold = 0; //状态切换的阈值（具体数值是scrollview的scrollY值），在scrollview滑动到scrollThreshold的上方，纵向大字显示变为的小字
    private View floatView;
    AnimatorSet animatorSet;
    /**
     * False by default, so dispatchTouchEvent swallows every event until
     * setCanDispatchTouchEvent(true) is called.
     */
    private boolean canDispatchTouch = false;

    public FloatTitleScrollView(Context context) {
        super(context, null);
    }

    public FloatTitleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public FloatTitleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Never intercepts, so a drag over a child is never turned into a scroll of this view.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (canDispatchTouch) {
            return super.dispatchTouchEvent(ev);
        }
        return false;
    }

    /**
     * Returning false for events that reach the view itself keeps the scroll position under code
     * control only.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    public void setCanDispatchTouchEvent(boolean canDispatchTouch) {
        this.canDispatchTouch = canDispatchTouch;
    }

    public void setNumberText(String text) {
        numberText.setText(text);
    }

    public void setNumberTextColor(int color) {
        numberText.setTextColor(color);
        unitText.setTextColor(color);
    }

    public void setUnitText(CharSequence cs) {
        unitText.setText(cs);
    }

    public void setSuggestText(CharSequence cs) {
        suggestText.setText(cs);
    }

    public void setScanText(CharSequence cs){
        scanText.setText(cs);
    }

    public TextView getTextViewNumber() {
        return numberText;
    }

    public TextView getTextViewUnit() {
        return unitText;
    }

    public View getTextParentView() {
        return textParentView;
    }

    public TextView getTextViewSuggest() {
        return suggestText;
    }

    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    /**
     * Fades the progress bar and the scan text together from alpha 1 to 0 over 500 ms, then sets
     * both to GONE.
     */
    public void fadeOutProgress() {
        ValueAnimator fadeAnim = ValueAnimator.ofFloat(1f, 0f);
        fadeAnim.setDuration(500);
        fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                progressBar.setAlpha(value);
                scanText.setAlpha(value);
            }
        });
        // Both views keep alpha 0 after this; making them visible again does not restore their
        // alpha.
        fadeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                progressBar.setVisibility(GONE);
                scanText.setVisibility(GONE);
            }
        });
        fadeAnim.start();

    }

    public void setProgress(float target) {
        progressBar.setProgress(target);
    }

    /**
     * Caches every child reference the setters use; until this runs, all those fields are null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        numberText = (TextView) findViewById(R.id.clean_main_top_number);
        unitText = (TextView) findViewById(R.id.clean_main_unit);
        scanText = (TextView) findViewById(R.id.clean_main_scan);
        suggestText = (TextView) findViewById(R.id.clean_main_suggest);

        progressBar = (FloatTitleProgressBar) findViewById(R.id.clean_main_progressbar);
        textParentView = findViewById(R.id.clean_description);
        floatView = findViewById(R.id.floatViewID);
        suggestText.setText(R.string.clean_main_suggest);
        gapPx = DisplayUtils.dpToPx(getContext(), 10.0F);
        // Appending keeps the text the layout supplied and adds the joiner after it.
        if (AppConfig.needsWordJoiner) {
            numberText.append(wordJoiner);
            unitText.append(wordJoiner);
        }

        // Keeps the suggestion text beside the unit in the EXPANDED state: when the unit's width
        // changes, the suggestion text is shifted horizontally by the same difference.
        unitText.addTextChangedListener(new TextWatcher() {
            private int widthBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //数字后面单位的长度变化，后面的“gap+advisetxt”也需要跟着过去
                if (expandState == STATE_EXPANDED) {
                    widthBefore = unitText.getWidth();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The width is read in a later main-thread message rather than inside the
                // callback, and the shift is applied only if the view is still EXPANDED. Example:
                // widthBefore 40 and a new width of 55 give a diff of 15, moving a translationX of
                // 100 to 115.
                MainHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (expandState == STATE_EXPANDED) {
                            int width = unitText.getWidth();
                            if (width != widthBefore) {
                                int diff = width - widthBefore;
                                float translationX = suggestText.getTranslationX();
                                suggestText.setTranslationX(translationX + diff);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * With animated false this delegates to scrollAndAnimateTitle, which still smooth-scrolls and
     * runs the title animation but leaves the deep-clean icon alone. With true, the icon is also
     * scaled out on entering EXPANDED and scaled back in on leaving it.
     */
    public void scrollToOffset(int scrollY, boolean animated) {
        if (!animated) {
            scrollAndAnimateTitle(scrollY);
            return;
        }
        smoothScrollTo(0, scrollY);

        // The threshold is taken lazily from numberText's top. If that is still 0, no state change
        // happens and the lookup repeats on the next call.
        if (scrollThreshold == 0) {
            scrollThreshold = numberText.getTop();
        }

        if (scrollThreshold > 0) {
            if (scrollY >= scrollThreshold) {
                // Returning early on an unchanged state means repeated calls on the same side of
                // the threshold start no new animation. Example: with threshold 300, scrollY 320
                // while collapsed starts the shrink, and a second call with 400 does nothing.
                if (expandState == STATE_EXPANDED) {
                    return;
                }
                expandState = STATE_EXPANDED;
                animatorSet = createTitleAnimator(true);
                animatorSet.setDuration(shortDuration).start();
                hideDeepCleanIcon();
            } else {
                if (expandState == STATE_COLLAPSED) {
                    return;
                }
                expandState = STATE_COLLAPSED;
                animatorSet = createTitleAnimator(false);
                animatorSet.setDuration(shortDuration).start();
                showDeepCleanIcon();
            }
        }
    }

    public void setDeepCleanAppIcon(Drawable drawable) {
        ImageView deepCleanAppIcon = (ImageView) findViewById(R.id.deep_clean_app_icon);
        deepCleanAppIcon.setImageDrawable(drawable);
    }

    /**
     * Shrinks the icon about its center while fading it, each over 300 ms, linearly.
     */
    private void hideDeepCleanIcon() {
        ImageView deepCleanAppIcon = (ImageView) findViewById(R.id.deep_clean_app_icon);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // fillAfter keeps the final transformed frame on screen. The ImageView's own visibility is
        // never changed, so it still occupies layout space.
        animationSet.setFillAfter(true);
        deepCleanAppIcon.startAnimation(animationSet);
    }

    /**
     * Reverse of hideDeepCleanIcon: grows and fades the icon in from zero about its center.
     */
    private void showDeepCleanIcon() {
        ImageView deepCleanAppIcon = (ImageView) findViewById(R.id.deep_clean_app_icon);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(true);
        deepCleanAppIcon.startAnimation(animationSet);
    }

    /**
     * Same threshold and state logic as the animated branch of scrollToOffset, without the
     * deep-clean icon.
     */
    public void scrollAndAnimateTitle(int scrollY) {
        smoothScrollTo(0, scrollY);

        if (scrollThreshold == 0) {
            scrollThreshold = numberText.getTop();
        }

        if (scrollThreshold > 0) {
            if (scrollY >= scrollThreshold) {
                if (expandState == STATE_EXPANDED) {
                    return;
                }
                expandState = STATE_EXPANDED;
                animatorSet = createTitleAnimator(true);
                animatorSet.setDuration(shortDuration).start();
            } else {
                if (expandState == STATE_COLLAPSED) {
                    return;
                }
                expandState = STATE_COLLAPSED;
                animatorSet = createTitleAnimator(false);
                animatorSet.setDuration(shortDuration).start();
            }
        }
    }

    /**
     * Builds six animators played together but does not start them; the caller sets the duration.
     * The true branch goes from resting values to the compact layout. The false branch goes back
     * from the current translations to zero, so a reversal mid-animation starts from where the
     * views are instead of jumping.
     */
    private AnimatorSet createTitleAnimator(boolean toCollapsed) {
        AnimatorSet animatorSet = new AnimatorSet();

        ValueAnimator valueAnimatorTransParentViewTranslationTop;
        ValueAnimator valueAnimatorNumberTestSize;
        ValueAnimator valueAnimatorUnitTextSize;
        ValueAnimator valueAnimatorUnitTextTranslationTop;
        ValueAnimator valueAnimatorSuggestTextTranslationLeft;
        ValueAnimator valueAnimatorSuggestTextTranslationTop;

        // Geometry is measured only once; if the suggestion text has no height yet, measurement
        // repeats on later calls.
        if (suggestHeight == 0) {
            View fakeNumberView = findViewById(R.id.fake_number);
            int floatViewHeight = floatView.getHeight();
            int fakeNumberViewHeight = fakeNumberView.getHeight();
            suggestHeight = suggestText.getHeight();

            // Integer division truncates. Example: floatView 100 px, suggestion 20 px and
            // fake_number 60 px give (100-20)/2 = 40 and temp = (100-60)/2 = 20, so suggestTargetX
            // = 20.
            suggestTargetX = (floatViewHeight - suggestHeight) / 2;
            int temp = (floatViewHeight - fakeNumberViewHeight) / 2;
            suggestTargetX -= temp;
            // Continuing the example with floatView top 500 and fake_number top 300: 500 - 300 +
            // 20 = 220 px of downward translation for the text block.
            fakeNumberOffsetY = (floatView.getTop() - fakeNumberView.getTop() + temp);
        }

        if (toCollapsed) {
            valueAnimatorTransParentViewTranslationTop = ValueAnimator.ofFloat(0, fakeNumberOffsetY);
            // Sizes passed to setTextSize(float) are in scaled pixels: the number goes from 60 to
            // 24 and the unit from 20 to 16.
            valueAnimatorNumberTestSize = ValueAnimator.ofFloat(60f, 24f);
            valueAnimatorUnitTextSize = ValueAnimator.ofFloat(20f, 16f);
            valueAnimatorUnitTextTranslationTop = ValueAnimator.ofFloat(0, suggestTargetX - gapPx);
            // Moves the suggestion text right by the unit's current width plus half the gap. With
            // gapPx 30 and a unit width of 50, that is 50 + 15 = 65.
            valueAnimatorSuggestTextTranslationLeft = ValueAnimator.ofFloat(0, unitText.getWidth() + gapPx / 2);
            // Same magnitude as the unit's drop, but its listener applies it negated, so the
            // suggestion text rises while the unit descends.
            valueAnimatorSuggestTextTranslationTop = ValueAnimator.ofFloat(0, suggestTargetX - gapPx);
        } else {
            valueAnimatorTransParentViewTranslationTop = ValueAnimator.ofFloat(textParentView.getTranslationY(), 0);
            valueAnimatorNumberTestSize = ValueAnimator.ofFloat(24f, 60f);
            valueAnimatorUnitTextSize = ValueAnimator.ofFloat(16f, 20f);
            valueAnimatorUnitTextTranslationTop = ValueAnimator.ofFloat(unitText.getTranslationY(), 0);
            valueAnimatorSuggestTextTranslationLeft = ValueAnimator.ofFloat(suggestText.getTranslationX(), 0);
            // The start value is negated because the update listener negates it again, so the
            // first frame equals the current translationY.
            valueAnimatorSuggestTextTranslationTop = ValueAnimator.ofFloat(-suggestText.getTranslationY(), 0);
        }

        valueAnimatorTransParentViewTranslationTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                textParentView.setTranslationY(value);
            }
        });

        valueAnimatorNumberTestSize.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                numberText.setTextSize(value);
            }
        });

        valueAnimatorSuggestTextTranslationLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                suggestText.setTranslationX(value);
            }
        });

        valueAnimatorUnitTextSize.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                unitText.setTextSize(value);
            }
        });

        valueAnimatorUnitTextTranslationTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                unitText.setTranslationY(value);

            }
        });

        valueAnimatorSuggestTextTranslationTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                suggestText.setTranslationY(-value);
            }
        });

        // All six run in parallel under one shared duration.
        animatorSet.playTogether(
                valueAnimatorTransParentViewTranslationTop,
                valueAnimatorNumberTestSize,
                valueAnimatorUnitTextSize,
                valueAnimatorUnitTextTranslationTop,
                valueAnimatorSuggestTextTranslationLeft,
                valueAnimatorSuggestTextTranslationTop
        );
        return animatorSet;
    }

    public void setScanViewVisibility(int visible){
        scanText.setVisibility(visible);
    }

}
