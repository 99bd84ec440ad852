/*
 * Shows two stacked full-size views and fades the top one out over 1.5 seconds to reveal the
 * bottom one. This happens when backgrounds are set or when a level crosses a threshold.
 * setMonitor binds a LevelMonitor, which calls back setRange and so enables level handling. The
 * monitor is started when the view attaches to a window and stopped when it detaches. Each
 * threshold fade plays at most once per view.
 */
package app.androidx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

public final class LevelWaveView extends RelativeLayout implements LevelReceiver {

    private static final int[] PULSE_COLORS_A;
    private static final int[] PULSE_COLORS_B;
    private static final int[] PULSE_COLORS_C;

    static {
        PULSE_COLORS_A = new int[] {0x00000000, 0x00000000};
        PULSE_COLORS_B = new int[] {0x00000000, 0x00000000};
        PULSE_COLORS_C = new int[] {0x00000000, 0x00000000};
    }

    private Rect bounds;
    private Bitmap snapshot;

    private View topView;
    private View bottomView;
    private boolean enabled;
    private Paint paint;

    private long lowLevel;
    private long highLevel;
    private boolean highReached;
    private boolean middleReached;
    private LevelMonitor levelMonitor;


    public LevelWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.paint = new Paint();
        this.bounds = new Rect();
        // ViewGroups skip onDraw by default; this turns drawing on for this layout.
        this.setWillNotDraw(false);

        topView = new View(context);
        topView.setBackgroundColor(0x00);

        bottomView = new View(context);
        bottomView.setBackgroundColor(0x00);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );

        // bottomView is added first, so topView draws over it and the fade reveals bottomView.
        addView(bottomView, params);
        addView(topView, params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A monitor set after attaching is not started until the next attach.
        if (this.levelMonitor != null) {
            this.levelMonitor.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.levelMonitor != null) {
            this.levelMonitor.stop();
        }
    }

    @Override
    public void setLevel(long levelValue) {
        // Levels are ignored until setRange has succeeded.
        if (!enabled) {
            return;
        }
        // The range is inclusive. With low 20,971,520 and high 524,288,000, a first level of
        // 100,000,000 plays the middle pulse, and a later 600,000,000 then plays PULSE_COLORS_B.
        // If 600,000,000 comes first, PULSE_COLORS_C plays, and a later in-range value still plays
        // the middle pulse. Values below low do nothing, and the flags are never reset.
        if (!middleReached && levelValue >= lowLevel && levelValue <= highLevel) {
            middleReached = true;
            playAnimation(PULSE_COLORS_A);
        }
        else if (!highReached && levelValue > highLevel) {
            highReached = true;
            if (middleReached) {
                playAnimation(PULSE_COLORS_B);
            }
            else {
                playAnimation(PULSE_COLORS_C);
            }
        }
    }

    public void playFinal() {
        playAnimation(PULSE_COLORS_C);
    }

    public void setBackgrounds(int background, int background2) {
        // The first resource goes on top and fades away, leaving the second one visible.
        topView.setBackgroundResource(background);
        bottomView.setBackgroundResource(background2);

        startFade();
    }

    public void setColorBackgroundResource(int res){
        // There is no fade here; hiding topView shows only the new bottom background until a later
        // fade makes topView visible again.
        topView.setVisibility(View.INVISIBLE);
        bottomView.setBackgroundResource(res);
    }

    private void startFade() {
        topView.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        topView.setAnimation(anim);
        anim.setDuration(1500);
        // Fill-after keeps topView at alpha 0 once the animation ends instead of letting it return
        // to opaque.
        anim.setFillAfter(true);
        anim.start();
    }

    private void playAnimation(int[] colors) {
        // topView is made visible first in case setColorBackgroundResource hid it.
        topView.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        topView.setAnimation(anim);
        anim.setDuration(1500);
        anim.setFillAfter(true);
        anim.start();
    }

    @Override
    public void setRange(long lowLevel, long highLevel) {
        // Both fields change before the check; on IllegalArgumentException, enabled keeps its
        // previous value. Equal bounds pass.
        this.lowLevel = lowLevel;
        this.highLevel = highLevel;

        if (this.highLevel < this.lowLevel) {
            throw new IllegalArgumentException("highLevel must bigger than middleLevel!");
        }
        this.enabled = true;
    }

    @Override
    public void setMonitor(LevelMonitor levelMonitor) {
        // bind calls back into this view (MemoryLevelMonitor.bind calls setRange), so the monitor
        // must be non-null and is stored before binding.
        this.levelMonitor = levelMonitor;
        this.levelMonitor.bind(this);
    }
}
