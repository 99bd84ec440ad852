/*
 * Wraps one SharedPreferences file and keeps a single pending editor between calls: beginEdit
 * opens it, putLong adds to it (opening one if needed), and commit or apply writes it and drops
 * it. getInstance hands out one shared wrapper over the default private file, built from the
 * application context.
 */
package app.androidx;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file with a batch editor: beginEdit, put..., then commit or apply.
 */
public final class Preferences {
    private static final String DEFAULT_NAME = "preferences";
    private static Preferences instance;
    private final SharedPreferences preferences;
    /**
     * The open batch, shared by every put until commit or apply; null means nothing is pending, so
     * commit and apply then do nothing.
     */
    private SharedPreferences.Editor editor;

    private Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static Preferences open(Context context, String name, int mode) {
        return new Preferences(context.getSharedPreferences(name, mode));
    }

    public static synchronized Preferences getInstance(Context context) {
        if (instance == null) {
            instance = open(context.getApplicationContext(), DEFAULT_NAME, Context.MODE_PRIVATE);
        }
        return instance;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void beginEdit() {
        // Calling this while a batch is open replaces the editor, so puts made on the old one are
        // never written.
        editor = preferences.edit();
    }

    public void putLong(String key, long value) {
        if (editor == null) {
            beginEdit();
        }
        editor.putLong(key, value);
    }

    public void commit() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }

    public void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
