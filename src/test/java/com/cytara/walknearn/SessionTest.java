/*
 * Covers the session life cycle through the splash screen, sign-in, the details form, password
 * change and logout, checking both the stored preferences and the screen each step routes to. The
 * splash helper first drains the queue of started intents. It then launches the splash and idles
 * the main looper in 100 ms steps until an intent is queued, and returns that intent. Later
 * assertions can therefore rely on the queue holding only what the step under test started.
 */
package com.cytara.walknearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cytara.walknearn.activity.HomeActivity;
import com.cytara.walknearn.activity.SettingsActivity;
import com.cytara.walknearn.activity.SyncActivity;
import com.cytara.walknearn.loginFlow.ChangePasswordActivity;
import com.cytara.walknearn.loginFlow.MainActivity;
import com.cytara.walknearn.loginFlow.MaintenanceActivity;
import com.cytara.walknearn.loginFlow.SplashActivity;
import com.cytara.walknearn.userDetails.IntroductionActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.common.core.session.SessionManager;
import app.prefs.HelpRemember;
import app.prefs.PrefKeys;
import app.walk.core.auth.AuthManager;
import util.AppUtils;

public class SessionTest extends AppTest {

    /** Drops earlier started intents, launches the splash and returns where it routes. */
    private static Intent launchSplash() {
        // Without draining, an intent left over from sign-up or an earlier launch would be
        // returned as the splash's route.
        drain();
        launch(SplashActivity.class, null);
        waitFor(() -> {
            // Each poll advances the looper by 100 ms so the splash's posted and delayed work can
            // progress. peek leaves the intent queued for started() to take.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return started();
    }

    private static void drain() {
        // The body is empty on purpose: each call to started() in the condition removes one
        // intent, so the loop ends when the queue is empty.
        while (started() != null) {
        }
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void launchWithSessionCachesSettingsAndRoutes() {
        signUp("Ann", "ann@example.com");
        Intent intent = launchSplash();
        assertScreen(IntroductionActivity.class, intent);
        // The splash caches the server settings before routing, which is why the limits, the lucky
        // flag, the ad interval and the how-it-works text are all readable here.
        assertEquals("splashActivity", intent.getStringExtra("from"));
        assertEquals(100, HelpRemember.getInt(PrefKeys.maxCoinLimit, 0));
        assertEquals(10000, HelpRemember.getInt(PrefKeys.maxStepsLimit, 0));
        assertEquals("0", HelpRemember.getString(PrefKeys.luckyCouponFlag, null));
        assertEquals(30L, HelpRemember.getLong(PrefKeys.rewardedAdsTimeInterval, 0));
        assertTrue(HelpRemember.getString(PrefKeys.howItWorks, "").startsWith("Walk to earn"));

        // Routing follows the stored flags in order: details not filled goes to the introduction,
        // filled but not synced goes to sync, and both set goes to home.
        HelpRemember.putBoolean(PrefKeys.userDetailsFilled, true);
        assertScreen(SyncActivity.class, launchSplash());
        HelpRemember.putBoolean(PrefKeys.remoteDataIsSync, true);
        assertScreen(HomeActivity.class, launchSplash());

        // A server error is shown and does not hold the launch.
        server.settings.remove("min_app_version");
        ShadowToast.reset();
        assertScreen(HomeActivity.class, launchSplash());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void oldVersionOpensMaintenanceWithServerLink() {
        signUp("Ann", "ann@example.com");
        server.settings.addProperty("min_app_version", "2.0");
        Intent intent = launchSplash();
        assertScreen(MaintenanceActivity.class, intent);

        MaintenanceActivity screen = launch(MaintenanceActivity.class, intent);
        assertEquals("A new version is available. Please update the app.",
                ((TextView) screen.findViewById(R.id.txMessage)).getText().toString());
        Button button = screen.findViewById(R.id.btAction);
        assertEquals("Update", button.getText().toString());
        button.performClick();
        intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.cytara.walknearn", intent.getDataString());
    }

    @Test
    public void rejectedTokenEndsSession() {
        signUp("Ann", "ann@example.com");
        // Stores a Google account so the test can check that ending the session also clears it.
        GoogleSignIn.account = new GoogleSignInAccount();
        // A token the server does not accept sends the splash to sign-in and clears the token to
        // the empty string.
        HelpRemember.putString(PrefKeys.accessToken, "bad");
        assertScreen(MainActivity.class, launchSplash());
        assertFalse(AuthManager.isLoggedIn());
        assertEquals("", AuthManager.getAccessToken());
        assertNull(GoogleSignIn.account);
        // A new SessionManager reading its stored state must also report signed out, which may
        // happen after the routing, hence the wait.
        waitFor(() -> !new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());

        // With no Google account on the device the session ends the same way.
        signUp("Bob", "bob@example.com");
        HelpRemember.putString(PrefKeys.accessToken, "bad");
        assertScreen(MainActivity.class, launchSplash());
        assertFalse(AuthManager.isLoggedIn());
    }

    @Test
    public void signInStoresSessionAndRefusesBadInput() {
        signUp("Ann", "ann@example.com");
        // Clears all stored preferences so the sign-in screen starts with no session. The account
        // made by signUp stays on the server.
        HelpRemember.clearAll(null);
        MainActivity main = launch(MainActivity.class, null);
        // An empty form fails on the email check first.
        main.btSubmit.performClick();
        assertEquals("Please enter email", ShadowToast.getTextOfLatestToast());
        // The toggle switches to the sign-up form, where a missing name is refused. An unknown
        // referral code is then refused by the server; that toast is waited for rather than read
        // at once.
        main.txToggle.performClick();
        main.etEmail.setText("bob@example.com");
        main.etPassword.setText("secret1");
        main.btSubmit.performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        main.etName.setText("Bob");
        main.etReferralCode.setText("NOPE");
        main.btSubmit.performClick();
        waitForToast("Invalid referral code.");
        main.txToggle.performClick();
        main.etEmail.setText("ann@example.com");
        main.etPassword.setText("wrong");
        main.btSubmit.performClick();
        waitForToast("Invalid email or password.");
        assertFalse(AuthManager.isLoggedIn());

        // Drains here so that the only queued intent after the successful sign-in is the splash
        // that sign-in starts.
        drain();
        main.etPassword.setText("secret1");
        main.btSubmit.performClick();
        waitFor(AuthManager::isLoggedIn);
        assertTrue(new SessionManager(main).isLoggedIn());
        assertFalse(AuthManager.getAccessToken().isEmpty());
        // The first account has user id 1. Its referral code and today's login date are stored,
        // and details remain incomplete until the form is saved.
        assertEquals(1, HelpRemember.getInt(PrefKeys.userId, 0));
        assertEquals("Ann", HelpRemember.getString(PrefKeys.userName, null));
        assertEquals("ann@example.com", HelpRemember.getString(PrefKeys.userEmail, null));
        assertEquals("ANN1001", AuthManager.getReferralCode());
        assertFalse(AuthManager.hasCompletedDetails());
        assertEquals(AppUtils.getToday(), HelpRemember.getString(PrefKeys.userLoginDate, null));
        assertScreen(SplashActivity.class, started());
    }

    @Test
    public void detailsAreSavedFromSplashAndEditedFromSettings() {
        signUp("Ann", "ann@example.com");
        Intent intent = launchSplash();
        IntroductionActivity intro = launch(IntroductionActivity.class, intent);
        // Saving with no gender chosen is refused with a toast before any request is made.
        intro.btSave.performClick();
        assertEquals("Please select gender", ShadowToast.getTextOfLatestToast());
        intro.rgGender.check(R.id.rbFemale);
        intro.etDateOfBirth.setText("01-02-1990");
        intro.etHeight.setText("165");
        intro.etWeight.setText("60");
        intro.btSave.performClick();
        waitFor(AuthManager::hasCompletedDetails);
        assertEquals("Female", HelpRemember.getString(PrefKeys.userGender, null));
        assertEquals("01-02-1990", HelpRemember.getString(PrefKeys.userDateOfBirth, null));
        // Opened from the splash, a successful save starts the splash again to continue routing.
        assertScreen(SplashActivity.class, started());

        SettingsActivity settings = launch(SettingsActivity.class, null);
        settings.findViewById(R.id.liEditProfile).performClick();
        intro = launch(IntroductionActivity.class, started());
        assertEquals(R.id.rbFemale, intro.rgGender.getCheckedRadioButtonId());
        assertEquals("165", intro.etHeight.getText().toString());
        intro.etWeight.setText("58");
        intro.btSave.performClick();
        // Opened from settings, saving finishes the form and starts nothing, so the queue is
        // empty.
        waitFor(intro::isFinishing);
        assertEquals("58", HelpRemember.getString(PrefKeys.userWeight, null));
        assertNull(started());

        // The server kept them: a new sign-in restores the details.
        HelpRemember.clearAll(null);
        MainActivity main = launch(MainActivity.class, null);
        main.etEmail.setText("ann@example.com");
        main.etPassword.setText("secret1");
        main.btSubmit.performClick();
        waitFor(AuthManager::hasCompletedDetails);
        assertEquals("58", HelpRemember.getString(PrefKeys.userWeight, null));
    }

    @Test
    public void changePasswordChecksRepeatAndOldPassword() {
        signUp("Ann", "ann@example.com");
        SettingsActivity settings = launch(SettingsActivity.class, null);
        drain();
        settings.findViewById(R.id.liChangePassword).performClick();
        ChangePasswordActivity screen = launch(ChangePasswordActivity.class, started());
        screen.etOldPassword.setText("secret1");
        screen.etNewPassword.setText("secret2");
        screen.etRepeatPassword.setText("secret3");
        screen.btChangePassword.performClick();
        // The mismatch toast is read without waiting, so this check runs locally before any
        // request. The wrong old password is reported by the server, so that toast is waited for.
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        screen.etRepeatPassword.setText("secret2");
        screen.etOldPassword.setText("nope");
        screen.btChangePassword.performClick();
        waitForToast("The old password is incorrect.");
        assertFalse(screen.isFinishing());
        screen.etOldPassword.setText("secret1");
        screen.btChangePassword.performClick();
        waitForToast("Password changed successfully.");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logoutReturnsToSignInAndSignInWorksAgain() {
        signUp("Ann", "ann@example.com");
        SettingsActivity settings = launch(SettingsActivity.class, null);
        // Drains the intents queued by the settings launch, so started() returns only the logout
        // route.
        drain();
        settings.findViewById(R.id.txLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertScreen(MainActivity.class, started());
        assertFalse(AuthManager.isLoggedIn());
        assertEquals("", AuthManager.getAccessToken());
        // After logout, a splash launch also routes to sign-in.
        assertScreen(MainActivity.class, launchSplash());

        MainActivity main = launch(MainActivity.class, null);
        main.etEmail.setText("ann@example.com");
        main.etPassword.setText("secret1");
        main.btSubmit.performClick();
        waitFor(AuthManager::isLoggedIn);
        // Signing in again restores a working session. The splash then routes to the introduction,
        // since this account's details were never filled.
        assertScreen(IntroductionActivity.class, launchSplash());
    }
}
