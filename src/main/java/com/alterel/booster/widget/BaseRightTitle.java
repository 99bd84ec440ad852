/*
 * Provides a title bar whose back area, icon, text, extra-view container and two background layers
 * are child views from its inflated layout. onFinishInflate looks these children up by id, tints
 * the icon and text with one fixed color, paints the color layer white and sends clicks on the
 * title layout to an optional OnBackClickListener. The public setters, addToContainer and
 * hideBackgrounds all act on those looked-up children, so they must be called only after inflation
 * finishes; before that the fields are null.
 */
package com.alterel.booster.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

public class BaseRightTitle extends FrameLayout {

    private Context viewContext;
    private ImageView backIcon;
    private TextView backText;
    private LinearLayout container;
    private View backgroundColorView;
    private View backgroundView;
    private OnBackClickListener backClickListener;
    private View titleLayout;

    /**
     * The viewContext argument is not stored; initContext reads getContext() instead.
     */
    public BaseRightTitle(Context context, AttributeSet attrs, Context viewContext) {
        super(context, attrs);

        this.initContext();
    }

    public BaseRightTitle(Context context, AttributeSet attrs, int defStyleAttr, Context viewContext) {
        super(context, attrs, defStyleAttr);

        this.initContext();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseRightTitle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, Context viewContext) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.initContext();
    }

    public BaseRightTitle(Context context, Context viewContext) {
        super(context);

        this.initContext();
    }

    public BaseRightTitle(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initContext();
    }

    /**
     * Stores the context the view was built with, so every constructor leaves viewContext equal to
     * getContext().
     */
    private void initContext() {
        this.viewContext = getContext();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Each lookup assumes the inflated layout has a child with this id; a missing id makes the
        // following call throw a NullPointerException.
        titleLayout = this.findViewById(R.id.common_base_right_title_layout);
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps on the title layout are consumed and ignored.
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                }
            }
        });

        backIcon = (ImageView) this.findViewById(R.id.common_base_right_title_img);
        backIcon.setColorFilter(Color.parseColor("#00AFFF"));

        backText = (TextView) this.findViewById(R.id.common_base_right_title_text);
        backText.setTextColor(Color.parseColor("#00AFFF"));

        container = (LinearLayout) this.findViewById(R.id.common_base_right_title_container);

        backgroundColorView = this.findViewById(R.id.common_base_right_title_background_color);

        backgroundView = this.findViewById(R.id.common_base_right_title_background_background);
        // Only the color layer gets a background here; backgroundView keeps whatever its layout
        // gives it.
        backgroundColorView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Views are appended after any existing children of the container, in call order.
     */
    public void addToContainer(View view) {
        container.addView(view);
        invalidate();
    }

    public void setBackIconRes(int id) {
        backIcon.setImageResource(id);
    }

    public void setBackIconRes(Drawable drawable) {
        backIcon.setImageDrawable(drawable);
    }

    public void setBackText(int id) {
        backText.setText(id);
    }

    public void setTitleColor(int color) {
        backText.setTextColor(color);
    }
    public void setColorFilter(int color) {
        backIcon.setColorFilter(color);
    }

    public void setBackText(String text) {
        backText.setText(text);
    }

    /**
     * Passing null turns back clicks into no-ops; a later call replaces the earlier listener.
     */
    public void setOnBackClickListener(OnBackClickListener listener) {
        backClickListener = listener;
    }

    /**
     * INVISIBLE keeps both layers in the layout, so the title bar's size and child positions do
     * not change.
     */
    public void hideBackgrounds() {

        backgroundColorView.setVisibility(INVISIBLE);
        backgroundView.setVisibility(INVISIBLE);
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
