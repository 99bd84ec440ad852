/*
 * Shows a short hint over the usage settings with the content extra, closing on any touch, on
 * back, after six seconds, or when it returns to the foreground a second time.
 */
package com.alterel.booster.permission;

import app.androidx.BaseActivity3;
import app.androidx.MainHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

/**
 * 打开使用情况访问设置后显示的提示页，触摸、返回或六秒后关闭
 */

public class PermissionShowActivity extends BaseActivity3 {
    Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            // Skipped when the screen is already finishing, for example after a touch closed it.
            if (!isFinishing()) {
                onBackPressed();
            }
        }
    };
    boolean resumed = false;

    public static void launch(Activity context, String content) {
        Intent intent = new Intent(context, PermissionShowActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
        // Zero animations make the hint appear without a transition.
        context.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usage_permission);
        ((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionShowActivity.this.onBackPressed();
            }
        });

        MainHandler.getHandler().postDelayed(dismissTask, 6 * 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume only sets the flag; any later resume, such as coming back from the
        // screen beneath, closes the hint.
        if (resumed && !isFinishing()) {
            onBackPressed();
        }
        resumed = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Any touch finishes at once without an exit animation; the event is still dispatched
        // afterwards.
        finish();
        overridePendingTransition(0, 0);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending six second close so it does not run after the activity is destroyed.
        MainHandler.getHandler().removeCallbacks(dismissTask);
    }
}
