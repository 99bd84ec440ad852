/*
 * Gathers string constants used as keys, grouped by feature with short notes above many of them.
 * Each field except KEY_RECOMMEND_PICTURE_UPDATE_TIME is a static final String set from a literal,
 * so it is a compile-time constant copied into every class that reads it, and a changed value
 * reaches a reader only once that reader is recompiled. Values follow the field name in lower
 * case, except KEY_MENU_SETTING_ENTRANCE and KEY_DEEP_CACHE_SCAN_UPLOAD, which keep the upper-case
 * name.
 */
package app.androidx;

/**
 * Final and holding only static fields, so callers use the constants through the class name and no
 * instance state exists.
 */
public final class PrefKeys {

    /**
     * For every key here only the string matters to stored data: renaming the field changes
     * nothing saved, while editing the string makes readers look up a different entry.
     */
    public static final String KEY_AGREE_PRIVACY = "key_agree_privacy";

    public static final String KEY_SHUFFLE_HAS_STRONG_GUIDE = "key_shuffle_has_strong_guide";
    /**
     * CLICK_TIME and GUIDE_COUNTS are independent keys in the shuffle group; nothing in this class
     * ties their values together.
     */
    public static final String KEY_SHUFFLE_CLICK_TIME = "key_shuffle_click_time";
    public static final String KEY_SHUFFLE_GUIDE_COUNTS = "key_shuffle_guide_counts";
    public static final String KEY_SHUFFLE_LIKE_US_DIALOG_OP = "key_shuffle_like_us_dialog_op";

    /**
     * Begins with date_ rather than key_, so a search for the key_ prefix skips it.
     */
    public static final String DATE_UPLOAD_MAIN_PV_STATISTICS = "date_upload_main_pv_statistics";

    // 统计用的旧版本号
    public static final String KEY_STATISTICS_ZSPEED_OLD_VERSION_CODE ="key_statistics_zspeed_old_version_code";

    /**
     * A different string from KEY_BOOST_MAIN_ACTIVITY_CREATE_TIME further down, so the two never
     * share a stored value.
     */
    public static final String KEY_MAIN_ACTIVITY_OPEN_TIME = "key_main_activity_open_time";

    /**
     * The interval key below has this whole value as its prefix followed by _interval, so a prefix
     * match on this string finds both.
     */
    public static final String KEY_DAILY_AUTO_START_POP_TIME = "key_daily_auto_start_pop_time";
    //日开机自动启动弹出间隔
    public static final String KEY_DAILY_AUTO_START_POP_TIME_INTERVAL = "key_daily_auto_start_pop_time_interval";

    //首页垃圾文件入口弹出信息
    public static final String MAIN_SCREEN_JUNK_FILE_POP_TIME = "main_screen_junk_file_pop_time";
    public static final String MAIN_SCREEN_JUNK_FILE_CLICK_TIME = "main_screen_junk_file_click_time";
    /**
     * With the pop-time key above, these three names differ only in POP, CLICK and DEAL, and each
     * is its own stored entry.
     */
    public static final String MAIN_SCREEN_JUNK_FILE_DEAL_TIME = "main_screen_junk_file_deal_time";

    public static final String KEY_LANGUAGE_UPDATE_CHECK_TIME = "key_language_update_check_time";
    public static final String KEY_LANGUAGE_APPLY_TIP = "key_language_apply_tip";//设置界面之语言应用提示

    public static final String KEY_FIRST_ENTER_HOME_GUIDE = "key_first_enter_home_guide";
    /**
     * 单品购买用户的渠道
     */
    public static final String KEY_BUY_USER_CHANNEL = "key_buy_user_channel";

    /**
     * Separate from KEY_BUY_USER_CHANNEL above; the two strings share no prefix beyond key_.
     */
    public static final String KEY_IS_BUY_USER = "key_is_buy_user";

    /***************************  AB Test ****************************/
    public static final String KEY_AD_TEST_APPLE_PLAN_INSTALLED_TIME = "key_ad_test_apple_plan_installed_time";
    /**
     * AB Test 版本A（苹果）
     * 该用户是否为测试用户
     */
    public static final String KEY_AD_TEST_APPLE_PLAN_USER = "key_ad_test_apple_plan_user";

    /**
     * Each AB group here, apple, banana, cherry, durian and E to H, has one _installed_time key
     * and one _plan_user key, eight pairs in all.
     */
    public static final String KEY_AD_TEST_BANANA_PLAN_INSTALLED_TIME = "key_ad_test_banana_plan_installed_time";
    /**
     * AB Test 版本B（香蕉）
     * 该用户是否为测试用户
     */
    public static final String KEY_AD_TEST_BANANA_PLAN_USER = "key_ad_test_banana_plan_user";
    /**
     * 标记升级用户为老用户
     */
    public static final String KEY_AD_TEST_USER_BEFORE_VERSION_CODE_21 = "key_ad_test_user_before_version_code_21";
    /**
     * The version-code key above sits between the banana and cherry pairs; its 21 is part of the
     * stored string, so another number would mean another key.
     */
    public static final String KEY_AD_TEST_CHERRY_PLAN_INSTALLED_TIME = "key_ad_test_cherry_plan_installed_time";
    /**
     * AB Test 版本C（樱桃）
     * 该用户是否为测试用户
     */
    public static final String KEY_AD_TEST_CHERRY_PLAN_USER = "key_ad_test_cherry_plan_user";

