/*
 * Shows an empty-state message as text, with an optional tinted icon above it.
 */
package com.alterel.booster.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

public class CommonEmptyView extends TextView {

    public CommonEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Sets the text and loads a fresh drawable each call, tints it with a fixed translucent color
     * using SRC_ATOP so only the icon's drawn pixels change, and places it above the text.
     */
    public void setTips(int resource) {
        setText(resource);
        Drawable drawable = getResources().getDrawable(R.drawable.filebrowser_nofiles);
        int color = Color.parseColor("#19000000");
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * Only changes the text; an icon set by the int overload stays in place.
     */
    public void setTips(String resource) {
        setText(resource);
    }

}
