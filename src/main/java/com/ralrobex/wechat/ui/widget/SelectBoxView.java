package com.ralrobex.wechat.ui.widget;

import com.alterel.phone.memory.booster.cleaner.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SelectBoxView extends AppCompatImageView {
    public static final int MODE_NONE = 0;
    public static final int MODE_ALL = 1;
    public static final int MODE_SOME = 2;
    /**
     * No image is set until setMode is called, even though the mode starts as MODE_NONE.
     */
    private int mode = MODE_NONE;
    public SelectBoxView(Context context) {
        this(context, null);
    }

    public SelectBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(getResources().getColor(R.color.wx_accent)));
    }

    public int getMode() {
        return mode;
    }

    /**
     * Any value other than MODE_NONE or MODE_ALL, including out-of-range ones, shows the
     * partial-selection icon and is stored as passed.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == MODE_NONE) {
            setImageResource(R.drawable.wx_unselect_all);
        } else if (mode == MODE_ALL) {
            setImageResource(R.drawable.wx_select_all);
        } else {
            setImageResource(R.drawable.wx_selected_som);
        }
    }
}
