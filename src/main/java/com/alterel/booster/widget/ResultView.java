/*
 * Builds a vertical, horizontally centred column in code: a square check-mark view, a 24 sp white
 * title and a white sub text. setResultText fills the two texts, and playResultAnimation gives the
 * listener to the check-mark view and then starts its drawing.
 */
package com.alterel.booster.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.androidx.DisplayUtils;

/**
 * The boost result when nothing was freed: a check mark (GouView) drawn in, with a title and a
 * sub text below it.
 */
public class ResultView extends LinearLayout {

    private final GouView gouView;
    private final TextView titleText;
    private final TextView subText;

    public ResultView(Context context) {
        this(context, null);
    }

    public ResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 96 dp is converted to pixels for the screen's density, so the mark has the same physical
        // size on every device. The value is used as both width and height, which keeps it square.
        int size = DisplayUtils.dpToPx(context, 96);
        gouView = new GouView(context);
        addView(gouView, new LayoutParams(size, size));
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        // The SP unit makes the title scale with the user's font size setting.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        subText = new TextView(context);
        subText.setTextColor(Color.WHITE);
        addView(subText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setResultText(String title, String sub) {
        titleText.setText(title);
        subText.setText(sub);
    }

    public void playResultAnimation(Animator.AnimatorListener listener) {
        gouView.setListener(listener);
        gouView.startCheckAnimation();
    }
}
