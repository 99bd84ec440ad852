/*
 * Image view that shows the loading drawable spinning continuously. An ObjectAnimator turns its
 * rotation from 0 to 360 degrees every 500 ms, starting when the view is attached to a window and
 * ending when it is detached.
 */
package app.androidx;

import androidx.annotation.Nullable;
import com.alterel.phone.memory.booster.cleaner.R;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public final class RotatingLoadingView extends AppCompatImageView {

    private ObjectAnimator rotateAnimator;

    public RotatingLoadingView(Context context) {
        this(context, null);
    }

    public RotatingLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotatingLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.wx_loading);
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0F, 360F);
        rotateAnimator.setDuration(500);
        // A repeat count of -1 is ValueAnimator.INFINITE, and with RESTART each turn begins again
        // at 0, which looks the same as 360.
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != rotateAnimator) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != rotateAnimator) {
            rotateAnimator.end();
        }
    }
}
