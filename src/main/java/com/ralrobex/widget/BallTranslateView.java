package com.ralrobex.widget;

import com.alterel.phone.memory.booster.cleaner.R;

import app.androidx.BallAnimator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BallTranslateView extends FrameLayout {

    private static final int BALL_COUNT = 16;

    private static final int BALL_WIDTH = 150;
    private static final int BALL_HEIGHT = 150;

    private Random random;
    private List<BallAnimator> balls;

    /**
     * Builds BALL_COUNT children, so child i and balls.get(i) refer to the same ball. Other
     * children added later would break that pairing.
     */
    public BallTranslateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        random = new Random();
        balls = new ArrayList<>(BALL_COUNT);
        for (int i = 0; i < BALL_COUNT; i++) {
            ImageView ball = new ImageView(getContext());
            LayoutParams params = new LayoutParams(BALL_WIDTH, BALL_HEIGHT);
            ball.setImageResource(R.drawable.ball_bg);
            ball.setLayoutParams(params);
            addView(ball);
            balls.add(new BallAnimator(ball, i));
        }
    }

    public final void startAnimations() {
        for (BallAnimator anim : balls) {
            anim.startForward();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int centerX = (w -BALL_WIDTH ) / 2;
        int centerY = (h - BALL_HEIGHT) / 2;
        int maxY,maxX;

        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams layoutParams = (LayoutParams) getChildAt(i).getLayoutParams();
            // Random.nextInt needs a positive bound. If the view is no larger than a ball, the
            // bound stays 1 and the offset is 0.
            maxY = Math.max(1, getHeight() - BALL_HEIGHT);
            maxX = Math.max(1, getWidth() -BALL_WIDTH);
            // 每4个球一组，分别从左、下、右、上四个方向外侧出发
            if (i == 0 || (i >= 4 && i % 4 == 0)) {
                layoutParams.setMargins(-BALL_WIDTH, random.nextInt(maxY), 0, 0);
            } else if (i == 1 || (i > 4 && i % 4 == 1)) {
                layoutParams.setMargins(random.nextInt(maxX), getHeight(), 0, 0);
            } else if (i == 2 || (i > 4 && i % 4 == 2)) {
                layoutParams.setMargins(getWidth(), random.nextInt(maxY), 0, 0);
            } else {
                layoutParams.setMargins(random.nextInt(maxX), -BALL_HEIGHT, 0, 0);
            }

            // The ball moves from its outside start to the centre, and the backward animation
            // reverses this. For example, with w 1080 the centre x is 465, so a left start at -150
            // moves 615 px.
            TranslateAnimation animForward = new TranslateAnimation(0, centerX - layoutParams.leftMargin, 0, centerY -  layoutParams.topMargin);
            TranslateAnimation animBackward = new TranslateAnimation(centerX - layoutParams.leftMargin, 0, centerY -  layoutParams.topMargin, 0);

            this.balls.get(i).setForwardAnimation(animForward);
            this.balls.get(i).setBackwardAnimation(animBackward);
        }

        // Every size change picks new random starts and restarts all balls.
        this.startAnimations();
    }
}
