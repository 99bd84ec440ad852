package com.ralrobex.wechat.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout that shows only a left-hand fraction of its width, set by setProcess.
 */
public class ProcessLayout extends FrameLayout {

    private float process = 1f;

    public ProcessLayout(Context context) {
        super(context);
        init();
    }

    public ProcessLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProcessLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // FrameLayout skips onDraw by default, so without this the clip below would never be
        // applied.
        setWillNotDraw(false);
    }

    public void setProcess(float process) {
        this.process = process;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        // The clip stays on the canvas while the children are drawn after onDraw. For example,
        // process 0.5 on a 400 px canvas leaves x 0..200 visible.
        canvas.clipRect(0, 0, w * process, h);
    }
}
