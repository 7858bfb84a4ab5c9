/*
 * Tells whether a user is logged in, defaulting to false when the flag was never written.
 */
package app.common.core.session;

import android.content.Context;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;

/**
 * Reads the login flag straight from the preferences file, not from HelpRemember's cache.
 */
public class SessionManager {

    public Context context;

    public SessionManager(Context context) {
        this.context = context;
    }

    public boolean isLoggedIn() {
        // Fetched on every call, so each check sees the latest value written to that file.
        return context.getSharedPreferences(HelpRemember.prefsName, Context.MODE_PRIVATE)
                .getBoolean(PrefKeys.isLoggedIn, false);
    }
}
