/*
 * Process-wide key/value hand-off backed by one ConcurrentHashMap inside a single static instance.
 * put stores a value under a key, and get removes and returns it, so each stored value can be read
 * once. The key constants name the slots callers use.
 */
package app.androidx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DataStash {
    private final Map<String, Object> store = new ConcurrentHashMap<>();

    /**
     * ConcurrentHashMap rejects null keys and values, so put with either one null throws
     * NullPointerException; a second put under the same key replaces the first value.
     */
    public static void put(String key, Object value) {
        instance.putEntry(key, value);
    }

    private void putEntry(String key, Object value) {
        this.store.put(key, value);
    }

    /**
     * A second get for the same key returns null, because the first get removed the entry.
     */
    public static Object get(String key) {
        return instance.removeEntry(key);
    }

    private Object removeEntry(String key) {
        return this.store.remove(key);
    }

    /**
     * Compares with equals against every value currently stored, without removing anything.
     */
    public static boolean containsStoredValue(Object value) {
        return instance.containsValue(value);
    }

    public boolean containsValue(Object value) {
        return this.store.containsValue(value);
    }

    public static final String keyFinishPageSizeText = "key_finish_page_size_text";
    public static final String keyFinishPageTipsText = "key_finish_page_tips_text";
    /**
     * Set when the class is initialised, before any static method can run, even though it is
     * declared after them.
     */
    private static final DataStash instance = new DataStash();
    public static final String keyAdEntranceId = "key_ad_entrance_id";
    public static final String keyClearCacheList = "key_clear_cache_list";
    public static final String keyRecommendAppLockAppUsageBeans = "key_recommend_app_lock_app_usage_beans";
    public static final String keyRunningAppsForCup = "key_running_apps_for_cup";
    public static final String keyUserInstallFragmentTag = "key_user_install_fragment_tag";
    public static final String keyPreinstallDisabledApp = "key_preinstall_disabled_app";
    public static final String keyAccessibilityDisableApp = "key_accessibility_disable_app";
    public static final String keyAccessibilityAllEnabledAppsCount = "key_accessibilitty_all_enabled_apps_count";
    public static final String keyBoostRunningApps = "key_to_boost_running_apps";

}
