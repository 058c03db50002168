package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The app's preferences (one file, opened by init at start); objects are stored as JSON.
 */
public class PrefsUtil {
    public Context context;
    private static PrefsUtil instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Each call replaces the context, preferences and editor. Until then they are null.
     */
    public static void init(Context context, String name, int mode) {
        instance = getInstance();
        instance.context = context;
        instance.preferences = context.getSharedPreferences(name, mode);
        // One editor is shared. Changes take effect only when a caller applies or commits.
        instance.editor = instance.preferences.edit();
    }

    /**
     * Lazily creates the single instance.
     */
    public static PrefsUtil getInstance() {
        if (instance == null) {
            synchronized (PrefsUtil.class) {
                if (instance == null) {
                    instance = new PrefsUtil();
                }
            }
        }
        return instance;
    }

    private PrefsUtil() {
    }

    private static final Gson GSON = new Gson();

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    /** The object stored under key, or null when there is none. */
    public <T> T getObject(String key, Class<T> classOfT) {
        String json = getString(key, "");
        return json.isEmpty() ? null : GSON.fromJson(json, classOfT);
    }

    public void putObject(String key, Object value) {
        putString(key, GSON.toJson(value));
    }

    /** A list of strings stored with putObject; empty when there is none. */
    public ArrayList<String> getListString(String key) {
        String json = getString(key, "");
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        return GSON.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

}
