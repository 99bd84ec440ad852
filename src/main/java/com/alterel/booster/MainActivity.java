package com.alterel.booster;

import androidx.annotation.NonNull;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.androidx.BaseActivity2;
import app.androidx.CleanMainView;
import app.androidx.CustomDialog;
import app.androidx.EnterStatistics;
import app.androidx.StatEvents;
import app.androidx.MemoryUsageMonitor;
import app.androidx.AppInfoUtils;
import app.androidx.FileSizeFormatter;
import app.androidx.MainHandler;
import app.androidx.DisplayUtils;
import app.androidx.Prefs;
import app.androidx.StorageFormatter;
import app.androidx.AnalyticsReporter;
import app.androidx.WaterWaveAnimator;
import app.androidx.AdConfig;
import app.androidx.CleanResult;
import app.androidx.AppUtils;
import app.androidx.KeepAnnotation;
import app.androidx.PermissionRequest2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.ralrobex.wechat.ui.WxScanMainActivity;
import com.alterel.booster.appmanager.activity.AppManagerActivity;
import com.alterel.booster.boost.activity.BoostDoneActivity;
import com.alterel.booster.clean.activity.CleanMainActivity;
import com.alterel.booster.clean.activity.SettingActivity;
import com.alterel.booster.widget.progress.WaveProgressView;
import com.alterel.phone.memory.booster.cleaner.R;
import com.ixvevio.cmm.adplugin.clean.CleanActivity;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

@KeepAnnotation
public class MainActivity extends BaseActivity2 implements CleanMainView, AppUtils.CleanResultListener {

    private static final String TAG = "MainActivity";
    public static boolean isForeground = false;

    private static int lastRamPercent = 0;
    private static final long CLEAN_TIP_INTERVAL_MS = 60 * 60 * 1000L;
    private static Random random = new Random();

    private WaterWaveAnimator waveController;

    private MemoryUsageMonitor memoryInfo;
    private long totalStorage;

    private WaveProgressView progressView;
    private long lastAutoCleanTime;
    private EnterStatistics boostHelper;
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isForeground = true;

        setContentView(R.layout.activity_main);

        initViews();

        memoryInfo = new MemoryUsageMonitor();

        AdConfig.getInstance().register(this);

