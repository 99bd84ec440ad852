/*
 * A round progress button: a frame layout that, once inflated, holds a progress bar, a progress
 * label, a result label and a background view, and passes progress, enabled state and background
 * on to them. Callers drive progress either directly through setProcess or by handing in an
 * animator, then call showResult to swap the progress label for the result label.
 */
package com.alterel.booster.clean.activity.view;

import app.androidx.CameraScrollFrameLayout;
import com.ralrobex.wechat.ui.widget.ProcessLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

public class ProcessRoundButton extends CameraScrollFrameLayout {

    /**
     * 进度文字
     */
    public TextView processText;

    /**
     * 结果
     */
    public TextView resultText;

    /**
     * 进度条
     */
    private ProcessLayout processView;

    /**
     * 背景
     */
    private View bgView;

    public ProcessRoundButton(Context context) {
        super(context);
    }

    public ProcessRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProcessRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The four children are looked up by ID here, so the inflated layout must contain them,
        // and every method below that touches them needs inflation to have finished first, since
        // the fields are null until then.
        processText = (TextView) this.findViewById(R.id.process_round_button_process_text);
        resultText = (TextView) this.findViewById(R.id.process_round_button_result_text);
        processView = (ProcessLayout) this.findViewById(R.id.process_round_button_process_view);
        bgView = this.findViewById(R.id.process_round_button_bg_view);
        setMaxDepth(60);
    }

    /**
     * 设置背景
     */
    public void setBtnBg(int bg) {
        bgView.setBackgroundResource(bg);
        // The same background goes on the result label so it matches the button once showResult
        // makes it visible.
        resultText.setBackgroundResource(bg);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The pivot is centred horizontally and set a third of the way down; for example, a
        // 300x240 view gets pivot (150, 80).
        setPivot(w / 2, h / 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        processView.setEnabled(enabled);
        processText.setEnabled(enabled);
        resultText.setEnabled(enabled);
    }

    public void setProcess(float progress) {
        processView.setProcess(progress);
    }

    public void startProgressAnimation(ValueAnimator animator) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Uses the animated fraction, 0 to 1 after interpolation, rather than the
                // animator's own values, so the bar follows the animation's progress whatever
                // values the animator was built with.
                processView.setProcess(animator.getAnimatedFraction());
            }
        });
        animator.start();
    }

    public void showResult() {
        processText.setVisibility(View.GONE);
        resultText.setVisibility(View.VISIBLE);
    }
}
