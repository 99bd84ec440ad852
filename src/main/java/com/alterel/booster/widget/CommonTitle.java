package com.alterel.booster.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

/**
 * Title bar of the inner screens: a back arrow, the title text and an optional extra button on the
 * right. The child views come from R.layout.common_title, inflated when the view is created.
 */
public class CommonTitle extends FrameLayout {

    private ImageView backIcon;
    private TextView titleView;
    private ImageView extraBtn;
    private ImageView rightIcon;
    private BackListener backListener;
    private OnExtraListener extraListener;
    private Integer titleColor;
    private Integer iconColor;
    private PorterDuff.Mode iconMode = PorterDuff.Mode.SRC_ATOP;

    public CommonTitle(Context context) {
        this(context, null);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_title, this, true);
        initViews();
    }

    /**
     * Looks the child views up again and binds the back and extra clicks; calling it twice is
     * harmless.
     */
    public void initViews() {
        backIcon = (ImageView) findViewById(R.id.common_title_back);
        titleView = (TextView) findViewById(R.id.common_title_text);
        extraBtn = (ImageView) findViewById(R.id.common_title_extra);
        rightIcon = (ImageView) findViewById(R.id.common_title_right_icon);
        backIcon.setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onBackClick();
            }
        });
        extraBtn.setOnClickListener(v -> {
            if (extraListener != null) {
                extraListener.onExtraClick();
            }
        });
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleName(String name) {
        titleView.setText(name);
    }

    public void setTitleName(int resId) {
        titleView.setText(resId);
    }

    public void setTitleColor(int color) {
        titleColor = color;
        refreshTitle();
    }

    /** Tints the back arrow and the right-hand icons. */
    public void setColorFilter(int color) {
        setIconColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setIconColorFilter(int color, PorterDuff.Mode mode) {
        iconColor = color;
        iconMode = mode;
        refreshTheme();
    }

    public void setExtraBtn(int drawableRes) {
        extraBtn.setImageResource(drawableRes);
        extraBtn.setVisibility(VISIBLE);
    }

    public void setExtraBtnEnabled(boolean enabled) {
        extraBtn.setEnabled(enabled);
        extraBtn.setAlpha(enabled ? 1f : 0.4f);
    }

    public void setExtraBtnVisibility(int visibility) {
        extraBtn.setVisibility(visibility);
    }

    public void setRightIconVisibility(int visibility) {
        rightIcon.setVisibility(visibility);
    }

    public void setOnBackListener(BackListener listener) {
        backListener = listener;
    }

    public void setOnExtraListener(OnExtraListener listener) {
        extraListener = listener;
    }

    /** Applies the stored title colour and icon tint again. */
    public void refresh() {
        refreshTitle();
        refreshTheme();
    }

    public void refreshTitle() {
        if (titleColor != null) {
            titleView.setTextColor(titleColor);
        }
    }

    public void refreshTheme() {
        if (iconColor != null) {
            backIcon.setColorFilter(iconColor, iconMode);
            extraBtn.setColorFilter(iconColor, iconMode);
            rightIcon.setColorFilter(iconColor, iconMode);
        }
    }

    public interface BackListener {
        void onBackClick();
    }

    /**
     * Screens name their back handler either onBack or onBackClick; each implements one of the
     * two and the other forwards to it.
     */
    public interface OnBackListener extends BackListener {
        default void onBack() {
            onBackClick();
        }

        @Override
        default void onBackClick() {
            onBack();
        }
    }

    public interface OnExtraListener {
        void onExtraClick();
    }

}
