package app.androidx;

/**
 * Mode of the last clean screen opened: deep or quick.
 */
public final class CleanSettings {
    public static boolean deepMode;
}
