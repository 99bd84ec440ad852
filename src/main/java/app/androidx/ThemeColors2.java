/*
 * Maps a value, through LevelUtils.getLevel, to ARGB colours and to pairs of background drawables.
 * Levels 2 and 3 get distinct colours and a green-then-red drawable pair. Level 1 and any other
 * result fall back to the safe colour, white text and a green pair.
 */
package app.androidx;

import com.alterel.phone.memory.booster.cleaner.R;

public final class ThemeColors2 {
    public static final int COLOR_NONE = 0x00000000;
    public final static int COLOR_SAFE = 0xFF8CC152;
    public final static int COLOR_CAUTION = 0xFFFA904A;
    public final static int COLOR_DANGER = 0xFF19273E;
    public final static int COLOR_INFO = 0xFF656D78;
    public final static int COLOR_WHITE = 0xFFFFFFFF;
    public final static int COLOR_ALERT = 0xFFFE6564;

    public static final int colorForLevel(float level) {
        // Level 2 gives COLOR_CAUTION and level 3 gives COLOR_DANGER; every other result gives
        // COLOR_SAFE.
        switch (LevelUtils.getLevel(level)) {
            case 2:
                return COLOR_CAUTION;
            case 3:
                return COLOR_DANGER;
        }

        return COLOR_SAFE;
    }
    public static final int[] gradientForLevel(float level) {
        // Each call returns a new two-element array, so callers may change it without affecting
        // later calls.
        switch (LevelUtils.getLevel(level)) {
            case 1:
                return new int[]{
                        R.drawable.common_rect_bg_green,
                        R.drawable.common_rect_bg_green
                };
            case 2:
                return new int[]{
                        R.drawable.common_rect_bg_green,
                        R.drawable.common_rect_bg_red
                };
            case 3:
                return new int[]{
                        R.drawable.common_rect_bg_green,
                        R.drawable.common_rect_bg_red
                };
        }

        return new int[]{
                R.drawable.common_rect_bg_green,
                R.drawable.common_rect_bg_green
        };
    }

    public static int textColorForLevel(float level) {
        // Levels 2 and 3 share COLOR_ALERT; any other level gets COLOR_WHITE.
        switch (LevelUtils.getLevel(level)) {
            case 2:
            case 3:
                return COLOR_ALERT;
        }

        return COLOR_WHITE;
    }
}