        AppInfoUtils.showPermissionIfNeeded(this, 2);
    }

    private void refreshUsage() {
        memoryInfo.refresh();
        totalStorage = memoryInfo.getTotal();
        if (totalStorage <= 0) {
            // Fallback total, in bytes, used when the monitor reports none. The same constant is
            // in launchBoostDone, so keep the two equal.
            totalStorage = 8017338368L;
        }
        String totalFormatter = StorageFormatter.format(totalStorage, 1000);
        int ramProcess = getRamPercent();

        // This can show the dialog at most once per install, because showBoostDialog checks a
        // stored flag.
        if (ramProcess > 50) {
            showBoostDialog(true);
        }

        double formatRam = ramProcess * 1.0 / 100;
        // For example, 80% of 8017338368 gives 6413870694 bytes.
        long curRam = (long) (formatRam * totalStorage);
        String curRamStr = FileSizeFormatter.formatSize(curRam).toDisplayString();
        progressView.setStorageText(curRamStr + " / " + totalFormatter + "总量");
        // The water level takes a 0..1 fraction.
        waveController.setWaterLevel(ramProcess / 100f);

    }

    /**
     * The percentage is random and not measured. The high band is 71..92 and the low band is
     * 26..47. With no stored "home_ram_clean" time (-1), the high band is used.
     */
    public static int getRamPercent() {
        int tem;
        long curTime = Prefs.getInstance().getLong("home_ram_clean", -1L);
        // 距上次清理超过2小时显示高占用，否则显示低占用；生成的数值保留2分钟
        if (System.currentTimeMillis() - curTime > 1000 * 60 * 60 * 2) {
            long save = Prefs.getInstance().getLong("home_ram_clean_top", -1L);
            // A value left over from the other band is never reused: below 70 forces a new high
            // value, and above 50 forces a new low one. lastRamPercent is static, so after a
            // process restart it is 0 and a new value is drawn.
            if (MainActivity.lastRamPercent == 0 || System.currentTimeMillis() - save > 2 * 1000 * 60 || MainActivity.lastRamPercent < 70) {
                tem = random.nextInt(22) + 71;
                MainActivity.lastRamPercent = tem;
                Prefs.getInstance().putLong("home_ram_clean_top", System.currentTimeMillis());
            } else {
                tem = MainActivity.lastRamPercent;
            }
        } else {
            long save = Prefs.getInstance().getLong("home_ram_clean_low", -1L);
            if (MainActivity.lastRamPercent == 0 || System.currentTimeMillis() - save > 2 * 1000 * 60 || MainActivity.lastRamPercent > 50) {
                tem = random.nextInt(22) + 26;
                MainActivity.lastRamPercent = tem;
                Prefs.getInstance().putLong("home_ram_clean_low", System.currentTimeMillis());
            } else {
                tem = MainActivity.lastRamPercent;
            }
        }
        return tem;
    }

    private void initViews() {
        // Matched by EventBus.getDefault().unregister(this) in onDestroy, so keep the two together.
        EventBus.getDefault().register(this);
        // -1 when never stored, so the tip check passes on first launch.
        lastAutoCleanTime = Prefs.getInstance().getLong("is_auto_clean_tip", -1L);

        AnalyticsReporter.reportEvent("firstpage_enter");

        progressView = findViewById(R.id.main_progressView);
        waveController = new WaterWaveAnimator(progressView);
        progressView.setOnClickListener(v -> launchBoostDone(MainActivity.this));

        boostHelper = new EnterStatistics(this,this);

        findViewById(R.id.main_phone_boost).setOnClickListener(v -> launchBoostDone(MainActivity.this));

        findViewById(R.id.main_junk_files).setOnClickListener(v -> PermissionRequest2.with(MainActivity.this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new PermissionRequest2.Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Resets the tip timer before the cleaner opens.
                        onBoostCompleted();
                        startActivityOf(CleanMainActivity.class);
                    }
                })
                .request());

        findViewById(R.id.main_deep_clean).setOnClickListener(v -> PermissionRequest2.with(MainActivity.this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new PermissionRequest2.Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        onBoostCompleted();
                        Intent intent = new Intent(MainActivity.this, CleanMainActivity.class);
                        intent.putExtra("isDeepMode", true);
                        startActivity(intent);
                    }
                })
                .request());

        findViewById(R.id.main_app_manager).setOnClickListener(v -> {
            startActivity(AppManagerActivity.newIntent(MainActivity.this));
        });

        findViewById(R.id.main_app_setting).setOnClickListener(v -> {
            startActivity(SettingActivity.createIntent(MainActivity.this));
        });

        findViewById(R.id.main_wechat_files).setOnClickListener(view -> {
            PermissionRequest2.with(MainActivity.this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new PermissionRequest2.Action() {
                @Override
                public void onAction(List<String> permissions) {
                    Intent intent = new Intent(MainActivity.this, WxScanMainActivity.class);
                    // The flag adds NEW_TASK to this launch from an activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            }).request();
        });

        // 上次自动清理时间的间隔超过1小时
        if (shouldShowCleanTip()) {
            boostHelper.start();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatEvents event) {
        onCleanEvent();
    }


    private void onCleanEvent() {
    }

    /**
     * Uses binary units: GB with 2 decimals, MB with 1, KB truncated. For example, 1572864 gives
     * "1.5MB". String.format uses the default locale, so the decimal separator can be a comma.
     */
    private String getFormattedSize() {
        long sizeInBytes = StatEvents.getTotalSize();
        String result = String.valueOf((int) sizeInBytes);
        String dimen = "B";
        if (sizeInBytes >= (1024 * 1024 * 1024)) {
            result = String.format("%.2f", sizeInBytes / (1024.f * 1024 * 1024));
            dimen = "GB";
        } else if (sizeInBytes >= 1024 * 1024) {
            result = String.format("%.1f", sizeInBytes / (1024.f * 1024));
            dimen = "MB";
        } else if (sizeInBytes >= 1024) {
            result = String.valueOf((int) (sizeInBytes / 1024f));
            dimen = "KB";
        }
        return result + dimen;
    }

    private boolean shouldShowCleanTip() {
        long currentTime = System.currentTimeMillis();
        return currentTime - lastAutoCleanTime > CLEAN_TIP_INTERVAL_MS;
    }

    private void showBoostDialog(boolean isLeftToRight) {
        // 弹出加速浮窗
        if (!Prefs.getInstance().getBoolean("is_first_show_dialog", false)) {
            Prefs.getInstance().putBoolean("is_first_show_dialog", true);
            dialog = new CustomDialog.Builder(this)
                    .setCancelable(false)
                    .setLayout(R.layout.dialog_content)
                    .setWidth(DisplayUtils.getScreenWidth(getApplicationContext()) - DisplayUtils.dpToPx(this, 56.0F))
                    .setOnClick(R.id.boost, v -> {
                        // Both buttons dismiss the dialog before reporting. The boost button then
                        // opens the done screen.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        AnalyticsReporter.reportEvent("jiasu_pop_yes");

                        MainActivity.launchBoostDone(MainActivity.this);

                    })
                    .setOnClick(R.id.close, v -> {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        AnalyticsReporter.reportEvent("jiasu_pop_close");
                    })
                    .create();

            if (dialog != null && !dialog.isShowing()) {
                dialog.show();

                AnalyticsReporter.reportEvent("jiasu_pop");

            }
        }
    }


    private void openStorageSettings() {
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        if (AppInfoUtils.canResolveIntent(getApplicationContext(), intent)) {
            startActivityForResult(intent, 20);
            AnalyticsReporter.reportEvent("chucun_enter");
        } else {
            requestPermissionsThenClean();
            AnalyticsReporter.reportEvent("chucun_error");
        }
    }

    private void requestPermissionsThenClean() {
        PermissionRequest2.with(MainActivity.this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new PermissionRequest2.Action() {

            @Override
            public void onAction(List<String> permissions) {
                startActivity(CleanMainActivity.newIntent(MainActivity.this, 2));
            }
        }).request();
    }

    /**
     * 直接进入加速完成界面，并带上估算的可清理内存大小（KB）
     */
    public static void launchBoostDone(@NonNull Context context) {
        MemoryUsageMonitor memoryUsageMonitor = new MemoryUsageMonitor();
        memoryUsageMonitor.refresh();
        long totalStorage = memoryUsageMonitor.getTotal();
        if (totalStorage <= 0) {
            totalStorage = 8017338368L;
        }

        Intent launchIntent = new Intent(context, BoostDoneActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // This call can draw a new random value and update its stored timestamps.
        int ramPercent = getRamPercent();
        if (ramPercent > 70) {
            ramPercent -= 40;
            // The value is reported in KB after taking 40 points off. For example, 80 becomes 40:
            // 0.4 × 8017338368 = 3206935347 bytes, divided by 1024 gives 3131772. At 70 or below,
            // 0 is sent.
            long l = (long) (ramPercent * 1.0 / 100 * totalStorage) / 1024;
            launchIntent.putExtra("cleanStorage", l);
        } else {
            launchIntent.putExtra("cleanStorage", 0L);
        }


        context.startActivity(launchIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wave starts first, and refreshUsage then sets its level from a new percentage.
        waveController.startAnimation();
        refreshUsage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        waveController.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isForeground = false;
        EventBus.getDefault().unregister(this);
    }

    private void onBoostCompleted() {
        // Stored so the auto-clean tip is held back for CLEAN_TIP_INTERVAL_MS (1 hour).
        lastAutoCleanTime = System.currentTimeMillis();
        Prefs.getInstance().putLong("is_auto_clean_tip", lastAutoCleanTime);
        boostHelper.stop();
    }


    private void startActivityOf(Class<? extends Activity> cls) {
        startActivity(new Intent(MainActivity.this, cls));
    }


    @Override
    public void showCleanAd(CleanResult results) {
        MainHandler.getHandler().postDelayed(() -> {
            // Skips the launch if the activity is already finishing when the runnable runs.
            if (!isFinishing()) {
                CleanActivity.launchWithResult(MainActivity.this, results);
            }}, 250);

    }

    @Override
    public void setProgress(float progress) {

    }


    @Override
    public void expandGroup(int position) {

    }

    @Override
    public void onCleanStart() {

    }

    @Override
    public void notifyAdapterChanged() {

    }

    @Override
    public void onCleanStopped() {

    }

    @Override
    public void onDetailsHidden() {

    }

    @Override
    public String getSizeText() {
        // Returns null, so callers of these two getters must handle null.
        return null;
    }

    @Override
    public String getUnitText() {
        return null;
    }

    @Override
    public int getAutoCleanMode() {
        return 0;
    }

    @Override
    public void onCleanFinish() {

    }
}