    public static final String KEY_AD_TEST_DURIAN_PLAN_INSTALLED_TIME = "key_ad_test_durian_plan_installed_time";
    /**
     * AB Test 版本D（榴莲）
     * 该用户是否为测试用户
     */
    public static final String KEY_AD_TEST_DURIAN_PLAN_USER = "key_ad_test_durian_plan_user";

    public static final String KEY_AD_TEST_E_PLAN_INSTALLED_TIME = "key_ad_test_e_plan_installed_time";
    /**
     * AB Test 版本E
     * 该用户是否为测试用户
     */
    public static final String KEY_AD_TEST_E_PLAN_USER = "key_ad_test_e_plan_user";

    public static final String KEY_AD_TEST_F_PLAN_INSTALLED_TIME = "key_ad_test_f_plan_installed_time";
    /**
     * AB Test 版本F
     * 该用户是否为测试用户
     */
    public static final String KEY_AD_TEST_F_PLAN_USER = "key_ad_test_f_plan_user";


    /**
     * G and H carry no notes, unlike A to F, but keep the same two-key shape.
     */
    public static final String KEY_AD_TEST_G_PLAN_INSTALLED_TIME = "key_ad_test_g_plan_installed_time";
    public static final String KEY_AD_TEST_G_PLAN_USER = "key_ad_test_g_plan_user";
    public static final String KEY_AD_TEST_H_PLAN_INSTALLED_TIME = "key_ad_test_h_plan_installed_time";
    /**
     * Last key of the AB block; the marker comment below closes the block.
     */
    public static final String KEY_AD_TEST_H_PLAN_USER = "key_ad_test_h_plan_user";
    /***************************  AB Test ****************************/



    /**
     * 默认的config
     */
    public static final String DEFAULT_CFG = "default_cfg";

    /**
     * 已经自动创建“游戏加速器”快捷
     */
    public static final String KEY_GAME_BOX_AUTO_CREATED = "key_game_box_auto_created";

    /**
     * 游戏加速器文件夹快捷方式已经创建
     */
    public static final String KEY_GAME_BOX_FOLDER_SHORTCUT_CREATED = "key_game_box_folder_shortcut_created";

    /**
     * 游戏加速器文件夹快捷方式是否是自动创建的
     */
    public static final String KEY_GAME_BOX_FOLDER_SHORTCUT_AUTO_CREATED = "key_game_box_folder_shortcut_auto_created";

    /**
     * 记录游戏库上次更新时间的key
     */
    public static final String KEY_GAME_LIB_UPDATE_TIME = "key_game_lib_update_time";

    /**
     * 记录游戏库更新失败 的次数
     */
    public static final String KEY_GAME_LIB_UPDATE_FAILED_COUNT = "key_game_lib_update_failed_count";

    public static final String KEY_RATE_DIALOG_TYPE = "key_rate_dialog_type";

    /**
     * Starts with the previous key's full value followed by _2_last_days, so a prefix search on
     * KEY_RATE_DIALOG_TYPE matches both.
     */
    public static final String KEY_RATE_DIALOG_TYPE_2_LAST_DAYS = "key_rate_dialog_type_2_last_days";

    /**
     * 记录锁屏时间key
     */
    public static final String KEY_SCREEN_LOCK = "key_screen_lock";
    /**
     * 记录开机时间key
     */
    public static final String KEY_CPU_TIME = "key_cpu_time";
    /**
     * 记录开机时间统计周期
     */
    public static final String KEY_CPU_TOTAL_TIME = "key_cpu_total_time";
    /**
     * 记录锁屏的次数
     */
    public static final String KEY_SCREEN_LOCK_TIMES = "key_screen_lock_times";
    /**
     * 记录省电模式下Temp的最大值
     */
    public static final String KEY_CPU_HIGH_TEMP = "key_cpu_high_temp";
    /**
     * 记录过热模式下Temp的最大值
     */
    public static final String KEY_CPU_OVERHEAT_TEMP = "key_cpu_overheat_temp";
    /**
     * 记录过耗百分比的key
     */
    public static final String KEY_CPU_PROBLEM_PERCENTAGE = "key_cpu_problem_percentage";
    /**
     * 记录阻塞百分比的key
     */
    public static final String KEY_CPU_BLOCK_PERCENTAGE = "key_cpu_block_percentage";

    /**
     * Spelled with "poped" while the CPU and RAM keys below use "popped"; lookups must use each
     * string exactly as written.
     */
    public static final String KEY_NOTIFICATION_POPED_NOW = "key_notification_poped_now";

    /**
     * 告警来源
     */
    public static final String KEY_RAM_WARING_VALUE = "key_ram_waring_value";
    /**
     * Sibling of the RAM key above under the same note; the two differ only in ram and sdcard.
     */
    public static final String KEY_SDCARD_WARING_VALUE = "key_sdcard_waring_value";

    public static final String KEY_CPU_PROBLEM_TYPE_TEST = "key_cpu_problem_type_test";

