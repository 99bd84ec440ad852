/*
 * Draws a circular usage gauge into a shared bitmap and pushes it, with a percentage label and two
 * click targets, to every instance of this home-screen widget. The update and enable callbacks
 * start WidgetUpdater and register an inner ClickReceiver on the application context, once per
 * process. Disable unregisters that receiver, and delete stops the updater once WidgetPrefs
 * reports no widgets left. A tap on the gauge sends a package-scoped broadcast, which
 * ClickReceiver turns into a boost broadcast and, a second later, an animation that runs
 * BoostManager.optimize and sweeps the gauge from the old value to zero and up to the new one.
 */
package com.widget;

import androidx.annotation.NonNull;

import app.androidx.BoostManager;
import app.androidx.AnalyticsReporter;
import app.androidx.Logger2;
import app.androidx.MainHandler;
import app.androidx.ScreenUtils;
import app.androidx.WidgetPrefs;
import app.androidx.WidgetUpdater;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.alterel.booster.WelcomActivity;
import com.alterel.booster.notification.NotificationClickReceiver;
import com.alterel.phone.memory.booster.cleaner.R;

public class BoostAppWidget extends AppWidgetProvider {

  private static final String TAG = "BoostAppWidget";
  public static final String ACTION_WIDGET_CLICK = "ACTION_WIDGET_CLICK";

  private RemoteViews views;
  private Matrix rotateMatrix = new Matrix();
  private int center = 0;
  /**
   * Built lazily in initPaints; the warning gradient is used above 65 percent and the safe one
   * otherwise.
   */
  private SweepGradient safeGradient, warningGradient;
  private Paint paint;
  private float strokeWidth;
  /**
   * Rectangle the progress arc is drawn in, inset by half the stroke width so the stroke stays
   * inside the bitmap.
   */
  private RectF arcRect;
  /**
   * Each provider instance owns one receiver, but only the first one registered in the process is
   * kept in registeredReceiver; later instances skip registration, so clicks reach that first
   * instance and its optimizing flag.
   */
  private ClickReceiver clickReceiver = new ClickReceiver();
  private static ClickReceiver registeredReceiver;
  /**
   * Set when an optimize animation starts and cleared when it ends, so clicks during the 1.5
   * second sweep are ignored.
   */
  private boolean optimizing = false;

  /**
   * Computed once, when the class loads, from the system display metrics: the provider can be
   * created before the application context is set.
   */
  private static final int iconSize = Math.round(40.0F * Resources.getSystem().getDisplayMetrics().density);
  private static final int iconHeight = iconSize;
  /**
   * A single 40 dp square bitmap, drawn into through the static canvas below and shared by every
   * provider instance; at density 2.0 it is 80 by 80 pixels.
   */
  private static final Bitmap iconBitmap = Bitmap.createBitmap(iconSize, iconHeight, Bitmap.Config.ARGB_8888);
  private static final int COLOR_NORMAL = Color.parseColor("#12A0EE");
  private static final int COLOR_HIGH = Color.parseColor("#FF3B36");

  private static final Canvas canvas = new Canvas(iconBitmap);

