/*
 * Gathers static helpers shared by the screens. They cover date strings in the app's dd-MM-yyyy
 * form and other patterns, distance and coin values derived from steps, and toasts for error
 * answers and failed calls. They also build the ApiService and the bearer header and make
 * fire-and-forget server calls. The logout helpers each clear one piece of state and together end
 * the session. Dates come from Calendar.getInstance at call time, so results follow the device
 * time zone and change at midnight.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.cytara.walknearn.R;
import com.cytara.walknearn.loginFlow.SplashActivity;
import com.cytara.walknearn.model.CouponResponse;
import com.cytara.walknearn.model.SettingsInfo;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.network.ApiService;
import app.network.RetrofitClient;
import app.prefs.HelpRemember;
import app.prefs.PrefKeys;
import app.walk.core.auth.AuthManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.facebook.login.LoginManager;
import io.realm.Realm;

public class AppUtils {

    /**
     * This is the day format for stored step days and sync dates, and getToday, getLastSevenDates
     * and getDateRange all rely on it.
     */
    public static final String DATE_FORMAT = "dd-MM-yyyy";

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that can't be found yields an empty version string, which fetchSettings
            // then sends as app_version.
            return "";
        }
    }

    public static String formatDate(Calendar calendar, String pattern) {
        // Locale.US keeps digits and day and month names in English whatever the device language,
        // so the same day always yields the same string.
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    public static String getToday() {
        return formatDate(Calendar.getInstance(), DATE_FORMAT);
    }

    /**
     * The seven days ending today, oldest first, each formatted with the pattern.
     */
    public static List<String> lastSeven(String pattern) {
        List<String> days = new ArrayList<>();
        // i runs from 6 down to 0 and each pass moves a fresh Calendar back i days, so index 0 is
        // six days ago and index 6 is today; on a Sunday the EEEE list reads Monday through
        // Sunday.
        for (int i = 6; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -i);
            days.add(formatDate(calendar, pattern));
        }
        return days;
    }

    public static List<String> getLastSevenDates() {
        return lastSeven(DATE_FORMAT);
    }

    public static List<String> getLastSevenDays() {
        return lastSeven("EEEE");
    }

    public static String[] getWeekdayLetters() {
        List<String> days = getLastSevenDays();
        String[] letters = new String[days.size()];
        for (int i = 0; i < letters.length; i++) {
            // Taking the first letter of each English day name means Tuesday and Thursday both
            // give "T", and Saturday and Sunday both give "S".
            letters[i] = days.get(i).substring(0, 1);
        }
        return letters;
    }

    /**
     * Every date from `from` to today inclusive, oldest first; just today when `from` is empty,
     * unparseable or later than today.
     */
    public static List<String> getDateRange(boolean unused, String from) {
        Calendar today = Calendar.getInstance();
        Calendar day = (Calendar) today.clone();
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            // Strict parsing makes an impossible day such as the 31st of February fail instead of
            // rolling into the next month; an empty or null string also throws, and day stays at
            // today.
            format.setLenient(false);
            day.setTime(format.parse(from));
        } catch (Exception e) {
            // keeps today
        }
        // A future start is clamped to today, so the list never holds days after today.
        if (day.after(today)) {
            day = (Calendar) today.clone();
        }
        List<String> dates = new ArrayList<>();
        // A parsed day sits at midnight while today holds the current time, so today's date is not
        // after today and is included: starting yesterday gives yesterday and then today. When day
        // is a clone of today, the first pass adds today and the next day is after it, so the loop
        // ends with one entry.
        do {
            dates.add(formatDate(day, DATE_FORMAT));
            day.add(Calendar.DAY_OF_YEAR, 1);
        } while (!day.after(today));
        return dates;
    }

    public static String currentHour() {
        // The hour of day, 0 to 23, is returned as an unpadded string, so 9 AM gives "9".
        return String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    public static Long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    public static String formatDistance(int steps) {
        // Each step counts as 0.000762 km, printed with two decimals: 10000 steps give "7.62 km".
        return String.format(Locale.US, "%.2f km", steps * 0.000762);
    }

    public static int scaleCoins(int steps) {
        int maxCoins = HelpRemember.getInt(PrefKeys.maxCoinLimit, 0);
        int maxSteps = HelpRemember.getInt(PrefKeys.maxStepsLimit, 0);
        // With no stored step limit, every count scales to 0, which also avoids dividing by zero.
        if (maxSteps == 0) {
            return 0;
        }
        // The product is taken in long so large step counts can't overflow int, then integer
        // division truncates and the result is capped at maxCoins. With 100 coins for 5000 steps,
        // 2500 steps give 50, 2499 give 49 and 7000 give 100.
        return (int) Math.min((long) steps * maxCoins / maxSteps, maxCoins);
    }

    public static String formatDateTime(String serverDateTime) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // Turns a server time such as "14:30:00" on a given day into twelve-hour form like
            // "02:30 PM", with the day and short month. A string that doesn't parse, or null,
            // comes back unchanged.
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(in.parse(serverDateTime));
        } catch (Exception e) {
            return serverDateTime;
        }
    }

    /**
     * Shows the "message" of an error answer, or its HTTP reason when there is none.
     */
    public static void showError(Context context, Response<?> response) {
        String message;
        try {
            // A null error body, a body that isn't JSON and one without a message key all fall
            // back to response.message(), the HTTP reason phrase.
            message = new JSONObject(response.errorBody().string()).getString("message");
        } catch (Exception e) {
            message = response.message();
        }
        showToast(context, message);
    }

    /**
     * Shows why a call failed: no connection, or an error on the way.
     */
    public static void showFailure(Context context) {
        // Only the connection state at the moment of the toast picks the text; the Throwable from
        // the failed call is never passed in.
        showToast(context, isNetworkConnected(context)
                ? "Some error occurred, Please try again later" : "No Internet connection");
    }

    public static ApiService api() {
        // Each call builds a fresh ApiService proxy from RetrofitClient; AppTest resets
        // RetrofitClient's fields so later calls reach its local server.
        return RetrofitClient.getRetrofitPlain(true).create(ApiService.class);
    }

    public static String bearer() {
        return "Bearer " + AuthManager.getAccessToken();
    }

    /**
     * Refreshes the cached server settings; no navigation.
     */
    public static void fetchSettings(Activity activity, Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("app_version", getAppVersion(context));
        // Only a successful answer reaches SplashActivity.cacheSettings; an error status or a
        // failed call leaves the cached settings as they were and shows the user nothing.
        api().getSettings(bearer(), params).enqueue(new Callback<SettingsInfo>() {
            @Override
            public void onResponse(Call<SettingsInfo> call, Response<SettingsInfo> response) {
                if (response.isSuccessful()) {
                    SplashActivity.cacheSettings(response);
                }
            }

            @Override
            public void onFailure(Call<SettingsInfo> call, Throwable t) {
            }
        });
    }

    /**
     * Posts the lucky-coupon claim for these coins and drops the cached offer.
     */
    public static void redeemCoupon(Activity activity, String coins) {
        Map<String, String> params = new HashMap<>();
        params.put("reward_type", "3");
        params.put("lucky_coin", coins);
        api().getCoupons(bearer(), params).enqueue(new Callback<CouponResponse>() {
            @Override
            public void onResponse(Call<CouponResponse> call, Response<CouponResponse> response) {
            }

            @Override
            public void onFailure(Call<CouponResponse> call, Throwable t) {
            }
        });
        // The flag is written as soon as the call is queued, before any answer, so the offer is
        // dropped even if the claim fails; the callbacks ignore the result.
        HelpRemember.putString(PrefKeys.luckyCouponFlag, "0");
    }

    /*
     * Logout steps; together they end the session as SplashActivity's 401 path does.
     */

    /**
     * Signs the Google account out; does nothing harmful when none is signed in.
     */
    public static void signOutGoogle(Activity activity) {
        // Builds a Google sign-in client that requests the ID token for default_web_client_id and
        // the email, then calls signOut without waiting for its result.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        GoogleSignIn.getClient(activity, options).signOut();
    }

    /**
     * Clears the social login session.
     */
    public static void resetSession() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Clears every stored preference.
     */
    public static void clearPreferences() {
        HelpRemember.clearAll(null);
    }

    /**
     * Empties the local step store.
     */
    public static void clearLocalSteps() {
        // Deletes every object of every type in the default Realm inside one transaction; AppTest
        // runs the same line before each test.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
    }
}