    /**
     * The name strings together five parts; how a value stored under it is laid out is not fixed
     * by this class.
     */
    public static final String KEY_CPU_ISDEALED_PROBLEMTYPE_SYSTIME_TEMP_PKGNAME_PCT = "key_cpu_isdealed_problemtype_systime_temp_pkgname_pct";
    public static final String KEY_CPU_TEMP_AFTER_COOLING = "key_cpu_temp_after_cooling";
    /**
     * Pairs with the after-cooling temperature key above; both names end in cooling but are
     * separate entries.
     */
    public static final String KEY_CPU_SYSTIME_COOLING = "key_cpu_systime_cooling";

    /**
     * 控制条内容弹出,记录弹出次数
     */
    public static final String KEY_CPU_NOTIFICATION_POPPED_TIME = "key_cpu_notification_popped_time";//弹出时候的systime
    /**
     * TIME on the line above and TIMES here differ by one letter yet are different keys.
     */
    public static final String KEY_CPU_NOTIFICATION_POPPED_TIMES = "key_cpu_notification_popped_times";//弹出次数
    public static final String KEY_CPU_NOTIFICATION_POPPED_DATE = "key_cpu_notification_popped_date";//某日

    public static final String KEY_RAM_NOTIFICATION_POPPED_TIMES = "key_ram_notification_popped_times";//当日弹出次数
    /**
     * RAM counterparts of the CPU times and date keys; no RAM key exists for the pop time itself.
     */
    public static final String KEY_RAM_NOTIFICATION_POPPED_DATE = "key_ram_notification_popped_date";//日期


    public static final String KEY_GO_WEATHER_AND_SMS_NOTIFY_AD_SHOWN = "key_go_weather_and_sms_notify_ad_shown";
    /**
     * Shares the key_go_weather_and_sms_notify_ad_ prefix with the shown key above; only the last
     * word differs.
     */
    public static final String KEY_GO_WEATHER_AND_SMS_NOTIFY_AD_TIME = "key_go_weather_and_sms_notify_ad_time";


    // toast 广告次数
    public static final String KEY_TOAST_AD_PERIOD_TIMES = "key_toast_ad_period_times";
    /**
     * Like the CPU key above, the name lists several parts; the layout of its value is not set
     * here.
     */
    public static final String KEY_TOAST_AD_DATA_TODAYTIMES_PERIODTIMES = "key_toast_ad_data_todaytimes_periodtimes";

    // 可使用空间size 的判断
    public static final String KEY_STORAGABLE_JUDGEMENT_1 = "key_storagable_judgement_1";

    public static final String KEY_HAS_UPLOAD_COLLECT_SDCARD_DATA = "key_has_upload_collect_sdcard_data";
    /**
     * Starts the boost group that follows; KEY_BOOST_TIME and KEY_LAST_BOOST_MODE further down are
     * separate keys.
     */
    public static final String KEY_BOOST_APPS_NUMS = "key_boost_apps_nums";// 杀进程时 运行app 的个数
    public static final String KEY_FIRST_BOOST_TIME = "key_first_boost_time";//第一次杀进程的时间
    public static final String KEY_BOOST_OR_OPEN_ONE_DAY = "key_boost_or_open_one_day";// 是否执行过清理或者是打开 app
    public static final String KEY_BOOST_OR_OPEN_TWO_DAY = "key_boost_or_open_two_day";
    /**
     * Third of the one, two and three day series; each day has its own key, so a fourth day would
     * need a new constant.
     */
    public static final String KEY_BOOST_OR_OPEN_THREE_DAY = "key_boost_or_open_three_day";
    public static final String KEY_NO_TOAST_AD_TODAY = "key_no_toast_ad_today";

    // 星级评分
    public static final String KEY_LAST_RATE_DATA_REFRESH = "key_last_rate_data_refresh";
    /**
     * Together with the lines below these are five distinct keys under the rating note.
     */
    public static final String KEY_RATE_DIALOG_SHOW_TIMES = "key_rate_dialog_show_times";
    public static final String KEY_RATE_DIALOG_ONE_OR_TWO_BACK = "key_rate_dialog_one_or_two_back";
    public static final String KEY_RATE_DIALOG_THREE_BACK = "key_rate_dialog_three_back";
    public static final String KEY_RATE_NOTIFICATION_CLICK = "key_rate_notification_click";

    public static final String KEY_RATE_NOTIFICATION_DELAY = "key_rate_notification_delay";
    public static final String KEY_RATE_NOTIFICATION_TIMES = "key_rate_notification_times";
    /**
     * Sits among the rate keys but its string begins key_disable_, not key_rate_.
     */
    public static final String KEY_DISABLE_APP_NUMS = "key_disable_app_nums";

    // 多进程 config
    public static final String DEFAULT_MULIT_PROCESS_CFG = "default_mulit_process_cfg";
    // 主界面 创建时间
    public static final String KEY_BOOST_MAIN_ACTIVITY_CREATE_TIME = "key_boost_main_activity_create_time";
    // 游戏加速器，文件夹创建的标示
    public static final String KEY_HAS_CREATE_GAME_BOOST_FOLDER = "key_has_create_game_boost_folder";

