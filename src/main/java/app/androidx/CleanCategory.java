/*
 * Fixed set of junk categories. Each carries a group icon, a row icon and a title string resource,
 * all as resource ids that callers resolve. The declaration order is the order in which the clean
 * list shows its groups, and EnumSet iteration follows it too.
 */
package app.androidx;

import com.alterel.phone.memory.booster.cleaner.R;

/**
 * The junk categories, in the order the clean list shows their groups: group icon, row icon and
 * title of each.
 */
public enum CleanCategory {
    SYS_CACHE(R.drawable.clean_item_sys_cache_icon, R.drawable.clean_item_sys_cache_icon, R.string.clean_category_sys_cache),
    /**
     * App cache rows reuse the system cache row icon, but the group has its own icon.
     */
    APP_CACHE(R.drawable.clean_main_item_app_cache_icon, R.drawable.clean_item_sys_cache_icon, R.string.clean_category_app_cache),
    RESIDUE(R.drawable.clean_main_item_residue_icon, R.drawable.clean_main_item_residue_icon, R.string.clean_category_residue),
    AD(R.drawable.clean_main_item_ad_icon, R.drawable.clean_main_item_ad_icon, R.string.clean_category_ad),
    TEMP(R.drawable.clean_main_item_temp_file_icon, R.drawable.clean_main_item_temp_file_icon, R.string.clean_category_temp),
    APK(R.drawable.clean_main_item_apk_icon, R.drawable.clean_main_item_apk_icon, R.string.clean_category_apk),
    MEMORY(R.drawable.clean_main_item_memory_icon, R.drawable.clean_main_item_memory_icon, R.string.clean_category_memory),
    BIG_FILE(R.drawable.clean_main_item_big_file_icon, R.drawable.clean_main_item_big_file_icon, R.string.clean_category_big_file),
    /**
     * A new constant added here shows its group at this point in the list. Reordering constants
     * changes both the list order and their ordinal values.
     */
    BIG_FOLDER(R.drawable.clean_main_item_big_folder_icon, R.drawable.clean_main_item_big_folder_icon, R.string.clean_category_big_folder);

    /**
     * These are resource ids, not loaded images or text; a caller needs a Context to turn them
     * into drawables and strings.
     */
    private final int iconRes;
    private final int itemIconRes;
    private final int textId;

    CleanCategory(int iconRes, int itemIconRes, int textId) {
        this.iconRes = iconRes;
        this.itemIconRes = itemIconRes;
        this.textId = textId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getItemIconRes() {
        return itemIconRes;
    }

    public int getTextId() {
        return textId;
    }
}
