/*
 * Holds the display resources for each scan category: icon, chosen-state icon, tint colour, hint
 * text and its colour, and title. WxMainAdapter maps a group's integer type to a constant in
 * declaration order (0 is JUNK through 10 is BIG_FILE). It also compares types with ordinal(), so
 * reordering the constants changes how rows are drawn.
 */
package app.androidx;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import com.alterel.phone.memory.booster.cleaner.R;

public enum ScanType {
    /**
     * Constructor argument order: icon, chosen icon, tint, hint, hint colour, title.
     */
    JUNK(
            R.drawable.wx_type_junk, 0,
            R.color.wx_accent, R.string.wx_junk_hint,
            R.color.wx_accent, R.string.wx_junk_title
    ),
    CACHE(
            R.drawable.wx_type_cache, 0,
            R.color.wx_accent, R.string.wx_cache_hint,
            R.color.wx_accent, R.string.wx_cache_title
    ),
    SMALL_APP(
            R.drawable.wx_type_mini_normal, 0,
            R.color.wx_accent, R.string.wx_junk_hint,
            R.color.wx_accent, R.string.wx_small_app_title
    ),
    /**
     * CHAT_PIC and SAVE_PIC share both icons and differ in tint and title.
     */
    CHAT_PIC(
            R.drawable.wx_type_image_normal, R.drawable.wx_type_image_chosen,
            R.color.wx_tint_type_1, R.string.wx_caustion_hint,
            R.color.wx_caustion, R.string.wx_chat_pic_title
    ),
    CHAT_VOICE(
            R.drawable.wx_type_chat_audio_normal, R.drawable.wx_type_chat_audio_chosen,
            R.color.wx_tint_type_2, R.string.wx_caustion_hint,
            R.color.wx_caustion, R.string.wx_chat_voice_title
    ),
    CHAT_VIDEO(
            R.drawable.wx_type_chat_video_normal, R.drawable.wx_type_chat_video_chosen,
            R.color.wx_tint_type_3, R.string.wx_caustion_hint,
            R.color.wx_caustion, R.string.wx_chat_video_title
    ),
    SAVE_VIDEO(
            R.drawable.wx_type_save_video_normal, R.drawable.wx_type_save_video_chosen,
            R.color.wx_tint_type_4, R.string.wx_caustion_hint,
            R.color.wx_caustion, R.string.wx_save_video_title
    ),
    SAVE_PIC(
            R.drawable.wx_type_image_normal, R.drawable.wx_type_image_chosen,
            R.color.wx_tint_type_5, R.string.wx_caustion_hint,
            R.color.wx_caustion, R.string.wx_save_pic_title
    ),
    /**
     * A tint of 0 means no tint: the adapter tints only when tintRes is above zero and otherwise
     * clears any tint left on a recycled row.
     */
    SAVE_FILE(
            R.drawable.wx_type_save_file_normal, R.drawable.wx_type_save_file_chosen,
            0, R.string.wx_caustion_hint,
            R.color.wx_caustion, R.string.wx_save_file_title
    ),
    EMOJI(
            R.drawable.wx_type_emoji_normal, R.drawable.wx_type_emoji_chosen,
            R.color.wx_tint_type_7, R.string.wx_caustion_hint,
            R.color.wx_caustion, R.string.wx_sticker_title
    ),
    BIG_FILE(
            R.drawable.wx_type_big_file, 0,
            R.color.wx_tint_type_8, R.string.wx_caustion_hint,
            R.color.wx_caustion, R.string.wx_bigfile_title
    );

    public final int iconRes;
    /**
     * 0 for categories with no chosen-state icon, as for JUNK, CACHE, SMALL_APP and BIG_FILE.
     */
    public final int selectedIconRes;
    public final int tintRes;
    public final int tipsRes;
    public final int tipsColorRes;
    public final int titleRes;

    ScanType(@DrawableRes int iconRes, @DrawableRes int selectedIconRes, @ColorRes int tintRes, @StringRes int tipsRes, @ColorRes int tipsColorRes, @StringRes int titleRes) {
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.tintRes = tintRes;
        this.tipsRes = tipsRes;
        this.tipsColorRes = tipsColorRes;
        this.titleRes = titleRes;
    }
}