    // 首页引导浮层
    public static final String KEY_HOME_GUIDE_CPU_DATE = "key_home_guide_cpu_date";
    public static final String KEY_HOME_GUIDE_CPU_TIMES = "key_home_guide_cpu_times";
    public static final String KEY_HOME_GUIDE_DISABLE_HAS_CLICKED = "key_home_guide_disable_has_clicked";
    public static final String KEY_HOME_GUIDE_PHOTO_LAST_CLICK_TIME = "key_home_guide_photo_last_click_time";
    public static final String KEY_HOME_GUIDE_PHOTO_SHOW_TIMES = "key_home_guide_photo_show_times";
    /**
     * LAST_CLICK_TIME, SHOW_TIMES and LAST_SHOW_TIME for the photo guide are three separate keys;
     * SHOW_TIMES and LAST_SHOW_TIME differ in more than a letter.
     */
    public static final String KEY_HOME_GUIDE_PHOTO_LAST_SHOW_TIME = "key_home_guide_photo_last_show_time";


    // 浮层开启关闭方式
    public static final String KEY_HAS_STATIS_FLOAT_OS_SWI = "key_has_statis_float_os_swi";
    /**
     * The two strings differ in has_statis versus statis_count, so they are never confused by a
     * prefix match.
     */
    public static final String KEY_STATIS_COUNT_FLOAT_OS_USE = "key_statis_count_float_os_use";




    public static final String KEY_ZERO_PLUS_CLICK = "key_zero_plus_click";

    // 当前搜索引擎
    public static final String CURRENT_SEARCH_ENGINE = "current_search_engine";


    //热词缓存
    public static final String HOT_WORD_RAW_CACHE = "hot_word_raw_cache";
    //缓存更新的索引
    public static final String HOT_WORD_BATCH_INDEX = "hot_word_batch_index";




    // GA 是否统计过安装
    public static final String KEY_GA_HAD_TRACK_INSTALLED = "key_ga_had_track_installed";

    /**
     * The _v2 suffix makes these keys distinct from any name without it; whatever was stored under
     * a string lacking _v2 is not read through them.
     */
    public static final String KEY_NOTIFICATION_TOGGLE_ENABLE_V2 = "key_notification_toggle_enable_v2";
    public static final String KEY_NOTIFICATION_TOGGLE_HAD_NOTICE_V2 = "key_notification_toggle_had_notice_v2";


    //toast 每天有效次数
    public static final String KEY_TOAST_SHOW_VALID_TIMES_TODAY = "key_toast_show_valid_times_today";
    public static final String KEY_TOAST_SHOW_AD_LAST_DATE = "key_toast_show_ad_last_date";//展示广告次数统计的日期
    /**
     * Keeps the spelling "toady" in the stored string; a lookup with another spelling reaches a
     * different entry.
     */
    public static final String KEY_TOAST_AD_SHOW_TIMES_TOADY = "key_toast_ad_show_times_toady";//当天展示广告次数



    public static final String KEY_SHUFFLE_LAST_THEME = "key_shuffle_last_theme";

    public static final String KEY_GAME_AD_NOTIFY_INSTALLED_TIME = "key_game_ad_notify_installed_time";
    public static final String KEY_GAME_AD_LAST_NOTIFY_TIME = "key_game_ad_last_notify_time";
    /**
     * The app side has an installed-time key here and its last-notify key,
     * KEY_APP_AD_LAST_NOTIFY_TIME, further down; the game side keeps both here.
     */
    public static final String KEY_APP_AD_NOTIFY_INSTALLED_TIME = "key_app_ad_notify_installed_time";

    public static final String KEY_CPU_PROBLEM = "key_cpu_problem";
    /**
     * Separate from KEY_CPU_PROBLEM above, although that value is a prefix of neither this one nor
     * the reverse.
     */
    public static final String KEY_CPU_THIEF_MARK_DAY = "key_cpu_thief_mark_day";

    public static final String KEY_BOOST_TIME = "key_boost_time";

    public static final String KEY_NOTIFICATION_RAM_ALARM_RUNG_TIME = "key_notification_ram_alarm_rung_time";
    /**
     * RAM and SD card alarms each get their own rung-time key.
     */
    public static final String KEY_NOTIFICATION_SDCARD_ALARM_RUNG_TIME = "key_notification_sdcard_alarm_rung_time";

    public static final String KEY_BOOST_PROTECT_LAST_AVAL_MEMORY = "key_boost_protect_last_aval_memory";
    public static final String KEY_BOOST_PROTECT_LAST_BOOST_MEMORY = "key_boost_protect_last_boost_memory";
    /**
     * Three keys sharing key_boost_protect_last_; memory and time are stored apart.
     */
    public static final String KEY_BOOST_PROTECT_LAST_BOOST_TIME = "key_boost_protect_last_boost_time";

    public static final String KEY_ONCE_ENABLE_ACCESSIBILITY_SERVICE = "key_once_enable_accessibility_service";

    public static final String KEY_LAST_BOOST_MODE = "key_last_boost_mode";

    public static final String KEY_SHUFFLE_MAINACTIVITY_ONRESUME_TIMES = "key_shuffle_mainactivity_onresume_times";
    public static final String KEY_SHUFFLE_ENTRANCE_HAS_CLICK = "key_shuffle_entrance_has_click";
    /**
     * has_click and menu_has_click are two flags; the second string is not a prefix match of the
     * first.
     */
    public static final String KEY_SHUFFLE_ENTRANCE_MENU_HAS_CLICK = "key_shuffle_entrance_menu_has_click";

