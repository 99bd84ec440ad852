package com.alterel.booster.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The category progress wheel of the clean list: the materialish-progress wheel.
 */
public class ProgressWheel extends com.pnikosis.materialishprogress.ProgressWheel {

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
