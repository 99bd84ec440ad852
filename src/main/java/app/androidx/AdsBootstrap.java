/*
 * Sets up the app's ad, analytics and startup hooks in one static call that takes the Application.
 * AdConfig gets a loader factory for each of five slots. Analytics gets banner and full-screen
 * options on the shared unit ids. AdInitializer gets an image loader, an event tracker, four slot
 * configs and this app's identity. AppStateChecker gets the splash layout and callbacks that start
 * the cleaning and keep-alive services, and a StateHandler is attached only after that init. On a
 * first activation the same AdRule is stored for six slot names.
 */
package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alterel.phone.memory.booster.cleaner.R;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.util.SparseArray;
import android.widget.ImageView;

import com.alterel.booster.AppApplication;
import com.alterel.booster.WelcomActivity;
import com.alterel.booster.notification.CleanService;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixvevio.cmm.adplugin.clean.BaseAppInfo;

import java.util.Map;
import java.util.Random;


public final class AdsBootstrap {
    private static final String logTag = "Ads_loaders";
    private static Random random = new Random();
    /**
     * Call once with the Application before any slot is used. bannerWidth is the cached screen
     * width minus 48dp, passed back through pxToDp; the Analytics banner and the locker slot share
     * it. The rule seeding at the end reads VersionMonitor.isFirstActive, which is only true once
     * VersionMonitor.onActive has run in this process, so onActive must be called before init for
     * first-run rules to be written.
     */
    public static void init(@NonNull Application application) {
        // 初始化广告框架
        final int bannerWidth = ScreenUtils.pxToDp(application, ScreenUtils.getScreenWidthCached(application) - ScreenUtils.dpToPx(application, 48));
        ScreenUtils.pxToDp(application, ScreenUtils.getScreenWidthCached(application) - ScreenUtils.dpToPx(application, 56));

        // Registers the ad loader for each slot.
        AdConfig.getInstance().init(application, new AdConfig.Builder()
                .setPlatform(new AdConfig.PlatformInfo(AdKeys.getAppId(),
                        application.getString(R.string.app_name)).setDebug(false).setMultiProcess(false))
                .setEnabled(true)
                .setNetworkTypes(new int[]{-1})
                .setTestMode(false))
                .register(AdSlots.BOOST_BANNER, new AdProvider.AdProviderFactory<AdController>() {
                    @Override
                    public AdController create() {
                        // Each factory call builds a fresh controller, and the string becomes the
                        // controller's name in BaseAdController; the five names differ per slot,
                        // the splash one being "splsh".
                        return new BoostBannerAdLoader("boost_banner");
                    }
                })
                .register(AdSlots.BOOST_FULL, new AdProvider.AdProviderFactory<AdController>() {
                    @Override
                    public AdController create() {
                        return new BoostFullAdLoader("boost_full");
                    }
                })
                .register(AdSlots.CLEAN_BANNER, new AdProvider.AdProviderFactory<AdController>() {
                    @Override
                    public AdController create() {
                        return new CleanBannerAdLoader("clean_banner");
                    }
                })
                .register(AdSlots.CLEAN_FULL, new AdProvider.AdProviderFactory<AdController>() {
                    @Override
                    public AdController create() {
                        return new CleanFullAdLoader("clean_full");
                    }
                })
                .register(AdSlots.SPLASH, new AdProvider.AdProviderFactory<AdController>() {
                    @Override
                    public AdController create() {
                        return new SplashAdLoader("splsh");
                    }
                });

        // The tracker routes named events with optional parameters to AnalyticsReporter and caught
        // errors to CrashReport. The same pairing is built twice more below for AdInitializer and
        // AppStateChecker. Both loaders use the shared unit ids, and their conditions return true,
        // so nothing here gates them.
        Analytics.init(new Analytics.Builder(application, new EventTracker() {
            @Override
            public void onEvent(@NonNull String s, @Nullable Map<String, String> map) {
                AnalyticsReporter.reportEventWithParams(s, map);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                CrashReport.postCatchedException(throwable);
            }
        })
                .setBannerLoader(new AdLoaderOptions(application)
                        .setSlot(AdSlots.EXTRA_BANNER)
                        .setRequestParam(new TTBannerParam(AdSlots.EXTRA_BANNER, AdUnitIds.INSTANCE.getSharedBannerId(), bannerWidth))
                        .setCondition(() -> true))
                .setFullScreenLoader(new AdLoaderOptions(application)
                        .setSlot(AdSlots.EXTRA_FULL)
                        .setRequestParam(new TTFullScreenParam(AdSlots.EXTRA_FULL, AdUnitIds.INSTANCE.getSharedFullId()))
                        .setCondition(() -> true))
                .setDebug(false));

        // Describes this app to AdInitializer: app name, launcher icon, package name and the
        // Application subclass name, which is used both as the class name and as the class half of
        // the ComponentName.
        BaseAppInfo appInfo = new BaseAppInfo();
        appInfo.setTitle(application.getString(R.string.app_name));
        appInfo.setIcon(application.getResources().getDrawable(com.alterel.phone.memory.booster.cleaner.R.mipmap.ic_cleaner_launcher));
        appInfo.setPackName(application.getPackageName());
        appInfo.setmClzName(application.getApplicationInfo().className);
        appInfo.setComponentName(new ComponentName(application.getApplicationInfo().packageName, application.getApplicationInfo().className));
        // Images are loaded through ImageFetcher bound to the Application, not an Activity, so a
        // request is not tied to any screen's lifecycle.
        AdInitializer.init(new AdInitializer.Builder(application, new AdInitializer.ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, Object o, int width) {
                // A null source falls back to the launcher icon so the view still shows an image,
                // resized to the same width a real source would get.
                if (o == null) {
                    ImageFetcher.with(application).load(com.alterel.phone.memory.booster.cleaner.R.mipmap.ic_cleaner_launcher)
                            .resize(width)
                            .into(imageView);
                } else {
                    ImageFetcher.with(application).load(o).resize(width).into(imageView);
                }
            }

            @Override
            public void loadImage(ImageView img, int imgId) {
                // The resource-id overload decodes as a bitmap and applies no resize, unlike the
                // overload above.
                ImageFetcher.with(application).asBitmap().load(imgId).into(img);
            }
        })
                .setCacheDays(2)
                .setDebug(false)
                .setLogEnabled(false)
                .setEventTracker(new EventTracker() {
                    @Override
                    public void onEvent(@NonNull String s, @Nullable Map<String, String> map) {
                        AnalyticsReporter.reportEventWithParams(s, map);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        CrashReport.postCatchedException(throwable);
                    }
                })
                .setBatteryConfig(new AdSlotConfig(application, AdSlots.BATTERY, new AdCreator() {
                    @Override
                    @NonNull
                    public AdRequestParam createAd(SparseArray<Object> sparseArray) {
                        // The battery slot always uses its own full-screen id and never the shared
                        // one; its condition returns false.
                        return new TTFullScreenParam(AdSlots.BATTERY, AdKeys.getBatteryFullId());
                    }
                }, new Condition() {
                    @Override
                    public boolean isSatisfied() {
                        return false;
                    }
                }))
                .setHomeConfig(new AdSlotConfig(application, AdSlots.HOME, new AdCreator() {
                    @Override
                    @NonNull
                    public AdRequestParam createAd(SparseArray<Object> sparseArray) {
                        // With shared ids switched on, the home slot uses the shared full-screen
                        // id; otherwise it uses the home-specific id. The condition below returns
                        // false.
                        if (AdUnitIds.INSTANCE.useSharedIds()) {
                            return new TTFullScreenParam(AdSlots.HOME, AdUnitIds.INSTANCE.getSharedFullId());
                        } else {
                            return new TTFullScreenParam(AdSlots.HOME, AdUnitIds.INSTANCE.getHomeFullId());
                        }
                    }
                }, new Condition() {
                    @Override
                    public boolean isSatisfied() {
                        return false;
                    }
                }))
                .setScreenConfig(new AdSlotConfig(application, AdSlots.SCREEN, new AdCreator() {
                    @Override
                    @NonNull
                    public AdRequestParam createAd(SparseArray<Object> sparseArray) {
                        // Same choice as the home slot: shared full-screen id or the
                        // screen-specific id, with a condition that returns false.
                        if (AdUnitIds.INSTANCE.useSharedIds()) {
                            return new TTFullScreenParam(AdSlots.SCREEN, AdUnitIds.INSTANCE.getSharedFullId());
                        } else {
                            return new TTFullScreenParam(AdSlots.SCREEN, AdUnitIds.INSTANCE.getScreenFullId());
                        }
                    }
                }, new Condition() {
                    @Override
                    public boolean isSatisfied() {
                        return false;
                    }
                }))
                .setLockerConfig(new AdSlotConfig(application, AdSlots.LOCKER, new AdCreator() {
                    @Override
                    @NonNull
                    public AdRequestParam createAd(SparseArray<Object> sparseArray) {
                        AdRequestParam adRequestParam;
                        // The Android version picks the format and the shared flag only picks the
                        // banner id. For example, API 26 with shared ids gives a banner on the
                        // shared banner id, while API 25 gets a feed-express request on the locker
                        // feed id whichever way the flag is set. Both formats use bannerWidth.
                        if (AdUnitIds.INSTANCE.useSharedIds()) {
                            if (isOreoOrLater()) {
                                adRequestParam = new TTBannerParam(AdSlots.LOCKER, AdUnitIds.INSTANCE.getSharedBannerId(), bannerWidth);
                            } else {
                                adRequestParam = new TTFeedExpressParam(AdSlots.LOCKER, AdUnitIds.INSTANCE.getLockerFeedId(), bannerWidth);
                            }
                        } else {
                            if (isOreoOrLater()) {
                                adRequestParam = new TTBannerParam(AdSlots.LOCKER, AdUnitIds.INSTANCE.getLockerBannerId(), bannerWidth);
                            } else {
                                adRequestParam = new TTFeedExpressParam(AdSlots.LOCKER, AdUnitIds.INSTANCE.getLockerFeedId(), bannerWidth);
                            }
                        }

                        return adRequestParam;
                    }
                }, new Condition() {
                    @Override
                    public boolean isSatisfied() {
                        return false;
                    }
                }))
                .setAppInfo(appInfo));

        // The callbacks run in this order: onInit sets up the keep-alive manager, shortcut and
        // auto cleaner; onStart launches the cleaning work; onFinish does nothing.
        AppStateChecker.init(new AppStateChecker.Builder(com.alterel.phone.memory.booster.cleaner.R.layout.splash_layout,
                new AppStateCallback() {
                    @Override
                    public void onInit() {
                        // The keep-alive manager is initialised here, but it is only started in
                        // onStart. The "settingInit" event is reported after the three setup
                        // steps.
                        KeepAliveManager.INSTANCE.init(application.getApplicationContext());
                        addLauncherShortcut();
                        AutoCleaner.getInstance().prepare();
                        AnalyticsReporter.reportEvent("settingInit");
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onStart() {
                        // The service launch and auto-cleaner start sit outside the try block, so
                        // an exception there propagates. Only the component hiding and the
                        // keep-alive start are caught and sent to CrashReport. If hideComponent
                        // throws, KeepAliveManager.start is skipped.
                        CleanService.launch(application.getApplicationContext());
                        AutoCleaner.getInstance().start(application, true);
                        try {
                            ComponentUtils.hideComponent("com.alterel.phone.memory.booster.cleaner.activity.test", application.getApplicationContext());
                            KeepAliveManager.INSTANCE.start(application.getApplicationContext());
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                        }
                    }
                },
                new EventTracker() {
                    @Override
                    public void onEvent(@NonNull String s, @Nullable Map<String, String> map) {
                        AnalyticsReporter.reportEventWithParams(s, map);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        CrashReport.postCatchedException(throwable);
                    }
                }));

        // This must follow AppStateChecker.init, because getInstance and its options come from
        // that call. The handler is built from the options just stored.
        AppStateChecker.getInstance().setHandler(new StateHandler(AppStateChecker.getInstance().getOptions()));

        if (VersionMonitor.isFirstActive()) {
            // Each of the six string keys gets an identical AdRule. These keys are names, separate
            // from the integer AdSlots values used above.
            AdRuleManager.getInstance().setRule("home", new AdRule(6, 1 * 60, 45, false));
            AdRuleManager.getInstance().setRule("screen", new AdRule(6, 1 * 60, 45, false));
            AdRuleManager.getInstance().setRule("battery", new AdRule(6, 1 * 60, 45, false));
            AdRuleManager.getInstance().setRule("locker", new AdRule(6, 1 * 60, 45, false));
            AdRuleManager.getInstance().setRule("home_fun", new AdRule(6, 1 * 60, 45, false));
            AdRuleManager.getInstance().setRule("home_fun_full", new AdRule(6, 1 * 60, 45, false));
        }
    }

    /**
     * True on API 26 and above; the locker slot uses it to choose banner over feed-express.
     */
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Asks the launcher for a home-screen shortcut through the legacy INSTALL_SHORTCUT broadcast.
     * The broadcast carries the app name, the round launcher icon and a launch intent built by
     * WelcomActivity. The "duplicate" extra set to false asks the launcher not to add a second
     * copy. It relies on AppApplication.getAppContext being set.
     */
    public static void addLauncherShortcut() {
        Intent intent = WelcomActivity.newLauncherIntent(AppApplication.getAppContext());
        // NEW_TASK is needed because the launcher starts this intent from outside any activity
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent i =
                new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        i.putExtra(Intent.EXTRA_SHORTCUT_NAME, AppApplication.getAppContext().getString(R.string.app_name));
        i.putExtra("duplicate", false);
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(
                AppApplication.getAppContext(), com.alterel.phone.memory.booster.cleaner.R.mipmap.ic_cleaner_launcher_round);
        i.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        i.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        AppApplication.getAppContext().sendBroadcast(i);
    }

}