    //完结页 item 展示时间
    public static final String KEY_FINISH_PAGE_CARD_PHOTO_TIDY_UP_TIME = "key_finish_page_card_photo_tidy_up_time";



    public static final String KEY_WHITELIST_DIALOG_USED = "key_whitelist_dialog_used";
    public static final String KEY_WHITELIST_ACTIVITY_USED = "key_whitelist_activity_used";

    public static final String KEY_REMOTE_SETTING_STR = "key_remote_setting_str";
    /**
     * KEY_REMOTE_SETTING_V2 further down is a different string from KEY_REMOTE_SETTING_STR, so
     * values under one are not seen through the other.
     */
    public static final String KEY_REMOTE_REQUEST_CODE = "key_remote_request_code";

    /**
     * Separate from KEY_STATISTICS_NEW_FB_SIG_TIME further down; the two names share only the word
     * sig.
     */
    public static final String KEY_HAS_STATISTICS_NEW_APP_SIG = "key_has_statistics_new_app_sig";

    /**
     * 智能锁屏加速使用的key
     */
    public static final String KEY_SMART_BOOST_LOCK_SCREEN_RAM_SIZE = "key_smart_boost_lock_screen_ram_size";

    /**
     * 游戏加速器需要的几个key
     */
    public static final String KEY_HAS_ENTER_GAME_BOOST_GUIDE = "key_has_enter_game_boost_guide";
    public static final String KEY_TIME_GAME_ANIM_DISCOVERY_SHOW = "key_time_game_anim_discovery_show";
    public static final String KEY_GAME_BOOST_GUIDE_DIALOG_SHOW_COUNT = "key_game_boost_guide_dialog_show_count";
    public static final String KEY_GAME_BOOST_GUIDE_DIALOG_LAST_SHOW_TIME = "key_game_boost_guide_dialog_last_show_time";
    public static final String KEY_HAS_STATIS_GAME_INIT_APP_COUNT = "key_has_statis_game_init_app_count";
    /**
     * Last of the game-boost keys listed under the note above.
     */
    public static final String KEY_HAS_ENTER_GAME_BOOST_AD_PAGE = "key_has_enter_game_boost_ad_page";



    //通知栏功能总开关
    public static final String NOTIFICATION = "notification";

    /**
     * Placed with the Facebook keys but its string begins key_power_.
     */
    public static final String KEY_POWER_CHARGE_FUNCTION_ENABLE = "key_power_charge_function_enable";
    //fb赞
    public static final String KEY_FACEBOOK_LIKE_TIGGER_COUNTER = "key_facebook_like_tigger_counter";
    public static final String KEY_FACEBOOK_LIKE_POP_UP_TIME = "key_facebook_like_pop_up_time";
    /**
     * POP_UP_TIME and LAST_POP_UP_TIME are two keys one word apart.
     */
    public static final String KEY_FACEBOOK_LIKE_LAST_POP_UP_TIME = "key_facebook_like_last_pop_up_time";//上次弹出的时间
    public static final String KEY_ENTER_HOME_ACTIVITY_TOTAL_TIMES = "key_enter_home_activity_total_times";//进入主页面的计数
    public static final String KEY_LIKE_US_NOTIFICATION_POP_MILLIS = "key_like_us_notification_pop_millis";
    public static final String KEY_LIKE_US_NOTIFICATION_POPPED_TIMES = "key_like_us_notification_popped_times";
    public static final String KEY_POWER_SAVING_GUIDE_POP_TIMES = "key_power_saving_guide_pop_times";
    public static final String KEY_POWER_SAVING_GUIDE_LAST_POP_TIME = "key_power_saving_guide_last_pop_time";
    public static final String SETTING_CHARGE_HAS_OPERATE = "setting_charge_has_operate";
    public static final String KEY_CHARGE_LOCK_GUIDE_POP_TIMES = "key_charge_lock_guide_pop_times";
    /**
     * Like the power-saving and input-promote pairs, each guide has a pop-times count key and a
     * last-pop-time key.
     */
    public static final String KEY_CHARGE_LOCK_GUIDE_LAST_POP_TIME = "key_charge_lock_guide_last_pop_time";
    public static final String KEY_CHARGE_LOCK_SHOWN_COUNT = "key_charge_lock_shown_count";
    public static final String KEY_CHARGE_LOCK_SHOWN_MILLIS = "key_charge_lock_shown_millis";
    public static final String KEY_GO_INPUT_PROMOTE_POP_TIMES = "key_go_input_promote_pop_times";
    public static final String KEY_GO_INPUT_PROMOTE_LAST_POP_TIME = "key_go_input_promote_last_pop_time";

    /**
     * Keeps "sats" in the string, so only this exact spelling reaches the stored entry.
     */
    public static final String KEY_FINISH_PAGE_CARD_USAGE_SATS_PERMISSION_LAST_SHOW_TIME = "key_finish_page_card_usage_sats_permission_last_show_time";

