/*
 * Drives the result screen shown after a boost. It binds the OK button, ripple area, icon, size
 * and description texts, and a tappable tips line, and animates them. The constructor hides the
 * button and tips and registers with the default EventBus, so release() is needed to unregister
 * and clear the ripple's animation. A ScreenResultEvent hides the button again. The show animation
 * posts AnimationDoneEvent when it ends, and the tips entry animation calls the DoneListener.
 * Tapping OK goes to the back listener, and tapping the tips text posts a TipsClickEvent.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.booster.boost.boosting.widget.BgRippleView;
import com.alterel.booster.widget.CommonTitle;
import com.alterel.phone.memory.booster.cleaner.R;

import org.greenrobot.eventbus.ThreadMode;

public final class BoostingDoneViewHolder extends BaseViewHolder2 implements View.OnClickListener {

    private boolean shown = false;

    public TextView tipsText;
    private View okLayout;
    private BgRippleView ripple;
    private final ImageView icon;
    private TextView sizeText, descText;
    private final View titleView;
    private final ImageView background;

    private CommonTitle.BackListener backListener;
    private DoneListener doneListener;

    private View container;

    private int mode;

    public static final String TAG = "BoostingDoneViewHolder";

    @SuppressLint("NewApi")
    public BoostingDoneViewHolder(View view, int from, int mode, View container) {
        this.container = container;
        this.setView(view);

        this.mode = mode;

        tipsText = (TextView) findView(R.id.memory_boosting_done_active_power_mode_tips);

        okLayout = findView(R.id.memory_boosting_done_button_ok_layout);
        okLayout.setOnClickListener(this);


        // Mode 21 picks the clean-done ripple colour, and every other mode value picks the CPU
        // colour.
        if (mode == 21) {
            okLayout.setBackgroundColor(view.getResources().getColor(R.color.clean_done_ripple_bg));
        } else {
            okLayout.setBackgroundColor(view.getResources().getColor(R.color.cpu_done_ripple_bg));
        }

        ripple = (BgRippleView) findView(R.id.common_result_container);

        icon = (ImageView) findView(R.id.common_round_button_icon);
        // -1 as an ARGB int is 0xFFFFFFFF, so the icon is tinted opaque white.
        icon.setColorFilter(-1);

        sizeText = (TextView) findView(R.id.common_size_text);
        descText = (TextView) findView(R.id.common_tips_text);

        titleView = findView(R.id.title);
        background = (ImageView) findView(R.id.adbg);

        // The button starts hidden through its hide animation. hideTips also fills the tips text
        // from the power-mode string with 99, so the view has text while it is invisible.
        hideButton();
        hideTips();

        // Registration comes last, after every view field is bound, because the event handler uses
        // okLayout.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds one 800 ms set that runs these together: the icon fades out and moves 30dp down,
     * sizeText shrinks from 30 to 18, and descText shrinks from 15 to 10, moves 10dp up and shifts
     * sideways. titleView moves to sit relative to addictionView. The ripple is stopped when the
     * set is built, not when it starts.
     */
    private AnimatorSet buildMoveAnimator(View addictionView) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(icon, "alpha", 1.0f, 0.0f);

        int mTranslationY = DisplayUtils.dpToPx(icon.getContext(), 30);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(icon, "translationY", mTranslationY);

        int[] addictionViewOnScreen = new int[2];
        addictionView.getLocationOnScreen(addictionViewOnScreen);

        int[] mainViewOnScreen = new int[2];
        titleView.getLocationOnScreen(mainViewOnScreen);

        // The X target equals addictionView's x plus 20dp. For example, with titleView at 300px,
        // addictionView at 40px and 20dp equal to 60px, the translation is -(300-40-60) = -200, so
        // the title ends at 100. In Y the title ends 4dp above addictionView's top.
        ObjectAnimator mainViewXObjectAnimator = ObjectAnimator.ofFloat(titleView, "translationX",
                -(mainViewOnScreen[0] - addictionViewOnScreen[0] - DisplayUtils.dpToPx(titleView.getContext(), 20)));
        ObjectAnimator mainViewYObjectAnimator = ObjectAnimator.ofFloat(titleView, "translationY",
                -(mainViewOnScreen[1] - addictionViewOnScreen[1] + DisplayUtils.dpToPx(titleView.getContext(), 4)));

        // sizeText

        ObjectAnimator sizeTextObjectAnimator = ObjectAnimator.ofFloat(sizeText, "TextSize", 30, 18);

        // descText
        ObjectAnimator descTextObjectAnimator = ObjectAnimator.ofFloat(descText, "TextSize", 15, 10);
        ObjectAnimator descTextObjectAnimator1 = ObjectAnimator.ofFloat(descText, "translationY",
                -DisplayUtils.dpToPx(titleView.getContext(), 10));

        // The measured widths are 0 before layout, which gives no sideways shift. For example,
        // with sizeText 200px and descText 300px wide, descPositionX is (120-240)/2 = -60, so
        // descText moves 60px right.
        float mevInitialX = descText.getMeasuredWidth() * 0.8f;
        float mevFinalX = sizeText.getMeasuredWidth() * 0.6f;
        float descPositionX = (mevFinalX - mevInitialX) / 2;

        ObjectAnimator descTextObjectAnimator2 = ObjectAnimator.ofFloat(descText, "translationX", -descPositionX);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(sizeTextObjectAnimator).with(alphaObjectAnimator).with(objectAnimator)
                .with(descTextObjectAnimator)
                .with(descTextObjectAnimator1).with(descTextObjectAnimator2)
                .with(mainViewYObjectAnimator).with(mainViewXObjectAnimator);
        ripple.stopRipple();
        animatorSet.setDuration(800);
        return animatorSet;
    }

    /**
     * This must balance the register call in the constructor, because EventBus keeps a strong
     * reference to each registered subscriber.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        ripple.clearAnimation();
    }

    /**
     * ThreadMode.MAIN delivers this on the UI thread, so touching views here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScreenResultEvent event) {
        hideButton();
    }

    public void setBackListener(CommonTitle.BackListener listener) {
        this.backListener = listener;
    }

    public void setDoneListener(DoneListener listener) {
        this.doneListener = listener;
    }

    @Override
    public void onClick(View v) {

        // The tips text only gets this listener in playEnterAnimation, so the TipsClickEvent
        // branch can fire only after that call.
        if (v.equals(okLayout)) {
            if (backListener != null) {
                backListener.onBackClick();
            }
        } else if (v.equals(tipsText)) {
            TipsClickEvent tipsClickEvent = new TipsClickEvent();
            EventBus.getDefault().post(tipsClickEvent);
        }

    }

    public void hideTips() {
        tipsText.setClickable(false);
        tipsText.setVisibility(View.INVISIBLE);
        setPowerModeTips(99);
    }

    /**
     * Hiding always plays the animated path, and the constructor calls it too.
     */
    public void hideButton() {
        hideButtonAnimated();
    }

    public void showButton() {
        showButtonAnimated();
    }

    private void hideButtonAnimated() {
        // okLayout disappears and stops taking clicks at once, while the hide animation runs on
        // the ripple view.
        okLayout.setClickable(false);
        okLayout.setVisibility(View.INVISIBLE);
        startHideAnimation();
    }

    private void showButtonAnimated() {
        okLayout.setVisibility(View.VISIBLE);
        okLayout.setClickable(true);
        startShowAnimation();
    }

    private void startShowAnimation() {
        ripple.startAnimation(createShowAnimation());
    }

    /**
     * 按钮进入的动画
     * @return
     */
    private Animation createShowAnimation() {
        // Slides the ripple up from one parent height below to its own place, fading in from 0.5
        // to 1 over 800 ms. The true argument makes both parts share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation anim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 1,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);
        AlphaAnimation alphaAnim = new AlphaAnimation(0.5f, 1.0f);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.addAnimation(anim);
        animationSet.addAnimation(alphaAnim);
        animationSet.setDuration(800);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // The end of the show animation is announced to any EventBus subscriber.
                EventBus.getDefault().post(new AnimationDoneEvent());
            }
        });
        return animationSet;
    }

    private void startHideAnimation() {
        ripple.startAnimation(createHideAnimation());
    }

    /**
     * 按钮消失的动画
     * @return
     */
    private Animation createHideAnimation() {
        // Moves the ripple up by its own height while fading it to 0 over 1000 ms.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation anim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.addAnimation(anim);
        animationSet.addAnimation(alphaAnim);
        animationSet.setDuration(1000);
        return animationSet;
    }

    /**
     * 修改大小
     * @param size
     */
    public void setSizeText(String size) {
        sizeText.setText(size);
        // The same text is also put into DataStash under a fixed key, so any reader has to use
        // this exact key string.
        DataStash.put("key_finish_page_size_text", size);
    }

    /**
     * 设定底部文字，不显示动画
     * @param tips
     */
    public void setTipsText(String tips) {
        descText.setText(tips);
        // The tips text is stashed under its own key, separate from the size text.
        DataStash.put("key_finish_page_tips_text", tips);
    }

    /**
     * The int is passed unchanged as the format argument of the string resource, and no unit
     * conversion happens here.
     */
    public void setPowerModeTips(int batteryTemperature_tenth_degrees) {
        Context context = getView().getContext();
        String tips = context.getString(R.string.boosted_active_power_mode_tips, batteryTemperature_tenth_degrees);
        tipsText.setText(tips);
    }

    /**
     * 播放进入动画
     */
    public void playEnterAnimation() {

        // The tips line becomes visible and clickable here, and only here is this holder
        // registered as its click listener.
        this.tipsText.setVisibility(View.VISIBLE);
        this.tipsText.setClickable(true);
        this.tipsText.setOnClickListener(this);

        this.tipsText.clearAnimation();


        int fromXType,fromXValue,toXType, toXValue,
                fromYType,fromYValue,toYType,toYValue;

        TranslateAnimation anim;

        // These values are read at call time, so if the tips view is not laid out yet both are 0
        // and the slide starts at x 0.
        float left = this.tipsText.getLeft();
        float width = this.tipsText.getWidth();

        fromXType = TranslateAnimation.ABSOLUTE;
        // The start offset is the absolute value -(left + width), which puts the view just past
        // the parent's left edge. For example, with left 40 and width 200 the offset is -240, so
        // the right edge starts at 0.
        fromXValue = (int) (-width - left);
        toXType = TranslateAnimation.RELATIVE_TO_SELF;
        toXValue = 0;

        fromYType = TranslateAnimation.ABSOLUTE;
        // The view also starts 200px below its final place and rises into position.
        fromYValue = 200;
        toYType = TranslateAnimation.RELATIVE_TO_SELF;
        toYValue = 0;

        anim = new TranslateAnimation(fromXType,fromXValue,toXType,toXValue,fromYType,fromYValue,toYType,toYValue);

        BezierInterpolator in = new BezierInterpolator(0.00f, 0.95f, 0.48f, 1.01f);
        anim.setInterpolator(in);
        anim.setDuration(800);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // setDoneListener must have been called before this animation ends, because the
                // field is read here with no null check.
                DoneListener doneListener = BoostingDoneViewHolder.this.doneListener;
                doneListener.onDoneAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.tipsText.setVisibility(View.VISIBLE);
        this.tipsText.startAnimation(anim);
        this.tipsText.invalidate();
    }

    public void hideSizeText() {
        sizeText.setVisibility(View.INVISIBLE);
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * Called once the tips entry animation from playEnterAnimation has finished.
     */
    public interface DoneListener {
        void onDoneAnimationEnd();
    }
}
