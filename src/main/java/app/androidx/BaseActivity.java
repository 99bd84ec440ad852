/*
 * Base for screens: onCreate applies a translucent window and status bar setup, then runs initAll,
 * which inflates getLayoutId() and calls the subclass hooks initData and initListener in that
 * order. Runnables posted through post, postDelayed and postAtTime go to one main-thread Handler
 * tagged with this activity's token, and onDestroy drops them. Launches pass through shouldLaunch,
 * which blocks the same target within 500 ms. startIntentForResult keeps at most one pending
 * ResultCallback, which onActivityResult matches by a random request code.
 */
package app.androidx;

import androidx.annotation.Nullable;
import com.alterel.phone.memory.booster.cleaner.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.util.Random;

@SuppressWarnings({"unused"})
public abstract class BaseActivity extends BaseActivity3{

    // Static, so every BaseActivity shares it; only the token keeps one instance's messages apart
    // from another's.
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());
    // Boxed hash code used as the Handler token, so removeCallbacksAndMessages(token) in onDestroy
    // clears only what this instance posted.
    public final Object token = hashCode();
    // Uptime in ms of the last launch attempt seen by shouldLaunch; it is updated even when that
    // attempt is blocked.
    private long lastLaunchTime;
    private String lastActivityName;
    private ResultCallback resultCallback;
    // Random code from the last startIntentForResult, compared against incoming results in
    // onActivityResult.
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersiveHelper.setTranslucent(this, (View) null);

        ImmersiveHelper.setupStatusBar(this);

        initAll();
    }

    /**
     * 初始化全部
     */
    protected void initAll() {
        initLayout();
        initData();
        initListener();
    }

    /**
     * 初始化布局
     */
    protected void initLayout() {
        // A layout id of 0 or less skips setContentView and the root click binding, leaving the
        // subclass to set its own content.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            bindBackClick();
        }
    }

    /**
     * 点击根视图时隐藏软键盘
     */
    protected void bindBackClick() {
        // Clicks that reach the content root, that is, land on no clickable child, close the soft
        // keyboard.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
            }
        });
    }

    public BaseActivity self() {
        return this;
    }

    @Override
    public void finish() {
        hideKeyboard();
        super.finish();
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听
     */
    public abstract void initListener();

    public abstract int getLayoutId();

    /**
     * 提交任务
     */
    public final boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    /**
     * 定时提交任务
     */
    public final boolean postDelayed(Runnable r, long delayMillis) {
        // Negative delays are clamped so the target time never lies before now.
        if (delayMillis < 0) delayMillis = 0;
        // The delay becomes an absolute uptime; e.g. 300 ms at uptime 10000 posts at 10300.
        return postAtTime(r, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * 指定时间提交任务
     */
    public final boolean postAtTime(Runnable r, long uptimeMillis) {
        return mainHandler.postAtTime(r, token, uptimeMillis);
    }

    @Override
    public void onDestroy() {
        // Removed before super so no queued Runnable of this instance runs after it is destroyed.
        mainHandler.removeCallbacksAndMessages(token);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is stored after super so later getIntent calls return it rather than the
        // one that created the activity.
        super.onNewIntent(intent);
        // 更新intent
        setIntent(intent);
    }

    /**
     * @return 获取当前Activity的根视图
     * findViewById(android.R.id.content)
     */
    @SuppressWarnings("WeakerAccess")
    public ViewGroup getContentView() {
        return (ViewGroup) findViewById(android.R.id.content);
    }

    public void startClass(Class<? extends Activity> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startClassAndFinish(Class<? extends Activity> clz) {
        startIntentAndFinish(new Intent(this, clz));
    }

    public void startIntentAndFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    public void startClassForResult(Class<? extends Activity> clz, ResultCallback callback) {
        startIntentForResult(new Intent(this, clz), null, callback);
    }

    public void startIntentForResult(Intent intent, ResultCallback callback) {
        startIntentForResult(intent, null, callback);
    }

    public void startIntentForResult(Intent intent, @Nullable Bundle savedInstanceState, ResultCallback callback) {
        // A second request while a callback is still pending, or a blocked repeat launch, is
        // dropped without any notice to the caller.
        if (resultCallback == null && shouldLaunch(intent)) {
            resultCallback = callback;
            // nextInt(255) gives a code from 0 to 254.
            requestCode = new Random().nextInt(255);
            // 隐藏软键盘
            hideKeyboard();
            // Calls super directly. The overridden startActivityForResult would run shouldLaunch
            // again, and since the check above just stored this target and time, that second check
            // would block this launch.
            super.startActivityForResult(intent, requestCode, savedInstanceState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a result carrying the stored code reaches the callback. The callback is then
        // cleared so a new request can start.
        if (resultCallback != null && this.requestCode == requestCode) {
            resultCallback.onResult(resultCode, data);
            resultCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle savedInstanceState) {
        if (shouldLaunch(intent)) {
            // 隐藏软键盘
            hideKeyboard();
            super.startActivityForResult(intent, requestCode, savedInstanceState);
        }
    }

    /**
     * App的启动拦截
     * 按类名或 Action 判断，500 毫秒内不重复启动同一页面
     */
    @SuppressWarnings("WeakerAccess")
    protected boolean shouldLaunch(Intent intent) {
        String activityName;
        if (intent.getComponent() != null) {
            activityName = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            activityName = intent.getAction();
        } else {
            // Intents with neither a component nor an action are never throttled.
            return true;
        }

        // Launch is allowed if the target differs or the previous attempt is over 500 ms old; e.g.
        // the same class at 1000 then 1300 gives 1000 < 800, false, so it is blocked.
        boolean b = !activityName.equals(lastActivityName) || lastLaunchTime < SystemClock.uptimeMillis() - 500;
        lastActivityName = activityName;
        lastLaunchTime = SystemClock.uptimeMillis();
        return b;
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        View view = getCurrentFocus();
        if (view != null) {
            // 得到InputMethodManager的实例
            final InputMethodManager imm = ( InputMethodManager ) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 回调接口定义
     */
    public interface ResultCallback {
        /**
         * i receives the result code passed to onActivityResult.
         */
        void onResult(int i, @Nullable Intent intent);
    }

}