    //应用锁
    public static final String KEY_APP_LOCK_UNLOCK_SUCCESS_TIMES = "key_app_lock_unlock_success_times";
    public static final String KEY_INTRUDER_SETTING_CHANGED = "key_intruder_setting_changed";
    public static final String KEY_IS_ENTER_INTRUDER_SHOW_PAGE = "key_is_enter_intruder_show_page";
    public static final String KEY_HAS_CHECK_CAMERA_PERMISSION = "key_has_check_camera_permission";
    public static final String KEY_LAST_INTRUDER_DIALOG_POP_TIME = "key_last_intruder_dialog_pop_time";
    /**
     * Last pop time and pop count for the intruder dialog are stored apart.
     */
    public static final String KEY_INTRUDER_DIALOG_POP_TIMES = "key_intruder_dialog_pop_times";

    //自动添加快捷方式
    public static final String KEY_HAS_AUTO_CREATE_POWER_BOOST_SHORTCUT = "key_has_auto_create_power_boost_shortcut";

    public static final String KEY_REMOTE_SETTING_V2 = "key_remote_setting_v2";
    public static final String KEY_REMOTE_UPDATE_V2 = "key_remote_update_v2";
    public static final String KEY_REMOTE_CONTROL_BOOST_AD_POSITION = "key_remote_control_boost_ad_position";
    public static final String KEY_REMOTE_CONTROL_CLEAN_AD_POSITION = "key_remote_control_clean_ad_position";
    public static final String KEY_REMOTE_CONTROL_CPU_AD_POSITION = "key_remote_control_cpu_ad_position";
    /**
     * Boost, clean, CPU and charge-lock ad positions each have a key; the app-lock one is declared
     * separately further down.
     */
    public static final String KEY_REMOTE_CONTROL_CHGLOCK_AD_POSITION = "key_remote_control_chglock_ad_position";
    public static final String KEY_APP_AD_LAST_NOTIFY_TIME = "key_app_ad_last_notify_time";
    //照片重复查找入口 是否第一次显示
    public static final String KEY_PUPLICATE_PHOTO_ENTRANCE_NEW_FLAG_SHOW = "key_puplicate_photo_entrance_new_flag_show";
    //照片重复查找 是否已经扫描过
    public static final String KEY_DUPLICATE_PHOTO_HAS_SCANED = "key_duplicate_photo_has_scaned";
    //照片重复查找 最后一次扫描的时间
    public static final String KEY_DUPLICATE_PHOTO_LAST_SCAN_TIME = "key_duplicate_photo_last_scan_time";
    //照片重复查找 最后一次扫描时，所有照片的数量
    public static final String KEY_DUPLICATE_PHOTO_ALL_PHOTO_SIZE = "key_duplicate_photo_all_photo_size";
    //大文件(视频)
    //记录文件管理视频首次扫描
    public static final String KEY_FILE_CATEGORY_VIDEO_FIRST_SCAN = "key_file_category_video_first_scan";
    //应用锁使用的key
    public static final String KEY_HAS_ENTER_APP_LOCKER_ACTIVITY = "key_has_enter_app_locker_activity";
    public static final String KEY_NEW_USER_FIRST_ENTRANCE_LOCKER_ACTIVITY_TIME = "key_new_user_first_entrance_locker_activity_time";
    public static final String KEY_FIRST_LOCK_OTHER_APP_TIME = "key_first_lock_other_app_time";
    /**
     * The longest of the locker keys; all three share no prefix beyond key_.
     */
    public static final String KEY_LAST_TIME_SHOW_RECOMMEND_APP_LOCK_BANNER_AT_LOCK_PAGE = "key_last_time_show_recommend_app_lock_banner_at_lock_page";
    //使用情况权限引导弹窗是否第一次显示
    public static final String KEY_IS_FIRST_TIME_SHOW_USAGE_STATS_PERMISSION_GUIDE_DIALOG = "key_is_first_time_show_usage_stats_permission_guide_dialog";

    public static final String KEY_LOCKER_CHECK_LAST_COMPONENT = "key_locker_check_last_component";
    public static final String KEY_LOCKER_CHECK_NEED_CHECK = "key_locker_check_need_check";
    public static final String KEY_APP_LOCKER_FUNCTION_ENTRANCE_NEW = "key_app_locker_function_entrance_new";
    //推荐App锁提示
    public static final String KEY_APP_LOCKER_RECOMMEND_DIALOG_POP = "key_app_locker_recommend_dialog_pop";
    public static final String KEY_APP_LOCKER_RECOMMEND_DIALOG_POP_TIME = "key_app_locker_recommend_dialog_pop_time";
    public static final String KEY_APP_LOCKER_RECOMMEND_NOTIFY_POP = "key_app_locker_recommend_notify_pop";
    /**
     * The dialog and notify prompts each have a flag key and a _time key.
     */
    public static final String KEY_APP_LOCKER_RECOMMEND_NOTIFY_POP_TIME = "key_app_locker_recommend_notify_pop_time";

    //通知栏盒子推荐提示
    public static final String KEY_NOTIFICATION_BOX_RECOMMEND_NOTIFY_POP = "key_notification_box_recommend_notify_pop";
    public static final String KEY_NOTIFICATION_BOX_RECOMMEND_NOTIFY_POP_TIME = "key_notification_box_recommend_notify_pop_time";
    public static final String KEY_NOTIFICATION_FUNCTION_ENABLE = "key_notification_function_enable";
    public static final String KEY_NOTIFICATION_FUNCTION_NEW_FLAG = "key_notification_function_new_flag";
    public static final String KEY_NOTIFICATION_FUNCTION_VISIBILITY = "key_notification_function_visibility";
    public static final String KEY_NOTIFICATION_DOCTOR = "key_notification_doctor";
    public static final String KEY_NOTIFICATION_GUIDE = "key_notification_guide";
    /**
     * The four one-word entries that close this group share the key_notification_ prefix with the
     * function keys above.
     */
    public static final String KEY_NOTIFICATION_PROMOTER = "key_notification_promoter";

