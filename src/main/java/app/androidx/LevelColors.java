/*
 * Maps a usage level to display colors and background drawables. The integer methods bucket the
 * level at 90 and 60 (the strict variant at 60 and 40) and return packed ARGB ints. The alpha and
 * shadow variants reuse the same RGB values as getLevelColor with alpha bytes 0x66 and 0x88.
 * getFractionColor instead interpolates an HSV color from a fraction.
 */
package app.androidx;

import android.graphics.Color;

import com.alterel.phone.memory.booster.cleaner.R;

/**
 * Level Colors
 */
public class LevelColors {

    static final boolean ENABLED = true;

    public static int getFractionColor(float v) {
        float[] hsvColor = new float[3];
        // Hue moves in two linear pieces with a jump at 0.5: v = 0.25 gives 218 - 18 * 0.5 = 209,
        // while v = 0.75 gives 60 - 54 * 0.5 = 33.
        if (v < 0.5) {
            // 218 -> 200
            hsvColor[0] = 218f + (-18f) * v * 2f;
        } else {
            // 60 -> 6
            hsvColor[0] = 60f + (-54f) * (v - 0.5f) * 2f;
        }
        // Saturation and value rise linearly with v and reach about 1 at v = 1; at v = 0 they are
        // 0.78 and 0.84.
        hsvColor[1] = 0.78f + 0.22000003f * v;
        hsvColor[2] = 0.84f + 0.16000003f * v;
        return Color.HSVToColor(hsvColor);
    }

    public static int getLevelColor(int level) {
        if (level >= 90) {
            return 0xFFFF1A00;
        } else if (level >= 60) {
            return 0xFFFFBB44;
        } else {
            return 0xFF40D9B5;
        }
    }

    /**
     * Same thresholds and colors as getLevelColor.
     */
    public static int getAlertColor(int level) {
        if (level >= 90) {
            return 0xFFFF1A00;
        } else if (level >= 60) {
            return 0xFFFFBB44;
        } else {
            return 0xFF40D9B5;
        }
    }

    public static int getStrictLevelColor(int level) {
        if (level >= 60) {
            return 0xFFFF1A00;
        } else if (level >= 40) {
            return 0xFFFFBB44;
        } else {
            return 0xFF40D9B5;
        }
    }

    public static int getAlphaColor(int level) {
        if (level >= 90) {
            return 0x66FF1A00;
        } else if (level >= 60) {
            return 0x66FFBB44;
        } else {
            return 0x6640D9B5;
        }
    }

    public static int getShadowColor(int level) {
        if (level >= 90) {
            return 0x88FF1A00;
        } else if (level >= 60) {
            return 0x88FFBB44;
        } else {
            return 0x8840D9B5;
        }
    }

    /**
     * Levels from 90 upward pick red_bg, 60 to 89 yellow_bg, anything lower, negatives included,
     * green_bg.
     */
    public static int getLevelBackground(int level) {
        if (level >= 90) {
            return R.drawable.red_bg;
        } else if (level >= 60) {
            return R.drawable.yellow_bg;
        }
        return R.drawable.green_bg;
    }
}
