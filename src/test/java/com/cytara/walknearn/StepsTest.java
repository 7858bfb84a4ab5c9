/*
 * Robolectric tests of step counting. The home screen's TodayFragment reads a Google Fit running
 * total and turns it into per-hour step counts in Realm. Those counts drive the dashboard and
 * charts, are uploaded to the fake backend, and are restored through the backup screen. Static
 * helpers read and write Realm (stored, store) and the backend (held, upload) directly, so a test
 * can seed one side and check the other. Fitness.simulatedSteps sets the total that a Fit reading
 * returns. Main-looper helpers run queued work, or move time forward, between steps.
 */
package com.cytara.walknearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cytara.walknearn.activity.HomeActivity;
import com.cytara.walknearn.activity.LeaderboardActivity;
import com.cytara.walknearn.activity.LuckyDrawScratchCardActivity;
import com.cytara.walknearn.activity.ReferEarnActivity;
import com.cytara.walknearn.activity.RewardActivity;
import com.cytara.walknearn.activity.SettingsActivity;
import com.cytara.walknearn.activity.SyncActivity;
import com.cytara.walknearn.fragment.TodayFragment;
import com.cytara.walknearn.loginFlow.SplashActivity;
import com.cytara.walknearn.model.StepsCounter;
import com.cytara.walknearn.model.StepsHistory;
import com.cytara.walknearn.model.sync.UserStepList;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.network.ApiService;
import app.network.RetrofitClient;
import app.prefs.HelpRemember;
import app.prefs.PrefKeys;
import app.walk.core.auth.AuthManager;
import app.walk.core.calculator.StepsDbHelper;
import com.db.chart.model.Bar;
import io.realm.Realm;
import model.HourRecord;
import model.RecordGroup;
import util.AppUtils;

public class StepsTest extends AppTest {
    /**
     * TODAY, YESTERDAY and hour are fixed when the test object is built. Assertions keyed on them
     * assume the clock does not cross an hour or a day during a test.
     */
    final String TODAY = AppUtils.getToday(), YESTERDAY = day(1);
    final int hour = Integer.parseInt(AppUtils.currentHour());

    @Before
    public void resetFit() {
        // Both fields are static and outlive a test, so they are cleared before every test.
        GoogleSignIn.account = null;
        Fitness.simulatedSteps = 0;
    }

