/*
 * Builds a round button from an icon and a label found in its inflated layout, on top of
 * CameraScrollFrameLayout. After inflation it passes a depth value and a size-based pivot to the
 * base class, and it mirrors enabled state and text changes onto the child views.
 */
package com.alterel.booster.widget;

import app.androidx.CameraScrollFrameLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

public class CommonRoundButton extends CameraScrollFrameLayout {
    public CommonRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRoundButton(Context context) {
        super(context);
    }

    /**
     * Both fields are public and stay null until onFinishInflate runs, so callers and setEnabled
     * need the layout to be inflated first.
     */
    public ImageView icon;
    public TextView label;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        icon = (ImageView) findViewById(R.id.common_round_button_icon);
        label = (TextView) findViewById(R.id.common_round_button_text);
        setMaxDepth(60);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The pivot is horizontally centered and one third down, e.g. a 120x90 button gets pivot
        // (60, 30).
        setPivot(w / 2, h / 3);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passing the state on lets the icon and label switch to their enabled or disabled
        // appearance along with the button.
        super.setEnabled(enabled);
        icon.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setText(int resId) {
        label.setText(resId);
    }
}
