/*
 * Shows and hides a view by sliding it vertically between its laid-out position and the bottom
 * edge of an anchor view, using a 400 ms translationY ObjectAnimator with a slight overshoot. show
 * and hide first end any running animation, then either switch visibility at once or start the
 * slide. When the view still has a layout pending, the start waits for the next pre-draw pass, so
 * window positions are read after layout. animType, pendingLayout and animator are shared by those
 * calls and the listeners, and reset clears all three.
 */
package app.androidx;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

public final class ViewSlideAnimator {
    enum AnimType {
        NONE, SHOW, HIDE;
    }

    private View animatedView;
    private View anchorView;
    private boolean pendingLayout = false;
    private AnimType animType = AnimType.NONE;
    private ObjectAnimator animator;
    private Animator.AnimatorListener animListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animator) {
            animatedView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Ending a hide leaves the view INVISIBLE; ending a show leaves it VISIBLE, as
            // onAnimationStart set it.
            if (animType == AnimType.HIDE) {
                animatedView.setVisibility(View.INVISIBLE);
            }
            reset();
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            if (animType == AnimType.HIDE) {
                animatedView.setVisibility(View.INVISIBLE);
            } else if (animType == AnimType.SHOW) {
                animatedView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    };
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Returning false cancels the current draw pass, so the view is not drawn once at its
            // unanimated position before the slide starts.
            if (pendingLayout) {
                pendingLayout = false;
                startAnimation();
                return false;
            } else {
                return true;
            }
        }
    };

    public ViewSlideAnimator(View content, View anchor) {
        animatedView = content;
        anchorView = anchor;
        animatedView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    public void show(boolean animation) {
        // end() on a running animator runs onAnimationEnd at once. An unfinished hide therefore
        // leaves the view INVISIBLE here, and the visibility check below lets the show go ahead.
        cancelPending();

        if (animatedView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (animation) {
            animType = AnimType.SHOW;
            if (animatedView.isLayoutRequested()) {
                pendingLayout = true;
            } else {
                startAnimation();
            }
        } else {
            cancelPending();
            // Clears any translation left from an earlier slide, so the view appears at its
            // laid-out place.
            animatedView.setTranslationY(0);
            animatedView.setVisibility(View.VISIBLE);
        }

    }

    public void hide(boolean animation) {
        cancelPending();

        if (animatedView.getVisibility() != View.VISIBLE) {
            return;
        }

        if (animation) {
            animType = AnimType.HIDE;
            if (animatedView.isLayoutRequested()) {
                pendingLayout = true;
            } else {
                startAnimation();
            }
        } else {
            cancelPending();
            animatedView.setVisibility(View.INVISIBLE);
        }
    }

    private void cancelPending() {
        if (animator != null) {
            animator.end();
        }
        reset();
    }

    private void reset() {
        animator = null;
        animType = AnimType.NONE;
        pendingLayout = false;
    }

    private void startAnimation() {
        int animatedViewLocation[] = new int[2];
        int headerLocation[] = new int[2];
        animatedView.getLocationInWindow(animatedViewLocation);
        anchorView.getLocationInWindow(headerLocation);

        // showY is the distance from the view's window top to the anchor's bottom. With the anchor
        // at y 100 and 150 tall and the view at y 400, showY is 250 - 400 = -150, so SHOW slides
        // translationY from -150 to 0 and HIDE from 0 to -150.
        int headerVisibleBottomY = headerLocation[1] + anchorView.getHeight();
        int showY = headerVisibleBottomY - animatedViewLocation[1];
        float from = 0;
        float to = 0;
        if (animType == AnimType.SHOW) {
            from = showY;
            to = 0;
        } else if (animType == AnimType.HIDE) {
            from = 0;
            to = showY;
        } else {
            // Reached only if startAnimation runs with animType NONE; show and hide set SHOW or
            // HIDE before they call it or set pendingLayout.
            throw new IllegalStateException("AnimType should be AnimType.SHOW or  AnimType.HIDE");
        }
        animator = ObjectAnimator.ofFloat(animatedView, "translationY", from, to);
        animator.setInterpolator(new OvershootInterpolator(1));
        animator.setDuration(400);
        animator.addListener(animListener);
        animator.start();
    }
}