    /**
     * Uses the app's own date format so the keys match the ones it writes; day(0) is today and
     * day(1) is yesterday.
     */
    static String day(int back) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -back);
        return AppUtils.formatDate(c, AppUtils.DATE_FORMAT);
    }

    /** Steps stored for that date and hour, or null. */
    static Integer stored(String date, int hour) {
        // Returns null both when the date has no RecordGroup and when the group has no record for
        // that hour. This lets a test tell "never stored" apart from a stored zero.
        RecordGroup group = Realm.getDefaultInstance().where(RecordGroup.class).equalTo("date", date).findFirst();
        if (group != null) for (HourRecord r : group.readRecords()) if (r.hour == hour) return r.steps;
        return null;
    }

    static void store(String date, int hour, int steps) {
        // Writes through the app's StepsDbHelper, so seeded records take the same path as the ones
        // the fragment saves.
        StepsDbHelper.saveSteps(Realm.getDefaultInstance(), date, hour, steps, 1L);
    }

    static ApiService api() {
        return AppUtils.api();
    }

    /** Steps the replacement holds for that date and hour, or null. */
    static Integer held(String date, int hour) {
        // Downloads all synced data with the current bearer token and scans it by date, then by
        // hour, returning null if nothing matches. Any exception is rethrown unchecked, so callers
        // such as waitFor lambdas need no try block.
        try {
            for (UserStepList d : api().getAllSyncData(AppUtils.bearer()).execute().body().getUserStepLists())
                if (d.getSync_date().equals(date))
                    for (StepsHistory h : d.getStepHistories()) if (h.getHour() == hour) return h.getSteps();
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void upload(String date, int... hourSteps) throws Exception {
        List<StepsHistory> list = new ArrayList<>();
        // Arguments pair up as hour and steps. For example, upload(d, 8, 1000, 9, 2000) builds
        // hours 8 and 9 with 1000 and 2000 steps. The first constructor argument is the loop index
        // i (0, then 2), not the hour. An odd count of numbers makes hourSteps[i + 1] go out of
        // bounds.
        for (int i = 0; i < hourSteps.length; i += 2) list.add(new StepsHistory(i, hourSteps[i], hourSteps[i + 1], 1L));
        assertTrue(api().addSteps(AppUtils.bearer(), new StepsCounter(date, list)).execute().isSuccessful());
    }

    static TodayFragment fragment(HomeActivity home) {
        // The cast assumes fragmentContainer holds a TodayFragment; any other fragment there
        // throws ClassCastException.
        return (TodayFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static void idle(int seconds) {
        // Moves the main looper's clock forward by the given number of seconds, running delayed
        // posts that fall due, such as the move to HomeActivity checked after idle(10).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void run() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String started(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    @Test
    public void homeOpensLuckyOfferAndOtherScreens() {
        // The splash screen caches luckyCouponFlag as "1". The home screen then starts the scratch
        // card with the coin amount and the description taken from the server settings.
        server.settings.addProperty("lucky_coins", 40);
        signUp("Asha", "asha@example.com");
        launch(SplashActivity.class, null);
        waitFor(() -> HelpRemember.getString(PrefKeys.luckyCouponFlag, "").equals("1"));

        HomeActivity home = launch(HomeActivity.class, null);
        assertNotNull(fragment(home));
        // The first intent the home screen starts is the lucky-draw card, before anything is
        // clicked.
        Intent lucky = next(home);
        assertEquals(LuckyDrawScratchCardActivity.class.getName(), lucky.getComponent().getClassName());
        assertEquals(40, lucky.getIntExtra("coins", 0));
        assertEquals(server.settings.get("lucky_coupon_text").getAsString(), lucky.getStringExtra("description"));

        // ids and screens pair up by index; each click is checked against the activity at the same
        // position.
        int[] ids = {R.id.txRewards, R.id.txReferEarn, R.id.txLeaderboard, R.id.txSettings};
        Class<?>[] screens = {RewardActivity.class, ReferEarnActivity.class, LeaderboardActivity.class, SettingsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), started(home));
        }
    }

    @Test
    public void dashboardShowsDayWeekChartAndPayouts() throws Exception {
        server.settings.addProperty("lucky_coins", 500);
        signUp("Asha", "asha@example.com");
        String bearer = AppUtils.bearer();
        // Coins are turned into a coupon, which is scratched and claimed. Then two Paytm payouts
        // of 2 and 3 rupees are requested, and the withdrawal line lists the later one, 3, first.
        api().getCoupons(bearer, Map.of("reward_type", "3", "lucky_coin", "500")).execute();
        api().scratchAmount(bearer, Map.of("reward_id", 1)).execute();
        api().claimCoins(bearer, Map.of("wallet_id", 1, "rupees", 5)).execute();
        for (String amount : new String[]{"2", "3"})
            api().requestPaytm(bearer, Map.of("amount", amount, "paytm_mobile_number", "9876543210",
                    "qr_code", "qr", "payment_type", "1")).execute();
        // Caps: 100 coins and 10000 steps. A Fit total of 5200, less 1200 counted before login,
        // gives 4000 steps today. That is 40% of the step cap, so 40 coins, 160 kcal and a
        // Saturday (today) bar at 40. Yesterday's 300 + 500 = 800 gives Friday 8.
        HelpRemember.putInt(PrefKeys.maxCoinLimit, 100);
        HelpRemember.putInt(PrefKeys.maxStepsLimit, 10000);
        store(YESTERDAY, 1, 300);
        store(YESTERDAY, 2, 500);
        HelpRemember.putInt(PrefKeys.googleStepsBeforeLogin, 1200);
        Fitness.simulatedSteps = 5200;

        HomeActivity home = launch(HomeActivity.class, null);
        TodayFragment f = fragment(home);
        waitFor(() -> f.txStepsCount.getText().toString().equals("4000")
                && f.txLatestWithdrawlRequest.getVisibility() == View.VISIBLE);
        assertEquals("3.05 km", f.txDistance.getText().toString());
        assertEquals("40", f.txCoinsCount.getText().toString());
        assertEquals("160 kcal", f.txCaloriesCount.getText().toString());
        assertEquals("Asha earns \u20B93, Asha earns \u20B92", f.txLatestWithdrawlRequest.getText().toString());
        assertEquals(AppUtils.getLastSevenDays().get(6).substring(0, 1), f.txSaturday.getText().toString());
        assertEquals(AppUtils.getLastSevenDays().get(0).substring(0, 1), f.txSunday.getText().toString());
        assertEquals(40, f.saturdayProgressBar.getProgress());
        assertEquals(8, f.fridayProgressBar.getProgress());
        // Chart bars are indexed by hour, so the bar at the current hour carries all 4000 of
        // today's steps.
        assertEquals(4000f, f.stackBarChart.sets.get(0).bars.get(hour).value, 0);

        // Clicking Friday loads yesterday from Realm: a total of 800 and hourly bars of 300 and
        // 500 at hours 1 and 2.
        f.getView().findViewById(R.id.friday).performClick();
        assertEquals("Yesterday", home.txDayName.getText().toString());
        assertEquals("800", f.txStepsCount.getText().toString());
        assertEquals(View.VISIBLE, f.imgFriday.getVisibility());
        List<Bar> bars = f.stackBarChart.sets.get(0).bars;
        assertEquals(300f, bars.get(1).value, 0);
        assertEquals(500f, bars.get(2).value, 0);

        // Drains the work queued by the Friday click before Monday is chosen.
        run();
        // Monday maps to getLastSevenDays() index 1. Nothing is stored for that day, so the total
        // reads 0.
        f.getView().findViewById(R.id.monday).performClick();
        assertEquals(AppUtils.getLastSevenDays().get(1), home.txDayName.getText().toString());
        assertEquals("0", f.txStepsCount.getText().toString());
    }

    @Test
    public void resumeReadsFitAndStoresStepsByHour() {
        signUp("Asha", "asha@example.com");
        Fitness.simulatedSteps = 5200;
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TodayFragment f = fragment(controller.get());
        // The first reading has no offset to subtract, so the current hour stores 0 and the whole
        // 5200 becomes the offset.
        waitFor(() -> stored(TODAY, hour) != null);
        assertEquals(0, (int) stored(TODAY, hour));
        assertEquals(5200, AuthManager.getStepsOffset());

        // The next resume reads 6000, and 6000 − 5200 = 800 goes to the current hour.
        Fitness.simulatedSteps = 6000;
        controller.pause().resume();
        waitFor(() -> f.txStepsCount.getText().toString().equals("800"));
        assertEquals(800, (int) stored(TODAY, hour));

        // A banner that loads after the screen is gone no longer reaches the closed fragment.
        Robolectric.buildActivity(HomeActivity.class).create().start().resume().pause().stop().destroy();
        // The test passes as long as draining the queued work after destroy throws nothing.
        run();
    }

    @Test
    public void pullUploadsStoredSteps() {
        signUp("Asha", "asha@example.com");
        HelpRemember.putInt(PrefKeys.googleStepsBeforeLogin, 1200);
        HomeActivity home = launch(HomeActivity.class, null);
        TodayFragment f = fragment(home);
        // A saved timestamp marks that the first sync has finished. Even so, the last-update line
        // stays hidden at this point.
        waitFor(() -> HelpRemember.getInstance().getValue(PrefKeys.timestamp, Long.class) != null);
        run();
        assertEquals(View.GONE, f.txLastUpdate.getVisibility());

        store(YESTERDAY, 1, 300);
        store(YESTERDAY, 2, 500);
        // A total of 1900 less the 1200 login offset leaves 700 for today. The first refresh
        // uploads yesterday and stores today's hour, and the second uploads today's hour.
        Fitness.simulatedSteps = 1900;
        f.onRefresh();
        waitFor(() -> held(YESTERDAY, 2) != null && stored(TODAY, hour) != null);
        f.onRefresh();
        waitFor(() -> held(TODAY, hour) != null);
        assertEquals(300, (int) held(YESTERDAY, 1));
        assertEquals(500, (int) held(YESTERDAY, 2));
        assertEquals(700, (int) held(TODAY, hour));
        // After five seconds of looper time, the last-update line appears and shows AuthManager's
        // last-updated time.
        idle(5);
        assertEquals(View.VISIBLE, f.txLastUpdate.getVisibility());
        assertEquals("Updated: " + AuthManager.getLastUpdated(), f.txLastUpdate.getText().toString());
    }

    @Test
    public void backupScreenDownloadsSkipsAndCancels() throws Exception {
        signUp("Asha", "asha@example.com");
        // The backend is seeded with three days: two days back (hours 8 and 9), yesterday (hour 7)
        // and today (hour 6).
        upload(day(2), 8, 1000, 9, 2000);
        upload(YESTERDAY, 7, 300);
        upload(TODAY, 6, 50);

        // A failed download says so and offers download and skip again.
        SyncActivity failed = launch(SyncActivity.class, null);
        // The base URL and the cached retrofitPlain are reset together, here and again after the
        // failure, so later calls go back to the test server.
        RetrofitClient.baseUrl = "http://127.0.0.1:1/";
        RetrofitClient.retrofitPlain = null;
        failed.btDownload.performClick();
        // A failed download shows the bottom layout with download and skip, hides the top one, and
        // shows a toast.
        waitFor(() -> failed.bottom_relative_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.top_relative_layout.getVisibility());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        RetrofitClient.baseUrl = server.baseUrl();
        RetrofitClient.retrofitPlain = null;

        SyncActivity sync = launch(SyncActivity.class, null);
        sync.btDownload.performClick();
        waitFor(AuthManager::isRemoteSynced);
        // Past days are restored but today's hour 6 is not. The restore also sets
        // remoteDataSyncTime, which makes the next Fit reading become the offset.
        assertEquals(2000, (int) stored(day(2), 9));
        assertEquals(1000, (int) stored(day(2), 8));
        assertEquals(300, (int) stored(YESTERDAY, 7));
        assertNull(stored(TODAY, 6));
        assertTrue(AuthManager.hasLocalSteps());
        assertTrue(HelpRemember.getBoolean(PrefKeys.remoteDataSyncTime, false));
        idle(10);
        assertEquals(HomeActivity.class.getName(), started(sync));

        sync = launch(SyncActivity.class, null);
        // Skip opens home and leaves the restored steps in Realm untouched.
        sync.btSkip.performClick();
        assertEquals(HomeActivity.class.getName(), started(sync));
        assertEquals(300, (int) stored(YESTERDAY, 7));

        run();
        sync = launch(SyncActivity.class, null);
        sync.btCancel.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the cancel dialog clears Realm and the local-steps flag, then opens home.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run();
        assertTrue(Realm.getDefaultInstance().isEmpty());
        assertFalse(AuthManager.hasLocalSteps());
        assertEquals(HomeActivity.class.getName(), started(sync));
    }

    @Test
    public void readingOffsetRules() {
        signUp("Asha", "asha@example.com");
        HelpRemember.putInt(PrefKeys.googleStepsBeforeLogin, 1200);
        Fitness.simulatedSteps = 1500;
        TodayFragment f = fragment(launch(HomeActivity.class, null));
        waitFor(() -> stored(TODAY, hour) != null);
        // total, offset date, steps stored (null: none)
        Object[][] cases = {{5200, TODAY, 4000}, {800, TODAY, 800}, {5200, YESTERDAY, 5200}, {0, YESTERDAY, null}};
        for (Object[] c : cases) {
            Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
            HelpRemember.putInt(PrefKeys.googleStepsBeforeLogin, 1200);
            HelpRemember.putString(PrefKeys.userLoginDate, (String) c[1]);
            Fitness.simulatedSteps = (int) c[0];
            f.readFitnessData();
            run();
            assertEquals(c[2], stored(TODAY, hour));
        }
        // Right after a backup restore the reading becomes the offset.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
        HelpRemember.putString(PrefKeys.userLoginDate, TODAY);
        // With the restore flag set, the 5200 reading is stored as 0 and becomes the offset. The
        // flag is then cleared, so only the first reading after a restore is treated this way.
        HelpRemember.putBoolean(PrefKeys.remoteDataSyncTime, true);
        Fitness.simulatedSteps = 5200;
        f.readFitnessData();
        run();
        assertEquals(0, (int) stored(TODAY, hour));
        assertEquals(5200, AuthManager.getStepsOffset());
        assertFalse(HelpRemember.getBoolean(PrefKeys.remoteDataSyncTime, true));
    }

    @Test
    public void saveStepsSumsSameAndNewHour() {
        HelpRemember.putBoolean(PrefKeys.googlePermissions, true);
        HelpRemember.putString(PrefKeys.userLoginDate, TODAY);
        TodayFragment f = new TodayFragment();
        // saveSteps takes a running total and gives the current hour whatever the other hours do
        // not hold. With 3000 in the previous hour, 3500 gives 500. A later 3800 replaces that
        // with 800 rather than adding to it.
        store(TODAY, hour - 1, 3000);
        f.saveSteps(3500);
        assertEquals(500, (int) stored(TODAY, hour));
        f.saveSteps(3800);
        assertEquals(800, (int) stored(TODAY, hour));
        assertEquals(3000, (int) stored(TODAY, hour - 1));
    }

    @Test
    public void uploadRules() throws Exception {
        signUp("Asha", "asha@example.com");
        TodayFragment f = new TodayFragment();
        // 403: stale last-sync state is dropped and every stored day goes up.
        HelpRemember.putString(PrefKeys.date, TODAY);
        // The stale state is last synced today at hour 23 with timestamp 5. The backend answers
        // 403, so every stored day is uploaded.
        HelpRemember.putInt(PrefKeys.lastSyncHour, 23);
        HelpRemember.putLong(PrefKeys.timestamp, 5L);
        store(YESTERDAY, 1, 100);
        store(YESTERDAY, 2, 200);
        f.fetchLastSync(RuntimeEnvironment.getApplication());
        waitFor(() -> held(YESTERDAY, 2) != null);
        assertEquals(100, (int) held(YESTERDAY, 1));

        // Later syncs start at the last synced hour of the last synced day; later days go whole.
        store(YESTERDAY, 1, 999);
        store(YESTERDAY, 2, 250);
        store(YESTERDAY, 3, 300);
        store(TODAY, 0, 40);
        f.fetchLastSync(RuntimeEnvironment.getApplication());
        waitFor(() -> held(TODAY, 0) != null && held(YESTERDAY, 3) != null);
        assertEquals(YESTERDAY, AuthManager.getLastSyncDate());
        assertEquals(100, (int) held(YESTERDAY, 1));
        assertEquals(250, (int) held(YESTERDAY, 2));
        assertEquals(300, (int) held(YESTERDAY, 3));
    }

    @Test
    public void emptyBackupStoresNothingAndOpensHome() {
        signUp("Asha", "asha@example.com");
        SyncActivity sync = launch(SyncActivity.class, null);
        sync.btDownload.performClick();
        waitFor(AuthManager::isRemoteSynced);
        // With nothing on the backend, a download leaves Realm empty and the local-steps flag
        // false, yet still moves on to home.
        assertTrue(Realm.getDefaultInstance().isEmpty());
        assertFalse(AuthManager.hasLocalSteps());
        idle(10);
        assertEquals(HomeActivity.class.getName(), started(sync));
    }
}
