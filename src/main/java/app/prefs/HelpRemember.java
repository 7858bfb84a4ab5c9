/*
 * Wraps one SharedPreferences file in a process-wide singleton that mirrors its entries in a
 * concurrent map. init must run first because it loads the file into the cache, and every static
 * accessor goes through getInstance, which throws until that has happened. Reads come only from
 * the cache. Writes update the cache at once, then commit to disk on the serial AsyncTask executor
 * under a shared lock, with an optional callback.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class HelpRemember {
    /**
     * Simple callback for when you need to know that a value has been committed to disk.
     **/
    public interface ResultCallback {
        void onResult(Boolean result);
    }

    public static final HelpRemember instance = new HelpRemember();
    public static final String TAG = HelpRemember.class.getSimpleName();
    /**
     * This flag is set only at the end of setup, after the cache is filled, so getInstance never
     * returns a half-loaded instance.
     */
    public volatile boolean initialized = false;
    public static final Object LOCK = new Object();
    public volatile Context appContext;
    /**
     * The field is static, so it names the file for the shared instance, and getPreferences
     * reopens the file by this name on each call.
     */
    public static String prefsName;
    public ConcurrentMap<String, Object> cache;

    public final SharedPreferences getPreferences() {
        return appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Only the first successful call loads data; a later call, even with another file name,
     * returns the already set-up instance unchanged.
     */
    public static synchronized HelpRemember init(Context context, String sharedPreferencesName) {
        if (context == null || TextUtils.isEmpty(sharedPreferencesName)) {
            throw new RuntimeException("You must provide a valid context and shared prefs name when initializing HelpRemember");
        }

        if (!instance.initialized) {
            instance.setup(context, sharedPreferencesName);
        }
        return instance;
    }

    public static Object getLock() {
        return LOCK;
    }

    /*
    ============================Accessors===========================================
     */

    public static int getInt(String key, int defValue) {
        // A key stored under another type reads as absent: after putInt with k and 5, getLong with
        // k and 0 returns 0, because the cached Integer is not a Long.
        Integer value = getInstance().getValue(key, Integer.class);
        return value != null ? value : defValue;
    }

    public static long getLong(String key, long defValue) {
        Long value = getInstance().getValue(key, Long.class);
        return value != null ? value : defValue;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        Boolean value = getInstance().getValue(key, Boolean.class);
        return value != null ? value : defValue;
    }

    public static HelpRemember putBoolean(String key, boolean value) {
        HelpRemember helper = getInstance();
        // The boolean is autoboxed, so commitValue picks putBoolean for it, and with no callback
        // the caller cannot learn whether the disk commit succeeded.
        helper.putAsync(key, value, null);
        return helper;
    }

    public static HelpRemember putInt(String key, int value) {
        HelpRemember helper = getInstance();
        helper.putAsync(key, value, null);
        return helper;
    }

    public static HelpRemember putLong(String key, long value) {
        HelpRemember helper = getInstance();
        helper.putAsync(key, value, null);
        return helper;
    }


    public static String getString(String key, String defValue) {
        // An empty stored string is returned as it is; only a missing or non-String entry falls
        // back to defValue.
        String value = getInstance().getValue(key, String.class);
        return value == null ? defValue : value;
    }

    public static HelpRemember putString(String key, String value) {
        HelpRemember helper = getInstance();
        helper.putAsync(key, value, null);
        return helper;
    }


    /**
     * This is the same as getInstance; the background clear uses it to reach the preferences.
     */
    public static HelpRemember getDefault() {
        return getInstance();
    }

    public static HelpRemember getInstance() {
        if (!instance.initialized) {
            throw new RuntimeException("HelpRemember was not initialized! You must call HelpRemember.init() before using this.");
        }
        return instance;
    }

    /**
     * Asynchronously commit a value to disk
     *
     * @param key   key to set
     * @param value value to set
     * @param <T>   type the value must be
     */
    @SuppressLint("StaticFieldLeak")
    public final <T> HelpRemember putAsync(final String key, final T value, final ResultCallback callback) {
        // The cache is updated before the background write, so a get right after a put already
        // sees the new value. A null value makes the concurrent map throw NullPointerException
        // here, before anything is written. Writes and clears run one at a time in the order they
        // were issued, so the file ends with the last value put.
        cache.put(key, value);
        // onPostExecute runs on the main thread, so the callback may update views.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                return commitValue(key, value);
            }

            @Override
            public void onPostExecute(Boolean aBoolean) {
                if (callback != null) {
                    callback.onResult(aBoolean);
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        return this;
    }


    /**
     * Returns null rather than throwing when the key is missing or holds another type, and the
     * static getters turn that null into their default.
     */
    public final <T> T getValue(String key, Class<T> type) {
        final Object cachedValue = cache.get(key);
        if (type.isInstance(cachedValue)) {
            return type.cast(cachedValue);
        }
        return null;
    }

    public final void setup(Context context, String sharedPreferencesName) {
        appContext = context.getApplicationContext();
        prefsName = sharedPreferencesName;

        // Loads every stored value into the in-memory cache
        SharedPreferences sharedPreferences = getPreferences();
        cache = new ConcurrentHashMap<>();
        // Entries of every stored type are copied, including types that no getter returns, and
        // such entries always read as absent.
        cache.putAll(sharedPreferences.getAll());
        initialized = true;
    }

    public final boolean commitValue(String key, Object value) {
        boolean changesCommitted = false;
        SharedPreferences.Editor sharedPreferencesEditor;
        // The shared lock keeps this commit from interleaving with the clear in clearAll,
        // whichever thread calls it.
        synchronized (getLock()) {
            sharedPreferencesEditor = getPreferences().edit();
            boolean valueCommitted = true;
            if (value instanceof Float) {
                sharedPreferencesEditor.putFloat(key, (Float) value);
            } else if (value instanceof Integer) {
                sharedPreferencesEditor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                sharedPreferencesEditor.putLong(key, (Long) value);
            } else if (value instanceof String) {
                sharedPreferencesEditor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                sharedPreferencesEditor.putBoolean(key, (Boolean) value);
            } else {
                // Other types, such as a Set, are left out of the file and the method returns
                // false, even though putAsync has already placed them in the cache.
                valueCommitted = false;
            }

            if (valueCommitted) {
                changesCommitted = sharedPreferencesEditor.commit();
            }
        }

        return changesCommitted;
    }

    public static void clearAll(final ResultCallback callback) {
        HelpRemember helper = getInstance();
        // The cache is emptied at once, so reads return defaults right away; puts already queued
        // on the serial executor are written first and then wiped by this clear.
        helper.cache.clear();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... params) {
                synchronized (getLock()) {
                    SharedPreferences.Editor editor = getDefault().getPreferences().edit();
                    editor.clear();
                    return editor.commit();
                }
            }

            @Override
            public void onPostExecute(Boolean result) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

    }
}