    //用户是否第一次进入视频子分类
    public static final String KEY_IS_FIRST_TIME_SCAN_VIDEO = "key_is_first_time_scan_video";

    //拔插电时刻
    public static final String KEY_POWER_PLUG_IN_MILLIS = "key_power_plug_in_millis"; // 插电时刻
    public static final String KEY_POWER_PULL_OUT_MILLIS = "key_power_pull_out_millis"; // 拔电时刻
    public static final String KEY_FULL_CHARGE_MILLIS = "key_full_charge_millis"; // 完全充满时刻
    public static final String KEY_FULL_DISCHAGE_MILLIS = "key_full_dischage_millis"; // 完全放尽时刻
    public static final String KEY_LAST_FULL_CHARGE_LEFT_MILLIS = "key_last_full_charge_left_millis"; // 最近一次总充电时间
    public static final String KEY_LAST_LEFT_MILLIS = "key_last_left_millis"; // 最后一次剩余时间
    /**
     * Plug-in, pull-out, full-charge and full-discharge moments each have their own millis key,
     * with separate keys for the last totals.
     */
    public static final String KEY_POWER_LAST_PLUG_TYPE = "key_power_last_plug_type"; // 记录最后一次插电的方式

    //插拔电相关频率控制
    public static final String FREQUENCY = "frequency";
    //google play 接口获取的广告id
    public static final String KEY_GOOGLE_ADVERTISING_ID = "key_google_advertising_id";



    // 是否已经自动创建了APP STORE快捷方式
    public static final String KEY_HAS_AUTO_CREATE_APP_STORE_SHORTCUT = "key_has_auto_create_app_store_shortcut";

    // 进行新的fb的sign规则上传的标志
    public static final String KEY_STATISTICS_NEW_FB_SIG_TIME = "key_statistics_new_fb_sig_time";

    //controlFragment动态内容
    public static final String KEY_MENU_SETTING_ENTRANCE = "KEY_MENU_SETTING_ENTRANCE";

    /**
     * The done-ad request count has no companion date key here.
     */
    public static final String KEY_DONE_AD_REQUEST_COUNTS = "key_done_ad_request_counts";

    // 退出广告展示逻辑
    public static final String KEY_EXIT_AD_TODAY_SHOW_TIMES = "key_exit_ad_today_show_times";
    /**
     * Count and last time for the exit ad are two keys; no date key resets the count in this
     * class.
     */
    public static final String KEY_EXIT_AD_LAST_SHOW_TIME = "key_exit_ad_last_show_time";

    public static final String KEY_FEEDBACK_TRICKED_INSTALL = "key_feedback_tricked_install";

    // 标志商店快捷方式 曾经被远程控制关闭过
    public static final String KEY_STORE_SHORTCUT_EVER_CLOSED_BY_REMOTE = "key_store_shortcut_ever_closed_by_remote";

    //彩票彩蛋
    public static final String KEY_LUCKY_FUNCTION_CARD_SHOWN_ID = "key_lucky_function_card_shown_id";
    public static final String KEY_LUCKY_VISIT_COUNT = "key_lucky_visit_count"; //总共访问首页的次数

    //首页访问次数
    public static final String KEY_VISIT_HOME_ACTIVITY_DATE = "key_visit_home_activity_date";
    public static final String KEY_VISIT_HOME_ACTIVITY_TIMES_TODAY = "key_visit_home_activity_times_today";
    /**
     * The visit count lives under key_lucky_, while the daily and after-upgrade counts sit under
     * key_visit_home_activity_.
     */
    public static final String KEY_VISIT_HOME_ACTIVITY_TIMES_AFTER_UPGRADE = "key_visit_home_activity_times_after_upgrade";

    //google play 安装 referrer
    public static final String KEY_GOOGLE_PLAY_INSTALL_REFERRER = "key_google_play_install_referrer";
    public static final String KEY_APPSFLYER_ONINSTALLCONVERSIONDATALOADED = "key_appsflyer_oninstallconversiondataloaded";

    public static final String KEY_TWITTER_NOTIFICATION_MILLIS = "key_twitter_notification_millis";
    /**
     * Millis and delete count for the Twitter notification are separate keys.
     */
    public static final String KEY_TWITTER_NOTIFICATION_DELETE_COUNT = "key_twitter_notification_delete_count";

    //首次安装时 用户主动清理
    public static final String KEY_FIRST_INSTALL_OPEN_CLEAN = "key_first_install_open_clean";
    /**
     * Separate from the first-install key above; the two share only key_.
     */
    public static final String KEY_CLEAN_DONE_FIRST_AD_SHOW = "key_clean_done_first_ad_show";

    /**
     * Unlike every other field here this one is not final, so it is not a compile-time constant:
     * readers fetch it at run time and any code may reassign it.
     */
    public static String KEY_RECOMMEND_PICTURE_UPDATE_TIME = "key_recommend_picture_update_time";

