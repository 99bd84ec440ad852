package com.ralrobex.widget;

import app.androidx.Logger2;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Field;

public class StatusBarViewStub extends View {

    private static int statusBarHeight;

    public StatusBarViewStub(Context context) {
        super(context);
    }

    public StatusBarViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int targetHeight = 0;
        // Below KITKAT the height is 0, so the stub takes no space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            targetHeight = getStatusBarHeight(getContext());
        }
        // The height is always forced to exact, whatever the parent spec or layout params ask.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY));
    }

    public static int getStatusBarHeight(Context context) {
        // The value is cached statically for all instances. 0 means not resolved yet, so a 0
        // fallback is looked up again on each call.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        } else {
            try {
                // Reads the platform's internal status_bar_height resource id by reflection.
                Class<?> cls = Class.forName("com.android.internal.R$dimen");
                Object obj = cls.newInstance();
                Field field = cls.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                Logger2.logException(e);
                // On any lookup failure, API 19 and up uses 24dp. For example, density 3 gives 72
                // px.
                statusBarHeight = Build.VERSION.SDK_INT >= 19 ? dpToPx(context, 24) : 0;
            }
            return statusBarHeight;
        }
    }

    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

}
