/*
 * Asks for usage access and then moves on to the screen named by the jump extra. Its button opens
 * the usage settings, shows a hint overlay and schedules a task that relaunches this activity once
 * usage stats become available. pendingJump is true at creation and after a new intent, and the
 * button clears it; onResume takes the jump only while it is false and usage stats are readable,
 * so returning from settings without granting leaves the screen open. handleJump finishes the
 * activity for any positive jump value.
 */
package com.alterel.booster.permission;

import app.androidx.AppInfoUtils;
import app.androidx.BaseActivity2;
import app.androidx.MainHandler;
import app.androidx.TaskScheduler;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.booster.AppApplication;
import com.alterel.booster.MainActivity;
import com.alterel.booster.StatisticActivity;
import com.alterel.booster.boost.activity.BoostMainActivity;
import com.alterel.booster.clean.activity.CleanMainActivity;
import com.alterel.phone.memory.booster.cleaner.R;

/**
 * 列出权限列表，让用户配置权限
 */

public class PermissionActivity extends BaseActivity2 implements View.OnClickListener {
    public static final int JUMP_TO_CLEAN = 1;
    public static final int JUMP_TO_BOOST = 2;
    public static final int JUMP_TO_STATISTIC = 10;
    private static final String EXTRA_JUMP = "JUMP";
    private static final String EXTRA_OVERLY = "overly";
    private static final String EXTRA_USAGE_STATE = "usageState";
    private View button;
    private View flashView;
    private ObjectAnimator animator;
    private View itemsView;
    private TextView functionList;
    private View subTitle;

    /**
     * False only between a button press and the next onCreate or onNewIntent.
     */
    private boolean pendingJump = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingJump = true;
        setContentView(R.layout.activity_permission);
        initViews();

    }


    /**
     * A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void launch(int jump, Context context) {
        Intent intent = new Intent(context, PermissionActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_JUMP, jump);
        context.startActivity(intent);
    }

    /**
     * Same as launch, with two boolean flags added to the intent.
     */
    public static void launchWithState(int jump, Context context, boolean overly, boolean usageState) {
        Intent intent = new Intent(context, PermissionActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_JUMP, jump);
        intent.putExtra(EXTRA_OVERLY, overly);
        intent.putExtra(EXTRA_USAGE_STATE, usageState);
        context.startActivity(intent);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes handleJump read the jump from this intent instead of the one the
        // activity was created with.
        setIntent(intent);
        pendingJump = true;
        handleJump();
    }

    private void handleJump() {
        Intent intent = getIntent();
        // -1 when no jump was passed, so nothing starts and the activity stays open; a positive
        // value without a case, such as 3, finishes without starting anything.
        int jump = intent.getIntExtra(EXTRA_JUMP, -1);
        switch (jump) {
            case PermissionActivity.JUMP_TO_CLEAN:
                startActivity(CleanMainActivity.newIntent(PermissionActivity.this, 2));
                break;
            case PermissionActivity.JUMP_TO_BOOST:
                startActivity(BoostMainActivity.newIntent(PermissionActivity.this, 2));
                break;
            case PermissionActivity.JUMP_TO_STATISTIC:
                openActivity(StatisticActivity.class);
                break;
        }
        if (jump > 0) {
            finish();
        }
    }

    private void openActivity(Class<? extends Activity> clz) {
        startActivity(new Intent(this, clz));
    }

    @Override
    public void onBackPressed() {
        // When MainActivity is not in the foreground it is started before this screen finishes.
        if (!MainActivity.isForeground) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    private void initViews() {
        button = findViewById(R.id.btn);
        button.setOnClickListener(this);

        flashView = findViewById(R.id.flash);

        // Posted so the button has been measured; before layout its measured width is 0.
        button.post(() -> startFlashAnimation(button.getMeasuredWidth()));


        ((ImageView) findViewById(R.id.center_icon)).setColorFilter(Color.parseColor("#679AFF"));
        itemsView = findViewById(R.id.items);

        functionList = findViewById(R.id.function_list);
        findViewById(R.id.close).setOnClickListener(this);

        subTitle = findViewById(R.id.sub_title);

        setFunctionText();
    }

    private void setFunctionText() {
        functionList.setText("· 使用情况访问权限");
    }

    /**
     * Moves the flash from fully left of the button to fully right of it. Example: a 600 px button
     * and a 100 px flash run from -100 to 700. A repeat count of 3 plays the sweep four times,
     * 6800 ms in all.
     */
    private void startFlashAnimation(int totalW) {
        animator = ObjectAnimator
                .ofFloat(flashView, "translationX", -flashView.getMeasuredWidth(),
                        totalW + flashView.getMeasuredWidth());
        animator.setDuration(1700);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(3);
        animator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pendingJump is false only after the button sent the user to settings; the jump is taken
        // only if usage stats are now readable.
        if (!pendingJump && AppInfoUtils.hasRecentUsageStats()) {
            handleJump();
        }

        if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            animator.cancel();
        }
        // Stops the scheduler set up in requestPermission so it no longer relaunches this screen.
        TaskScheduler.getInstance().cancel();
    }

    @Override
    public void onClick(View v) {
        if (v == button) {
            pendingJump = false;
            requestPermission();
        } else if (v.getId() == R.id.close) {
            onBackPressed();
        }
    }

    private void requestPermission() {
        AppInfoUtils.openUsageSettings(this);
        // The hint is launched 350 ms after the settings screen is opened.
        MainHandler.getHandler().postDelayed(() -> {
            PermissionShowActivity.launch(this, "找到「" + AppApplication.getAppContext().getString(R.string.app_name) + "」并授予权限");
        }, 350);

        // Return to this screen once the usage permission has been granted
        TaskScheduler.getInstance().setTask(new TaskScheduler.ConditionalRunnable() {
            @Override
            public boolean shouldRun() {
                return AppInfoUtils.hasRecentUsageStats();
            }

            @Override
            public void run() {
                // Relaunches with the jump value this screen was opened with, reaching handleJump
                // through onNewIntent when delivered to this instance.
                PermissionActivity.launch(PermissionActivity.this.getIntent()
                        .getIntExtra(EXTRA_JUMP, -1), PermissionActivity.this);
            }
        }).start();
    }
}