    public static final String KEY_AB_HTTP_CFG_UPDATE_TIME_WIFI_SCAN = "key_ab_http_cfg_update_time_wifi_scan";
    /**
     * The update-time key above inserts update_time between key_ab_http_cfg_ and _wifi_scan, so
     * neither string is a prefix of the other.
     */
    public static final String KEY_AB_HTTP_CFG_WIFI_SCAN = "key_ab_http_cfg_wifi_scan";

    public static final String ALARM = "alarm";
    /**
     * The plain words alarm and recommend_ad lack the key_ prefix most neighbours carry.
     */
    public static final String RECOMMEND_AD = "recommend_ad";
    /**
     * Joins the remote-control ad position keys listed earlier, adding the app-lock one.
     */
    public static final String KEY_REMOTE_CONTROL_APPLOCK_AD_POSITION = "key_remote_control_applock_ad_position";

    //全局广告
    public static final String KEY_GLOBAL_AD_UPDATE_TIME = "key_global_ad_update_time";
    public static final String KEY_GLOBAL_AD_UPDATE_BY_NET = "key_global_ad_update_by_net";
    /**
     * Separate from the two global-ad update keys above, which share key_global_ad_update_.
     */
    public static final String KEY_BUILD_IN_AD_SHOWN_ID = "key_build_in_ad_shown_id";


    public static final String KEY_FIRST_START_APP_TIME = "key_first_start_app_time";
    public static final String KEY_DATA_BASE_UPGRADED = "key_data_base_upgraded";
    public static final String ENABLE_LIST = "enable_list";
    /**
     * ENABLE_LIST and BLOCK_LIST also lack the key_ prefix.
     */
    public static final String BLOCK_LIST = "block_list";
    public static final String CLEAN_RESIDUE_NEXT_UPDATE_TIME = "clean_residue_next_update_time";
    /**
     * Residue and cache each have their own next-update time.
     */
    public static final String CLEAN_CACHE_NEXT_UPDATE_TIME = "clean_cache_next_update_time";

    //Boost 内存算垃圾
    public static final String KEY_BOOST_RAM_AS_JUNK_ENABLE = "key_boost_ram_as_junk_enable";

    //清理手机扫描时间
    public static final String KEY_CLEAN_SCAN_TIME = "key_clean_scan_time";
    public static final String KEY_CLEAN_DELETE_DAY = "key_clean_delete_day";
    /**
     * Scan time, delete day and notify day for cleaning are three separate keys.
     */
    public static final String KEY_CLEAN_NOTIFY_DAY = "key_clean_notify_day";

    //清理手机后台扫描size
    public static final String KEY_CLEAN_BG_SCAN_SIZE = "key_clean_bg_scan_size";

    //清理手机通知用户的最小值size
    public static final String KEY_CLEAN_NOTIFY_SIZE = "key_clean_notify_size";


    //清理手机帮清理按钮滑动次数控制
    public static final String KEY_CLEAN_JUNK_HELP_TURN = "key_clean_junk_help_turn";

    //深度清理
    public static final String KEY_BIG_FOLDER_SCAN_UPLOAD = "key_big_folder_scan_upload";
    /**
     * Unlike the big-folder key above, this value is upper case; keys compare case by case, so a
     * lower-case spelling would be another key.
     */
    public static final String KEY_DEEP_CACHE_SCAN_UPLOAD = "KEY_DEEP_CACHE_SCAN_UPLOAD";

    public static final String KEY_DEEP_CACHE_ENTER_TIME = "key_deep_cache_enter_time";

    public static final String KEY_DEEP_CACHE_LAST_PROMOTE_SCAN_TIME = "key_deep_cache_last_promote_scan_time";
    /**
     * Scan time and show time for the deep-cache prompt are stored apart.
     */
    public static final String KEY_DEEP_CACHE_LAST_PROMOTE_SHOW_TIME = "key_deep_cache_last_promote_show_time";

    public static final String KEY_ENTER_WHATSAPP_DEEP_CLEAN_TIME = "key_enter_whatsapp_deep_clean_time";
    public static final String KEY_GUIDE_FACEBOOK_SCAN_TIME = "key_guide_facebook_scan_time";
    public static final String KEY_ENTER_DEEP_CLEAN_FACEBOOK_TIME = "key_enter_deep_clean_facebook_time";
    public static final String KEY_FACEBOOK_DEEP_CLEAN_NOTIFICATION_LAST_SHOW_TIME = "key_facebook_deep_clean_notification_last_show_time";
    public static final String KEY_FACEBOOK_DEEP_CLEAN_NOTIFICATION_SHOW_COUNTS = "key_facebook_deep_clean_notification_show_counts";
    public static final String KEY_DEEP_CLEAN_AUTO_SCAN_TIME = "key_deep_clean_auto_scan_time";
    /**
     * Differs from the show-counts key two lines up only by the word notice.
     */
    public static final String KEY_FACEBOOK_DEEP_CLEAN_NOTIFICATION_NOTICE_SHOW_COUNTS = "key_facebook_deep_clean_notification_notice_show_counts";

    //缓存清理
    public static final String KEY_CLEAN_CACHE_ACCESS = "key_clean_cache_access";

    //refuse au root count
    public static final String REFUSE_AU_ROOT_COUNT = "refuse_au_root_count";
}
