/*
 * Holds int resource id constants grouped into nested classes by resource type, in the same shape
 * as an Android R class: drawables, strings, styleables, booleans, colours, dimensions, view ids,
 * integers, layouts, styles and attributes. Every value is a compile-time constant, so javac
 * copies it into each class that reads it; a changed value only takes effect there after those
 * classes are recompiled. The styleable arrays tie attribute ids to the index constants beside
 * them.
 */
package app.androidx;

public final class ResourceIds {
    /**
     * Twelve drawable ids for notification and icon backgrounds; their values run consecutively
     * with no gaps.
     */
    public static final class drawable
    {
        public static final int notification_action_background = 2131231020;
        public static final int notification_bg = 2131231021;
        public static final int notification_bg_low = 2131231022;
        public static final int notification_bg_low_normal = 2131231023;
        public static final int notification_bg_low_pressed = 2131231024;
        public static final int notification_bg_normal = 2131231025;
        public static final int notification_bg_normal_pressed = 2131231026;
        public static final int notification_icon_background = 2131231027;
        public static final int notification_template_icon_bg = 2131231028;
        public static final int notification_template_icon_low_bg = 2131231029;
        public static final int notification_tile_bg = 2131231030;
        public static final int notify_panel_notification_icon_bg = 2131231031;
    }
    /**
     * Holds one string id, read as ResourceIds.string.status_bar_notification_info_overflow, the
     * same path shape as R.string.
     */
    public static final class string
    {
        public static final int status_bar_notification_info_overflow = 2131624325;
    }
    /**
     * Index constants and id arrays for font attributes. Each array is in ascending numeric order,
     * and each index constant gives a position in its array rather than an id.
     */
    public static final class styleable
    {
        /**
         * FontFamily_* indexes point into FontFamily. Index 0 holds the same value as
         * attr.fontProviderAuthority and index 5 the same as attr.fontProviderQuery, so the six
         * names line up in order with the six array entries.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * FontFamilyFont_* indexes follow the array's numeric order, not the order of the names.
         * The android_ entries fill 0 to 4 (font 0, fontWeight 1, fontStyle 2, ttcIndex 3,
         * fontVariationSettings 4), then come font 5, fontStyle 6, fontVariationSettings 7,
         * fontWeight 8 and ttcIndex 9. Index 5 equals attr.font, 6 equals attr.fontStyle and 8
         * equals attr.fontWeight.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        /**
         * Adding or reordering an entry in either array shifts the positions after it, so every
         * index constant pointing past that spot has to change with it.
         */
        public static final int[] FontFamily = { 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794 };
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968787, 2130968795, 2130968796, 2130968797, 2130969130 };
    }
    /**
     * Holds one boolean resource id; the constant is the id, not the boolean value itself.
     */
    public static final class bool
    {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }
    /**
     * Colour ids to look colours up by; these are not ARGB colour values and cannot be passed to a
     * Paint as colours.
     */
    public static final class color
    {
        public static final int notification_action_color_filter = 2131099833;
        public static final int notification_icon_bg_color = 2131099834;
        public static final int ripple_material_light = 2131099852;
        public static final int secondary_text_default_material_light = 2131099854;
    }
    /**
     * Dimension ids for compat button insets and padding and for notification sizes and margins;
     * each is an id, not a size in pixels.
     */
    public static final class dimen
    {
        public static final int compat_button_inset_horizontal_material = 2131165331;
        public static final int compat_button_inset_vertical_material = 2131165332;
        public static final int compat_button_padding_horizontal_material = 2131165333;
        public static final int compat_button_padding_vertical_material = 2131165334;
        public static final int compat_control_corner_material = 2131165335;
        public static final int notification_action_icon_size = 2131165426;
        public static final int notification_action_text_size = 2131165427;
        public static final int notification_big_circle_margin = 2131165428;
        public static final int notification_content_margin_start = 2131165429;
        public static final int notification_large_icon_height = 2131165430;
        public static final int notification_large_icon_width = 2131165431;
        public static final int notification_main_column_padding_top = 2131165432;
        public static final int notification_media_narrow_margin = 2131165433;
        public static final int notification_right_icon_size = 2131165434;
        public static final int notification_right_side_padding_top = 2131165435;
        public static final int notification_small_icon_background_padding = 2131165436;
        public static final int notification_small_icon_size_as_large = 2131165437;
        public static final int notification_subtext_size = 2131165438;
        public static final int notification_top_pad = 2131165439;
        public static final int notification_top_pad_large_text = 2131165440;
    }
    /**
     * View ids, listed in alphabetical order, with values that rise in the same order.
     */
    public static final class id
    {
        public static final int action_container = 2131296270;
        public static final int action_divider = 2131296272;
        public static final int action_image = 2131296273;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;
        public static final int async = 2131296316;
        public static final int blocking = 2131296329;
        public static final int chronometer = 2131296371;
        public static final int forever = 2131296589;
        public static final int icon = 2131296639;
        public static final int icon_group = 2131296641;
        public static final int info = 2131296649;
        public static final int italic = 2131296652;
        public static final int line1 = 2131296670;
        public static final int line3 = 2131296671;
        public static final int normal = 2131296726;
        public static final int notification_background = 2131296727;
        public static final int notification_main_column = 2131296728;
        public static final int notification_main_column_container = 2131296729;
        public static final int right_icon = 2131296782;
        public static final int right_side = 2131296783;
        public static final int text = 2131296862;
        public static final int text2 = 2131296863;
        public static final int time = 2131296869;
        public static final int title = 2131296872;
    }
    /**
     * Holds one integer resource id; the constant is the id, not the integer it names.
     */
    public static final class integer
    {
        public static final int status_bar_notification_info_maxnum = 2131361805;
    }
    /**
     * Layout ids for notification actions and template parts.
     */
    public static final class layout
    {
        public static final int notification_action = 2131427471;
        public static final int notification_action_tombstone = 2131427472;
        public static final int notification_template_custom_big = 2131427480;
        public static final int notification_template_icon_group = 2131427481;
        public static final int notification_template_part_chronometer = 2131427485;
        public static final int notification_template_part_time = 2131427486;
    }
    /**
     * Style ids for notification text appearances and action widgets.
     */
    public static final class style
    {
        public static final int TextAppearance_Compat_Notification = 2131689761;
        public static final int TextAppearance_Compat_Notification_Info = 2131689762;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689764;
        public static final int TextAppearance_Compat_Notification_Time = 2131689767;
        public static final int TextAppearance_Compat_Notification_Title = 2131689769;
        public static final int Widget_Compat_NotificationActionContainer = 2131689891;
        public static final int Widget_Compat_NotificationActionText = 2131689892;
    }
    /**
     * Attribute ids. Each of the nine also appears as an entry in styleable.FontFamily or
     * styleable.FontFamilyFont, which is how those array entries can be matched to names.
     */
    public static final class attr
    {
        public static final int font = 2130968787;
        public static final int fontProviderAuthority = 2130968789;
        public static final int fontProviderCerts = 2130968790;
        public static final int fontProviderFetchStrategy = 2130968791;
        public static final int fontProviderFetchTimeout = 2130968792;
        public static final int fontProviderPackage = 2130968793;
        public static final int fontProviderQuery = 2130968794;
        public static final int fontStyle = 2130968795;
        public static final int fontWeight = 2130968797;
    }


}
