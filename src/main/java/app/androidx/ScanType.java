package app.androidx;

/**
 * Display resources for each kind of scan group. The order of the constants matters: WxMainAdapter
 * compares group type codes with ordinal(), and codes 0 to 10 follow this order, from JUNK as 0 to
 * BIG_FILE as 10.
 */
public enum ScanType {
    JUNK(
            AppResources.drawable.wx_type_junk, 0,
            AppResources.color.wx_accent, AppResources.string.wx_junk_hint,
            AppResources.color.wx_accent, AppResources.string.wx_junk_title
    ),
    CACHE(
            AppResources.drawable.wx_type_cache, 0,
            AppResources.color.wx_accent, AppResources.string.wx_cache_hint,
            AppResources.color.wx_accent, AppResources.string.wx_cache_title
    ),
    SMALL_APP(
            AppResources.drawable.wx_type_mini_normal, 0,
            AppResources.color.wx_accent, AppResources.string.wx_junk_hint,
            AppResources.color.wx_accent, AppResources.string.wx_small_app_title
    ),
    CHAT_PIC(
            AppResources.drawable.wx_type_image_normal, AppResources.drawable.wx_type_image_chosen,
            AppResources.color.wx_tint_type_1, AppResources.string.wx_caustion_hint,
            AppResources.color.wx_caustion, AppResources.string.wx_chat_pic_title
    ),
    CHAT_VOICE(
            AppResources.drawable.wx_type_chat_audio_normal, AppResources.drawable.wx_type_chat_audio_chosen,
            AppResources.color.wx_tint_type_2, AppResources.string.wx_caustion_hint,
            AppResources.color.wx_caustion, AppResources.string.wx_chat_voice_title
    ),
    CHAT_VIDEO(
            AppResources.drawable.wx_type_chat_video_normal, AppResources.drawable.wx_type_chat_video_chosen,
            AppResources.color.wx_tint_type_3, AppResources.string.wx_caustion_hint,
            AppResources.color.wx_caustion, AppResources.string.wx_chat_video_title
    ),
    SAVE_VIDEO(
            AppResources.drawable.wx_type_save_video_normal, AppResources.drawable.wx_type_save_video_chosen,
            AppResources.color.wx_tint_type_4, AppResources.string.wx_caustion_hint,
            AppResources.color.wx_caustion, AppResources.string.wx_save_video_title
    ),
    SAVE_PIC(
            AppResources.drawable.wx_type_image_normal, AppResources.drawable.wx_type_image_chosen,
            AppResources.color.wx_tint_type_5, AppResources.string.wx_caustion_hint,
            AppResources.color.wx_caustion, AppResources.string.wx_save_pic_title
    ),
    SAVE_FILE(
            AppResources.drawable.wx_type_save_file_normal, AppResources.drawable.wx_type_save_file_chosen,
            0, AppResources.string.wx_caustion_hint,
            AppResources.color.wx_caustion, AppResources.string.wx_save_file_title
    ),
    EMOJI(
            AppResources.drawable.wx_type_emoji_normal, AppResources.drawable.wx_type_emoji_chosen,
            AppResources.color.wx_tint_type_7, AppResources.string.wx_caustion_hint,
            AppResources.color.wx_caustion, AppResources.string.wx_sticker_title
    ),
    BIG_FILE(
            AppResources.drawable.wx_type_big_file, 0,
            AppResources.color.wx_tint_type_8, AppResources.string.wx_caustion_hint,
            AppResources.color.wx_caustion, AppResources.string.wx_bigfile_title
    );

    public final int iconRes;
    /**
     * 0 for JUNK, CACHE, SMALL_APP and BIG_FILE, which have no separate selected-state icon.
     */
    public final int selectedIconRes;
    /**
     * 0 means no tint. WxMainAdapter then clears the tint on both icons instead of applying a
     * color.
     */
    public final int tintRes;
    public final int tipsRes;
    public final int tipsColorRes;
    public final int titleRes;

    /**
     * Arguments in order: icon, selected icon, tint color, hint text, hint color and title. All
     * six are resource ids.
     */
    ScanType(@DrawableRes int iconRes, @DrawableRes int selectedIconRes, @ColorRes int tintRes, @StringRes int tipsRes, @ColorRes int tipsColorRes, @StringRes int titleRes) {
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.tintRes = tintRes;
        this.tipsRes = tipsRes;
        this.tipsColorRes = tipsColorRes;
        this.titleRes = titleRes;
    }
}
