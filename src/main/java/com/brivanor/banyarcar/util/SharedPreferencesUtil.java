/*
 * Caches one helper per preferences file name in a static map, so repeated getInstance calls for
 * the same file return the same object. Each call rebinds that helper to the caller's application
 * context. Every read or write opens the named file in private mode through that context. Writes
 * commit synchronously, and saveString returns the helper so calls can be chained.
 */
package com.brivanor.banyarcar.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * One helper per preferences file; values are strings and a missing key reads as "".
 */
public class SharedPreferencesUtil {
    /**
     * Keyed by file name and touched only inside the synchronized getInstance.
     */
    private static final Map<String, SharedPreferencesUtil> instances = new HashMap<>();
    private final String file;
    private Context context;

    private SharedPreferencesUtil(String file) {
        this.file = file;
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context, String file) {
        SharedPreferencesUtil util = instances.get(file);
        if (util == null) {
            util = new SharedPreferencesUtil(file);
            instances.put(file, util);
        }
        // Stores the application context rather than the caller's, so an activity passed in is not
        // retained.
        util.context = context.getApplicationContext();
        return util;
    }

    /**
     * Looked up on each use; the platform returns one SharedPreferences object per name.
     */
    private SharedPreferences preferences() {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences().getString(key, "");
    }

    public SharedPreferencesUtil saveString(String key, String value) {
        // commit blocks until the write is done; a null value removes the key.
        preferences().edit().putString(key, value).commit();
        return this;
    }

    public void clear(String key) {
        preferences().edit().remove(key).commit();
    }
}
