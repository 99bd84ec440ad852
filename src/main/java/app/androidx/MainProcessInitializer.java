package app.androidx;

import android.app.Application;
import android.content.Context;

import com.alterel.booster.MainActivity;
import com.alterel.booster.clean.activity.CleanMainActivity;
import com.alterel.booster.clean.scan.app.AppManager;
import com.alterel.booster.notification.CleanService;
import com.alterel.phone.memory.booster.cleaner.R;
import com.techteam.common.schedule.ScheduleService;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import kotlin.Metadata;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \n2\u00020\u0001:\u0001\nB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u0004\u0018\u00010\u0004J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0002J\u0010\u0010\t\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0015\u00a8\u0006\u000b"}, d2 = {"Lcom/alterel/booster/initialer/MainProcessInitializer;", "Lcom/techteam/common/initialer/DelegateInitializer;", "()V", "getVersionListener", "Lcom/alterel/booster/VersionCircleMonitor$VersionCircleListener;", "initBugly", "", "appContext", "Lcom/techteam/common/DelegateApplication;", "onAppCreate", "Companion", "app_yingyonghuiRelease"})
public final class MainProcessInitializer extends DelegateInitializer {
    private static final java.lang.String TAG = "MainProcessInitializer";
    public static final Companion companion = new Companion();
    
    @android.annotation.SuppressLint(value = {"MissingPermission"})
    @java.lang.Override()
    protected void onAppCreate(@NotNull()
    DelegateApplication appContext) {
        Context context = (Context) appContext;
        ScheduleService.start(context, false, new ScheduleTask());
        VersionMonitor.setListener(getVersionListener());
        VersionMonitor.onLaunch(context);
        VersionMonitor.onActive(context);
        AutoSizeConfig instance = AutoSizeConfig.getInstance();
        UnitsManager manager = instance.getUnitsManager().setSupportDP(false).setSupportSP(false);
        manager.setSupportSubunits(Subunits.MM);
        initBugly(appContext);
        Application application = (Application) appContext;
        ForegroundTracker.init(application);
        AppManager.init(context);
        LauncherModel.init(context);
        ScanResultHolder.getInstance(context);
        ScanStore.getInstance(context);
        AppConfig.init(context);
        NotificationChannels.createChannel(context);
        StorageMonitor.init(context);
        ScreenAndNetworkReceiver.init(context);
        BoostManager.init(context);
        BoostManager.getInstance().start();
        AnalyticsReporter.initAnalytics(application);
        AdsBootstrap.init(application);
        if (!CleanServiceSettings.isDisabled(context)) {
            CleanService.launch(context);
        }
    }
    
    private final void initBugly(DelegateApplication appContext) {
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = false;
        Beta.upgradeCheckPeriod = 60000L;
        Beta.initDelay = 1000L;
        Beta.largeIconId = R.mipmap.ic_cleaner_launcher;
        Beta.smallIconId = R.drawable.ic_upgrade;
        Beta.showInterruptedStrategy = true;
        Beta.enableNotification = true;
        Beta.canShowApkInfo = false;
        Beta.autoDownloadOnWifi = true;
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Beta.canShowUpgradeActs.add(CleanMainActivity.class);
        Context context = (Context) appContext;
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false);
        Bugly.setAppChannel(context, "yingyonghui");
    }
    
    @Nullable()
    public final VersionMonitor.VersionListener getVersionListener() {
        return new VersionMonitor.VersionListener() {
            @Override
            public void onActiveStep(@NotNull Context context, int i) {
                super.onActiveStep(context, i);
            }

            @Override
            public void onFirstLaunch(@NotNull Context context, int i) {
                super.onFirstLaunch(context, i);
            }

            @Override
            public void onLaunchStep(@NotNull Context context, int i) {
                super.onLaunchStep(context, i);
            }

            @Override
            public void onVersionStep(@NotNull Context context, int stepVersion, int currentVersion) {
                super.onVersionStep(context, stepVersion, currentVersion);
                if (stepVersion == currentVersion) {
                    ScheduleService.start(context, true, new ScheduleTask());
                }
            }
        };
    }
    
    public MainProcessInitializer() {
        super(null);
    }
    
    @kotlin.Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"}, d2 = {"Lcom/alterel/booster/initialer/MainProcessInitializer$Companion;", "", "()V", "TAG", "", "app_yingyonghuiRelease"})
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}
