/*
 * Reports analytics events to the Umeng SDK and turns ad and app events posted on the default
 * EventBus into parameterised reports. initAnalytics configures UMConfigure and then builds an
 * instance whose constructor registers it on EventBus, so it must run before any of the subscriber
 * methods can receive events; each call creates and registers another instance. Every subscriber
 * runs on the main thread, builds a map of string parameters and passes it through
 * reportEventWithParams, which picks the MobclickAgent overload. The install handler also starts
 * CleanService and posts a delayed check that runs AutoCleaner if the app has become enabled by
 * then.
 */
package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alterel.booster.AppApplication;
import com.alterel.booster.notification.CleanService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import github.ixvevio.base.ntp.TimeProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;


public final class AnalyticsReporter
{
    /**
     * Delay of 30,000 ms between a fresh install and the cleanTask check in onAppInstall.
     */
    private static final int DELAY_MILLIS = 30 * 1000;

    /**
     * Public event ids are passed to MobclickAgent exactly as written, so changing a value changes
     * the id under which the event is recorded.
     */
    public static final String EVENT_FIRST_WALLPAPER_GUIDE = "app_fist_wallpaper_guide";
    public static final String EVENT_FIRST_WALLPAPER_SET = "app_first_wallpaper_set";

    public static final String EVENT_UNINSTALL_WALLPAPER_SET = "app_uninstall_wallpaper_set";
    public static final String EVENT_UNINSTALL_WALLPAPER_GUIDE = "app_uninstall_wallpaper_guide";

    public static final String EVENT_RAW_REQUEST = "raw_request";
    public static final String EVENT_RAW_SUC = "raw_suc";
    public static final String EVENT_RAW_SUC_AD = "raw_suc_ad";

    public static final String EVENT_WIDGET_DELETE = "widget_delete";
    public static final String EVENT_WIDGET_CREATE = "widget_create";
    public static final String EVENT_WIDGET_CLICK= "widget_click";
    public static final String EVENT_WIDGET_REQUEST = "widget_request";

    public static final String EVENT_SYNC_PROCESS_CREATE = "sync_process_create";
    public static final String EVENT_HANDLER_PENDING_TEST = "handler_pending_test";
    public static final String EVENT_HANDLER_TEST_SUC = "handler_test_suc";
    public static final String EVENT_HANDLER_THREAD_SUC = "handler_thread_suc";
    public static final String EVENT_HANDLER_TIMER_SUC = "handler_timer_suc";

    /**
     * Parameter keys shared by the ad subscribers: value holds the slot label, type the label plus
     * error text, now and install the formatted dates.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_VALUE = "value";

    private static final String KEY_NOW = "now";
    private static final String KEY_INSTALL = "install";

    /**
     * Event ids used only by this class's own subscribers.
     */
    private static final String EVENT_AD_FAILED = "failed";
    private static final String EVENT_AD_SHOW = "show";
    private static final String EVENT_AD_LOADED = "loaded";
    private static final String EVENT_AD_REQUEST = "request";
    private static final String EVENT_AD_CLICK = "click";
    private static final String EVENT_SETTING_SHOW = "settingShow";

    public static void initAnalytics(Context context)
    {
        String key = AppConfig.getUmengKey();
        // Channel label, device type argument 1 and an empty push secret are passed as fixed
        // values; the app key comes from AppConfig.
        UMConfigure.init(context, key, "yingyonghui", 1, "");
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);