  /**
   * Builds a standard widget-update broadcast listing the single id 0; no target component or
   * package is set here.
   */
  public static Intent createUpdateIntent(Context context) {
    Intent intent = new Intent();
    intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {0});
    return intent;
  }

  /**
   * Restarts the updater and retries receiver registration on every update, then redraws from the
   * current BoostManager progress; each redraw targets the whole provider, so the loop repeats the
   * same full update once per listed id.
   */
  @Override public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    super.onUpdate(context, appWidgetManager, appWidgetIds);
    WidgetUpdater.getInstance().start();
    registerClickReceiver(context);
    for (int i : appWidgetIds) {
      updateProgressView(BoostManager.getInstance().getProgress(), context);
    }
  }

  @Override public void onReceive(@NonNull Context context, Intent intent) {
    super.onReceive(context, intent);
  }

  /**
   * Request code 0 with FLAG_UPDATE_CURRENT makes every call yield the same pending broadcast;
   * setPackage keeps delivery within the app, where the runtime-registered ClickReceiver picks it
   * up.
   */
  private PendingIntent createClickPendingIntent(Context context) {
    Intent intent = new Intent();
    intent.setAction(ACTION_WIDGET_CLICK);
    intent.setPackage("com.alterel.phone.memory.booster.cleaner");
    return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  private PendingIntent createOpenAppIntent(Context context) {
    return PendingIntent.getActivity(context, 0, WelcomActivity.newLauncherIntent(context), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  @Override public void onEnabled(Context context) {
    super.onEnabled(context);
    WidgetPrefs.onEnabled();
    WidgetUpdater.getInstance().start();
    registerClickReceiver(context);
  }

  /**
   * Registers on the application context so the receiver outlives the short-lived context given to
   * provider callbacks; registeredReceiver is set only after success, so a failed attempt is
   * retried on the next update or enable.
   */
  private void registerClickReceiver(@NonNull Context context) {
    if (registeredReceiver != null) {
      return;
    }
    try {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(ACTION_WIDGET_CLICK);
      // From API 33 the flag form is used, and RECEIVER_NOT_EXPORTED limits delivery to broadcasts
      // from within the app.
      if (Build.VERSION.SDK_INT >= 33) {
        context.getApplicationContext().registerReceiver(clickReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
      } else {
        context.getApplicationContext().registerReceiver(clickReceiver, intentFilter);
      }
      registeredReceiver = clickReceiver;
    } catch (Exception ex) {
      Logger2.log(ex);
    }
  }

  /**
   * Stops periodic updates only when no widgets remain after this deletion; the click receiver
   * stays registered until onDisabled.
   */
  @Override public void onDeleted(Context context, int[] appWidgetIds) {
    super.onDeleted(context, appWidgetIds);
    AnalyticsReporter.reportEvent("widget_delete");
    WidgetPrefs.onDeleted();
    if (!WidgetPrefs.hasRemainingWidgets()) {
      WidgetUpdater.getInstance().stop();
    }
  }

  private void unregisterClickReceiver(@NonNull Context context) {
    if (registeredReceiver == null) {
      return;
    }
    ClickReceiver receiver = registeredReceiver;
    // Cleared before the unregister call, so even if that call fails the state reads as
    // unregistered and a later enable can register again.
    registeredReceiver = null;
    try {
      context.getApplicationContext().unregisterReceiver(receiver);
    } catch (Exception ex) {
      Logger2.log(ex);
    }
  }

  @Override public void onDisabled(Context context) {
    super.onDisabled(context);
    // Unregisters the receiver registered in this process, whichever instance registered it.
    unregisterClickReceiver(context);
  }

  /**
   * Safe to call repeatedly: the paint, the gradients and arcRect are created once per instance,
   * while center and the gradient rotation are reapplied each time.
   */
  private void initPaints(@NonNull Context context) {
    if (paint == null) {
      strokeWidth = ScreenUtils.dpToPx(context, 6.0F);
      paint = createPaint(Color.parseColor("#E2E2E2"));
    }

    this.center = iconSize / 2;

    if (warningGradient == null) {
      warningGradient = new SweepGradient(center, center, new int[] {
          Color.parseColor("#FFA455"),
          Color.parseColor("#FF5A5A")
      }, null);
    }

    if (safeGradient == null) {
      safeGradient = new SweepGradient(center, center, new int[] {
          Color.parseColor("#56B9FB"),
          Color.parseColor("#5EFCE2")
      }, null);
    }

    // A SweepGradient starts at three o'clock; rotating it by -90 degrees around the center moves
    // its start to twelve o'clock, near where the arc begins.
    rotateMatrix.setRotate(-90, center, center);
    safeGradient.setLocalMatrix(rotateMatrix);
    warningGradient.setLocalMatrix(rotateMatrix);

    if (arcRect == null) {
      arcRect = new RectF(strokeWidth / 2, strokeWidth / 2, iconSize - strokeWidth / 2, iconHeight - strokeWidth / 2);
    }
  }

  /**
   * Posts to the main thread, reads progress before and after BoostManager.optimize, and animates
   * between the two: from 72 with an optimized 40, the gauge falls from 72 to 0 and rises to 40,
   * shown with the warning gradient while above 65.
   */
  private void startOptimizeAnimation(Context context) {
    if (optimizing) {
      return;
    }
    optimizing = true;

    initPaints(context);
    MainHandler.getHandler().post(new Runnable() {
      @Override public void run() {
        int current = BoostManager.getInstance().getProgress();
        BoostManager.getInstance().optimize(context, true);
        int optimized = BoostManager.getInstance().getProgress();
        // animate down to zero, then up to the optimized value
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(current, 0, optimized);
        progressAnimator.setDuration(1500);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addUpdateListener(animation -> {
          float progress = (float) animation.getAnimatedValue();
          updateProgressView(progress, context);
        });

        progressAnimator.addListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            optimizing = false;
            Toast.makeText(context, "优化至最佳状态", Toast.LENGTH_SHORT).show();
          }
        });

        progressAnimator.start();
      }
    });
  }

  /**
   * Redraws the gauge and label for a 0 to 100 value and updates every widget of this provider;
   * during optimize it is called once per animation frame.
   */
  private void updateProgressView(float progress, @NonNull Context context) {
    // Each call builds fresh views and click targets so actions do not pile up.
    views = new RemoteViews(context.getPackageName(), R.layout.widget_boost_layout);
    views.setOnClickPendingIntent(R.id.widget_ll, createClickPendingIntent(context));
    views.setOnClickPendingIntent(R.id.widget_label, createOpenAppIntent(context));
    initPaints(context);

    paint.setShader(null);
    paint.setStrokeWidth(strokeWidth);
    // Gray background ring around the full circle, with its radius reduced by half a stroke so it
    // stays inside the bitmap.
    canvas.drawCircle(center, center, center - strokeWidth / 2, paint);
    // Fraction of a full turn: 50 becomes 0.5, a 180 degree sweep.
    float p = progress / 100;
    // The colored arc lies on the same radius but is 4 pixels thinner, so a thin gray edge shows
    // on each side.
    paint.setStrokeWidth(strokeWidth - 4);

    // Exactly 65 still counts as normal; only values above it switch to red text and the warning
    // gradient.
    if (progress > 65) {
      views.setTextColor(R.id.widget_title, COLOR_HIGH);
      paint.setShader(warningGradient);
    } else {
      views.setTextColor(R.id.widget_title, COLOR_NORMAL);
      paint.setShader(safeGradient);
    }
    // Starts at 280 degrees, just past twelve o'clock, and sweeps clockwise.
    canvas.drawArc(arcRect, 280, p * 360, false, paint);
    views.setImageViewBitmap(R.id.widget_img, iconBitmap);

    // Truncates rather than rounds: 64.9 shows as 64%.
    views.setTextViewText(R.id.widget_title, ((int) progress) + "%");
    ComponentName provider = new ComponentName(context, BoostAppWidget.class);
    AppWidgetManager aWM = AppWidgetManager.getInstance(context);
    aWM.updateAppWidget(provider, views);
  }

  /**
   * Reads strokeWidth, so it must run after strokeWidth is set, as initPaints does.
   */
  private Paint createPaint(int color) {
    Paint p = new Paint();
    p.setAntiAlias(true);
    p.setDither(true);
    p.setColor(color);
    p.setStyle(Paint.Style.STROKE);
    p.setStrokeCap(Paint.Cap.ROUND);
    p.setStrokeWidth(strokeWidth);
    return p;
  }

  public final class ClickReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      // Reports the click, asks NotificationClickReceiver to boost, then starts the gauge
      // animation one second later.
      if (intent != null && ACTION_WIDGET_CLICK.equals(intent.getAction())) {
        AnalyticsReporter.reportEvent("widget_click");
        Intent clickIntent = new Intent(context, NotificationClickReceiver.class);
        clickIntent.setAction("CLICK_BOOST");
        context.sendBroadcast(clickIntent);
        MainHandler.getHandler().postDelayed(()-> startOptimizeAnimation(context), 1000);
      }
    }
  }
}
