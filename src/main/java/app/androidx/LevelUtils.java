package app.androidx;

/**
 * Sorts a usage fraction (0 to 1) into the three levels the themes colour: 1 safe (below 0.6),
 * 2 caution (below 0.9), 3 danger.
 */
public final class LevelUtils {

    private LevelUtils() {
    }

    public static int getLevel(float level) {
        if (level >= 0.9f) {
            return 3;
        }
        return level >= 0.6f ? 2 : 1;
    }
}
