/*
 * Reads and writes typed values in a private SharedPreferences file opened through the application
 * context, choosing the typed getter or putter from the runtime type of the default or the value.
 * Other objects go in as JSON through Gson. Each put opens its own editor and applies at once, so
 * the write to disk is asynchronous.
 */
package app.androidx;

import android.content.Context;
import android.content.SharedPreferences;

import com.alterel.booster.AppApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The app's default key-value store over SharedPreferences.
 */
public final class Prefs {
    private static final String NAME = "app_prefs";
    private final SharedPreferences preferences;

    private Prefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * A store of its own, in the named preferences file.
     */
    public static Prefs get(String name) {
        return new Prefs(AppApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * The default store of the running application (the platform keeps one SharedPreferences per file).
     */
    public static Prefs getInstance() {
        return get(NAME);
    }

    /**
     * Reads a value of the default's type: Boolean, Integer, Long, Float or String.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        // An absent key returns the caller's default as given, without any typed read.
        if (!preferences.contains(key)) {
            return defValue;
        }
        Object value;
        if (defValue instanceof Boolean) {
            value = preferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = preferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = preferences.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = preferences.getFloat(key, (Float) defValue);
        } else {
            // Any other default, including null, is read as a String, so here the default must be
            // a String or null for the cast to hold.
            value = preferences.getString(key, (String) defValue);
        }
        return (T) value;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other values are stored by their toString; a null value stores a null string, which
            // SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Reads a value stored by putObject as JSON; null when nothing is stored.
     */
    public <T> T getObject(String key, TypeToken<T> type) {
        String json = preferences.getString(key, null);
        // The TypeToken carries the full generic type, e.g. new TypeToken<List<String>>(){}
        // restores a List<String> rather than raw maps.
        return json == null ? null : new Gson().<T>fromJson(json, type.getType());
    }

    public void putObject(String key, Object value) {
        preferences.edit().putString(key, new Gson().toJson(value)).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        // The boolean autoboxes to Boolean, so get picks getBoolean and the result unboxes on
        // return.
        return get(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public long getLong(String key, long defValue) {
        // The long autoboxes to Long, so get picks getLong; the default must stay a long, as an
        // int would route to getInt.
        return get(key, defValue);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }
}
