/*
 * A FrameLayout button that inflates a layout holding a progress bar, a label and a tips text, and
 * animates scan progress over time. startScan records a start time and posts messages to a
 * Handler. getScanProgress turns elapsed time into a target: up to 0.9 over 12 s while scanning,
 * and 1 once finishScan is called. The handler moves the shown progress toward that target, then
 * switches to finish messages that either close the gap or crawl slowly. Pressing scales the view,
 * clicks within 500 ms are ignored, and detaching cancels pending messages.
 */
package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alterel.phone.memory.booster.cleaner.R;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrobex.wechat.ui.widget.ProcessLayout;

public final class CleanProgressButton extends FrameLayout {

  public static final int STATE_IDLE = 0;
  public static final int STATE_SCANNING = 1;
  public static final int STATE_FINISHED = 2;

  private ProcessLayout processLayout;
  private TextView cleanText;
  private boolean enabled;
  private View processView;
  private static final int MSG_PROGRESS = 50;
  /**
   * Uses a different what value from MSG_PROGRESS so the handler can tell the two loops apart.
   */
  private int finishMessage = 49;
  private TextView tipsText;
  float slowStep = 0.001F;
  float slowElapsed = 0;
  float finishStep = 0;
  float progress;
  // Advances the displayed progress towards the scan progress, then animates it to completion.
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == MSG_PROGRESS) {
        float target = getScanProgress();
        // Draws the value from the previous tick before the next value is computed.
        setProcess(progress);
        // While scanning, the target reaches 0.9 at 10.8 s of elapsed time (0.9 × 12000 ms).
        if (target >= 0.9f) {
          if (target == 1) {
            // Sets the finish step to a tenth of the remaining gap, for example 0.04 when progress
            // is 0.6.
            finishStep = (1.0f - progress) / 10;
          }
          sendEmptyMessageDelayed(finishMessage, 200);
        } else {
          // Below half, slowElapsed grows by 0.001 each tick and is added to the target, so the
          // bar runs ahead of elapsed time. After 100 ticks the bar is 0.1 ahead.
          if (progress < 0.5f) {
            slowElapsed += slowStep;
            progress = target + slowElapsed;
          } else {
            // From half upward, progress gains at least 0.0005 per tick and never falls below the
            // target.
            progress = Math.max(progress + 0.0005f, target);
          }
          sendEmptyMessageDelayed(MSG_PROGRESS, 16);
        }
      } else if (msg.what == finishMessage) {
        if (getScanProgress() == 1) {
          // A zero step means the scan finished after this loop had already started.
          if (finishStep == 0) {
            finishStep = (1.0f - progress) / 10;
          }
          progress += finishStep;
          progress = Math.min(progress, 1.0f);
          setProcess(progress);
          if (progress < 1) {
            sendEmptyMessageDelayed(finishMessage, 10);
          }
        } else {
          // Still scanning, so progress creeps 0.002 every 200 ms but stays below 0.98.
          progress += 0.002f;
          progress = Math.min(progress, 0.98f);
          setProcess(progress);
          sendEmptyMessageDelayed(finishMessage, 200);
        }
      }
    }
  };
  private long scanStartTime;
  private int scanState = STATE_IDLE;

  public CleanProgressButton(@NonNull Context context) {
    this(context, null);
  }

  public CleanProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CleanProgressButton(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.wx_layout_process_button, this);
    processLayout = findViewById(R.id.process_layout);
    cleanText = findViewById(R.id.cleantv);
    processView = findViewById(R.id.process_view);
    tipsText = findViewById(R.id.tv_wx_scan_type_tips);
    scanStartTime = System.currentTimeMillis();
  }

  public void setProcess(float process) {
    processLayout.setProcess(process);
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    if(enabled) {
      processView.setBackgroundResource(R.drawable.wx_common_round_green_normal);
    }else {
      processView.setBackgroundResource(R.drawable.wx_common_round_gray_disabled);
    }
    super.setEnabled(enabled);
  }

  @Override public void setPressed(boolean pressed) {
    super.setPressed(pressed);
    // The enabled field is set only by setEnabled, so the view does not scale until
    // setEnabled(true) has been called.
    if(!enabled)return;
    if (pressed) {
      setScaleX(0.9f);
      setScaleY(0.9f);
    } else {
      setScaleX(1.0f);
      setScaleY(1.0f);
    }
  }

  private float getScanProgress() {
    if (scanState == STATE_SCANNING) {
      // For example, 6000 ms elapsed gives 0.5.
      return Math.min(0.9f, (System.currentTimeMillis() - scanStartTime) * 1f / (12000));
    } else if (scanState == STATE_FINISHED) {
      return 1f;
    } else {
      return 0f;
    }
  }

  public void finishScan() {
    scanState = STATE_FINISHED;
    tipsText.setVisibility(VISIBLE);
    cleanText.setVisibility(GONE);
  }

  public void showCleanLabel() {
    tipsText.setText("清理");
  }

  // Ignores clicks arriving within 500 ms of the previous one.
  @Override public boolean performClick() {
    long now = SystemClock.elapsedRealtime();
    // The last accepted click time is stored as a view tag.
    Long lastClickTime = (Long) getTag(R.id.wx_component_click_time);
    if (lastClickTime != null && now - lastClickTime < 500) {
      return false;
    }
    setTag(R.id.wx_component_click_time, now);
    return super.performClick();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Removing both message types stops the loop so it does not keep updating a detached view.
    handler.removeMessages(finishMessage);
    handler.removeMessages(MSG_PROGRESS);
  }

  public void startScan() {
    // Resets the start time so elapsed time counts from this call, not from construction.
    scanStartTime = System.currentTimeMillis();
    scanState = STATE_SCANNING;
    handler.sendEmptyMessageDelayed(MSG_PROGRESS, 20);
  }
}