        UMConfigure.setProcessEvent(true);
        // AUTO mode lets the SDK record activity pages itself, with no manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // The instance is not stored; the EventBus registration is what keeps it reachable and
        // receiving events.
        new AnalyticsReporter();
    }

    @SuppressLint("CheckResult")
    private AnalyticsReporter()
    {
        EventBus bus = EventBus.getDefault();
        // EventBus rejects registration of a class without @Subscribe methods, so at least one
        // subscriber must remain here.
        bus.register(this);
    }

    public static void reportEvent(String eventId)
    {
        // Null params route to the parameterless onEvent overload.
        reportEventWithParams(eventId, null);
    }

    public static void reportEventWithParam(@NonNull String eventId, @NonNull final String key, @NonNull final String value)
    {
        // Double-brace initialisation creates an anonymous HashMap subclass holding the single
        // key/value pair; being in a static method, it captures no outer instance.
        reportEventWithParams(eventId, new HashMap<String, String>()
        {
            {
                put(key, value);
            }
        });
    }

    public static void reportEventWithParams(String eventId, @Nullable Map<String, String> params)
    {
        // An empty map is treated like null, so no empty parameter map is ever sent.
        if (params == null || params.isEmpty())
        {
            // Uses the application context, so callers need no Context of their own.
            MobclickAgent.onEvent(AppApplication.getAppContext(), eventId);
        }
        else
        {
            MobclickAgent.onEvent(AppApplication.getAppContext(), eventId, params);
        }
    }

    /**
     * Maps an AdSlot2 id to its report label by checking the constants in order, so the first
     * equal constant wins; any id matching none falls through to the fallback label.
     */
    private String getAdTypeName(int adId)
    {
        if (adId == AdSlot2.BATTERY)
        {
            return "BATTERY";
        }
        else if (adId == AdSlot2.BOOST_BANNER)
        {
            return "BOOST_BANNER";
        }
        else if (adId == AdSlot2.BOOST_FULL)
        {
            return "BOOST_FULL";
        }
        else if (adId == AdSlot2.CLEAN_BANNER)
        {
            return "ClEAN_BANNER";
        }
        else if (adId == AdSlot2.CLEAN_FULL)
        {
            return "CLEAN_FULL";
        }
        else if (adId == AdSlot2.UNINSTALL)
        {
            return "UNINSTALL";
        }
        else if (adId == AdSlot2.HOME)
        {
            return "HOME";
        }
        else if (adId == AdSlot2.SCREEN)
        {
            return "SCREEN";
        }
        else if (adId == AdSlot2.SPLASH)
        {
            return "SPLASH";
        }
        else if (adId == AdSlot2.WX_BANNER)
        {
            return "WX_BANNER";
        }
        else if (adId == AdSlot2.WX_FULL)
        {
            return "WX_FULL";
        }
        else if (adId == AdSlot2.LOCKER)
        {
            return "LOCKER";
        }
        else if (adId == AdSlot2.HOME_FUNCTION)
        {
            return "HOME_FUNCTION";
        }
        else
        {
            // Fallback label for ids not listed above.
            return "未知";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdPreRequest(AdRequestEvent event)
    {
        Map<String, String> params = new HashMap<>();
        // Every ad report carries the slot label plus today's date and the install date, both as
        // yyyy-MM-dd, for example "HOME", the current day, and the install day.
        params.put(KEY_VALUE, getAdTypeName(event.adId));
        params.put(KEY_NOW, DateUtils.formatTime(System.currentTimeMillis(), DateUtils.DATE_FORMAT));
        params.put(KEY_INSTALL, DateUtils.formatTime(TimeProvider.queryInstallDate(AppApplication.getAppContext()), DateUtils.DATE_FORMAT));

        reportEventWithParams(EVENT_AD_REQUEST, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("DefaultLocale")
    public void onAdFailed(AdErrorEvent event)
    {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_VALUE, getAdTypeName(event.adId));
        // Type joins label and error text with a colon, e.g. "SPLASH:<message>", so errors can be
        // grouped per slot.
        params.put(KEY_TYPE, getAdTypeName(event.adId) + ":" + event.errorMessage);
        params.put(KEY_NOW, DateUtils.formatTime(System.currentTimeMillis(), DateUtils.DATE_FORMAT));
        params.put(KEY_INSTALL, DateUtils.formatTime(TimeProvider.queryInstallDate(AppApplication.getAppContext()), DateUtils.DATE_FORMAT));

        reportEventWithParams(EVENT_AD_FAILED, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdShow(AdImpressionEvent event)
    {
        // Returns without reporting when the wrapper says it was already impressed.
        if (event.adWrapper.isImpressed())
        {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_VALUE, getAdTypeName(event.adId));
        params.put(KEY_NOW, DateUtils.formatTime(System.currentTimeMillis(), DateUtils.DATE_FORMAT));
        params.put(KEY_INSTALL, DateUtils.formatTime(TimeProvider.queryInstallDate(AppApplication.getAppContext()), DateUtils.DATE_FORMAT));

        reportEventWithParams(EVENT_AD_SHOW, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdSuccessEvent event)
    {
        // Loads flagged as preloaded are not reported; only other loads count.
        if (event.preloaded)
        {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(KEY_VALUE, getAdTypeName(event.adId));
        params.put(KEY_NOW, DateUtils.formatTime(System.currentTimeMillis(), DateUtils.DATE_FORMAT));
        params.put(KEY_INSTALL, DateUtils.formatTime(TimeProvider.queryInstallDate(AppApplication.getAppContext()), DateUtils.DATE_FORMAT));

        reportEventWithParams(EVENT_AD_LOADED, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdClick(AdWrapperPair event)
    {
        // Returns without reporting when the wrapper says it was already clicked.
        if (event.adWrapper.isClicked())
        {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_VALUE, getAdTypeName(event.adId));
        params.put(KEY_NOW, DateUtils.formatTime(System.currentTimeMillis(), DateUtils.DATE_FORMAT));
        params.put(KEY_INSTALL, DateUtils.formatTime(TimeProvider.queryInstallDate(AppApplication.getAppContext()), DateUtils.DATE_FORMAT));

        reportEventWithParams(EVENT_AD_CLICK, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingShow(SettingShowEvent event)
    {
        Map<String, String> params = new HashMap<>();
        // Value is "true" or "false", the app's enabled state at the moment the settings screen is
        // shown.
        params.put(KEY_VALUE, String.valueOf(AppStateChecker.isEnabled(AppApplication.getAppContext())));
        reportEventWithParams(EVENT_SETTING_SHOW, params);
    }

    //未启用时启动 CleanService，30 秒后再次检查并执行清理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppInstall(AppInstallEvent event)
    {
        // Only a fresh install (not a replacement of an existing package) while the app is not
        // enabled triggers the service and the delayed check.
        if(!event.isReplacing() && !AppStateChecker.isEnabled(AppApplication.getAppContext())){
            CleanService.launch(AppApplication.getAppContext());
            // Removing before posting means several installs within 30 s leave one pending check,
            // timed from the last install.
            MainHandler.getHandler().removeCallbacks(cleanTask);
            MainHandler.getHandler().postDelayed(cleanTask, DELAY_MILLIS);
        }
    }

    private Runnable cleanTask = ()->{
        // Rechecks the enabled state after the delay; if still not enabled nothing happens.
        if(AppStateChecker.isEnabled(AppApplication.getAppContext())){
            try
            {
                // Any exception from AutoCleaner is swallowed so it cannot escape into the main
                // looper that runs this task.
                AutoCleaner.getInstance().start();
            }
            catch (Exception e)
            {
                // ignored
            }
        }
    };
}
