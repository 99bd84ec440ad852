/*
 * Horizontal bar whose child image is sized to a battery percentage, with a text child showing the
 * number. The full width is measured once from the fill image on a global layout pass and kept in
 * the static barWidth, which every instance shares. Until that width is known, setBattery only
 * stores the level, and a one-shot pre-draw listener replays it.
 */
package com.alterel.booster.appmanager.view;

import com.alterel.phone.memory.booster.cleaner.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


public class BatteryBar extends LinearLayout {
	
	private TextView levelText;
	private double currentLevel;
	
	/**
	 * Integer.MAX_VALUE means the width has not been measured yet; because the field is static,
	 * one measurement serves every bar until resetBarWidth.
	 */
	public static int barWidth = Integer.MAX_VALUE;
	private ImageView fillImage;
	/**
	 * A value of -1 means no level is waiting to be applied.
	 */
	private double pendingLevel = -1;

	public BatteryBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupListeners();
	}

	public BatteryBar(Context context) {
		super(context);
		setupListeners();
	}

	@SuppressLint("NewApi")
	public BatteryBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupListeners();
	}

	private void setupListeners() {
		setOrientation(HORIZONTAL);
		
		//最大值初始宽度
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// A zero width means layout has not finished yet; the listener stays
						// registered and tries again on the next layout pass.
						if (fillImage.getWidth() == 0) {
							return;
						}
						int width = fillImage.getWidth();
						if (barWidth == Integer.MAX_VALUE) {
							barWidth = width;
						}

						getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
					
				});
		//宽度未知时保存的电量，在绘制前重新设置
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			
			@Override
			public boolean onPreDraw() {
				// Returning false cancels this draw pass, and the listener removes itself either
				// way, so this runs only once per bar.
				if(pendingLevel!=-1){
					setBattery(pendingLevel);
				}
				getViewTreeObserver().removeOnPreDrawListener(this);
				return false;
			}
		});
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		fillImage = (ImageView) findViewById(R.id.image);
		levelText = (TextView)findViewById(R.id.text);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	/**
	 * 保留目前为止最小的宽度。
	 */
	private int updateBarWidth(int w) {
		if (w < barWidth) {
			barWidth = w;
		}
		return barWidth;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
	}

	public void setBattery(double newLevel) {

		// The raw double is shown as is, for example 50.0%.
		levelText.setText(newLevel + "%");

		if (barWidth==Integer.MAX_VALUE){
			pendingLevel=newLevel;
			return;
		}
		
		//调整最小值为20
		float barMinimumWidthPercentage = (20.0f / barWidth) * 100;
		
		currentLevel = newLevel;
		
		LayoutParams layoutParams = (LayoutParams) fillImage.getLayoutParams();
		// A weight of 0 makes the explicit pixel width apply instead of sharing leftover space.
		layoutParams.weight = 0;
		
		if (currentLevel > barMinimumWidthPercentage) {
			layoutParams.width = (int) (currentLevel * barWidth / 100);
		}else{
			layoutParams.width = (int) ( barMinimumWidthPercentage* barWidth / 100);
		}
		
		// -2 is LayoutParams.WRAP_CONTENT.
		layoutParams.height = -2;
		
		fillImage.requestLayout();
		levelText.requestLayout();
	}
	
	public static void resetBarWidth() {
		// Only a bar whose layout listener is still registered, such as one created afterwards,
		// will measure a new width; until then setBattery only stores pendingLevel.
		barWidth = Integer.MAX_VALUE;
	}
}
