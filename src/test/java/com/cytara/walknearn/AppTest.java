/*
 * Base for Robolectric tests that drive real screens. Before each test it starts a BackendServer,
 * points RetrofitClient at it, resets the preference and Realm stores and turns ButterKnife clicks
 * back on. After each test it stops the server. Helpers launch activities, pump the main looper
 * until a condition holds and sign up through the real form.
 */
package com.cytara.walknearn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import com.cytara.walknearn.loginFlow.MainActivity;

import app.network.RetrofitClient;
import app.walk.core.auth.AuthManager;
import app.prefs.HelpRemember;
import backend.BackendServer;
import io.realm.Realm;

/**
 * Starts the backend replacement on a free local port, points the app at it and gives each test a
 * fresh preferences store and local step store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the server pick a free port, which is then read back through baseUrl.
        server = new BackendServer(0);
        server.start();
        RetrofitClient.baseUrl = server.baseUrl();
        // Clearing both Retrofit fields makes the next AppUtils.api call build its client against
        // this test's server URL.
        RetrofitClient.retrofit = null;
        RetrofitClient.retrofitPlain = null;
        // HelpRemember is a process-wide singleton: bind it to this test's application, empty.
        HelpRemember.instance.setup(RuntimeEnvironment.getApplication(), "walk_n_earn_prefs");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
    }

    /** ButterKnife takes no click until a runnable it posts has run; one dropped at a test's end would block the next test's clicks. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is passed as the target.
        enabled.setBoolean(null, true);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The wait fails after ten seconds instead of hanging the run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The next activity the given one started, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Signs up on the sign-in screen, as a user does, and waits until the session is stored. */
    public static MainActivity signUp(String name, String email) {
        MainActivity main = launch(MainActivity.class, null);
        // Switching the form to sign-up mode makes submit use the name field and call signUp.
        main.txToggle.performClick();
        main.etName.setText(name);
        main.etEmail.setText(email);
        main.etPassword.setText("secret1");
        main.btSubmit.performClick();
        // Login is confirmed through AuthManager rather than the UI, since the success path
        // finishes the activity.
        waitFor(AuthManager::isLoggedIn);
        return main;
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup drives the activity through create, start and resume, so its views are bound and
        // clickable.
        return controller.setup().get();
    }
}
