/*
 * Static getters over HelpRemember keys for login, token, profile completion, sync progress, the
 * pre-login step offset, the tracking permission flag and the referral code. Every getter returns
 * false, 0 or an empty string when its key is unset, so callers cannot tell an unset key from a
 * stored default except through hasStepsOffset. Nothing here writes.
 */
package app.walk.core.auth;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;

/**
 * Read-only view of the signed-in user's session and sync state kept in HelpRemember.
 */
public class AuthManager {

    public static boolean isLoggedIn() {
        return HelpRemember.getBoolean(PrefKeys.isLoggedIn, false);
    }

    /**
     * The raw token; callers add the "Bearer " prefix.
     */
    public static String getAccessToken() {
        return HelpRemember.getString(PrefKeys.accessToken, "");
    }

    public static boolean hasCompletedDetails() {
        return HelpRemember.getBoolean(PrefKeys.userDetailsFilled, false);
    }

    /**
     * True when steps are already stored on this device.
     */
    public static boolean hasLocalSteps() {
        return HelpRemember.getBoolean(PrefKeys.isRealmDatabaseExist, false);
    }

    public static boolean isRemoteSynced() {
        return HelpRemember.getBoolean(PrefKeys.remoteDataIsSync, false);
    }

    public static String getLastUpdated() {
        return HelpRemember.getString(PrefKeys.lastUpdated, "");
    }

    public static long getLastSyncTimestamp() {
        return HelpRemember.getLong(PrefKeys.timestamp, 0L);
    }

    public static String getLastSyncDate() {
        return HelpRemember.getString(PrefKeys.date, "");
    }

    public static int getLastSyncHour() {
        return HelpRemember.getInt(PrefKeys.lastSyncHour, 0);
    }

    /**
     * Asks for the raw stored value instead of a default, so a stored offset of 0 still counts as
     * present; pair it with getStepsOffset, which returns 0 either way.
     */
    public static boolean hasStepsOffset() {
        return HelpRemember.getInstance().getValue(PrefKeys.googleStepsBeforeLogin, Integer.class) != null;
    }

    public static int getStepsOffset() {
        return HelpRemember.getInt(PrefKeys.googleStepsBeforeLogin, 0);
    }

    /**
     * Comes from the userLoginDate key, not from date, which getLastSyncDate reads.
     */
    public static String getStepsOffsetDate() {
        return HelpRemember.getString(PrefKeys.userLoginDate, "");
    }

    public static boolean isTrackingEnabled() {
        return HelpRemember.getBoolean(PrefKeys.googlePermissions, false);
    }

    public static String getReferralCode() {
        return HelpRemember.getString(PrefKeys.referralCode, "");
    }
}
