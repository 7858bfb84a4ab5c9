/*
 * Launch screen that decides where the user goes after start-up. onCreate shows a full-screen
 * layout and calls checkSession. When both the stored session and AuthManager report a login,
 * fetchSettings asks the server for settings, sending a bearer token and the app version;
 * otherwise navigateNext runs at once. A 401 reply signs the user out and restarts at
 * MainActivity, a 404 opens MaintenanceActivity, and any other error or network failure still lets
 * launch continue. A successful reply is stored in HelpRemember preferences by cacheSettings, and
 * then navigateNext picks the next screen after one second.
 */
package com.cytara.walknearn.loginFlow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.cytara.walknearn.R;
import com.cytara.walknearn.activity.HomeActivity;
import com.cytara.walknearn.activity.SyncActivity;
import com.cytara.walknearn.model.SettingsInfo;
import com.cytara.walknearn.userDetails.IntroductionActivity;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;
import app.walk.core.auth.AuthManager;
import app.network.ApiService;
import app.network.RetrofitClient;
import app.common.core.session.SessionManager;
import util.AppUtils;


import io.realm.Realm;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class SplashActivity extends Activity {
    /**
     * Set by checkSession from the SessionManager. On its own it does not allow the settings call,
     * which also needs AuthManager to report a login.
     */
    public Boolean loggedIn=false;
    /**
     * Created in checkSession, so it stays null until onCreate has called that method.
     */
    public SessionManager sessionManager;
    public final void checkSession() {
        sessionManager = new SessionManager(this);
        loggedIn = sessionManager.isLoggedIn();
        // Both login checks must pass before the network call is made. If SessionManager says
        // logged out but AuthManager says logged in, settings are skipped, yet navigateNext still
        // routes as logged in, because it only asks AuthManager.
        if (loggedIn && AuthManager.isLoggedIn()) {
            fetchSettings(getApplicationContext());
        } else {
            navigateNext();
        }
    }

    /**
     * Runs asynchronously: enqueue returns at once and Retrofit later delivers onResponse or
     * onFailure, so every outcome is handled inside the callback. checkSession passes the
     * application context, which is why the login screen is started with FLAG_ACTIVITY_NEW_TASK.
     */
    public void fetchSettings(Context context) {

        ApiService api = RetrofitClient.getRetrofitPlain(true).create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("app_version", AppUtils.getAppVersion(context));
        String bearer = "Bearer " + AuthManager.getAccessToken();
        Call<SettingsInfo> call = api.getSettings(bearer, params);
        call.enqueue(new Callback<SettingsInfo>() {
            @Override
            public void onResponse(Call<SettingsInfo> call, Response<SettingsInfo> response) {

                // A 401 ends the session: Google sign-out, then session and preference reset, then
                // the login flag is written as false. CLEAR_TASK together with NEW_TASK empties
                // the current task, splash included, so neither finish nor navigateNext is called.
                // The return stops the later branches from running.
                if (response.code() == 401) {
                    signOutGoogle();
                    AppUtils.resetSession();
                    AppUtils.clearPreferences();
                    HelpRemember.putBoolean(PrefKeys.isLoggedIn, false);
                    Intent loginIntent = new Intent(context, MainActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(loginIntent);
                    return;
                }

                // A 404 is handled as a maintenance notice. The error body's message, link and
                // button_text are passed to MaintenanceActivity. If the body can't be parsed, or a
                // key is absent, the message falls back to the HTTP reason phrase, and any key not
                // yet read stays null. Example: a body with message and link but no button_text
                // sends the reason phrase, the link, and a null button text.
                if (response.code() == 404) {
                    String msg = null, link = null, btn_text = null;
                    try {
                        JSONObject errorBody = new JSONObject(response.errorBody().string());
                        msg = errorBody.getString("message");
                        link = errorBody.getString("link");
                        btn_text = errorBody.getString("button_text");
                    } catch (Exception e) {
                        msg = response.message();
                    }
                    startActivity(new Intent(getApplicationContext(), MaintenanceActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("message", msg)
                            .putExtra("link", link)
                            .putExtra("button_text", btn_text));
                    // The splash is closed here directly, because navigateNext is skipped and no
                    // delayed routing runs on top of the maintenance screen.
                    finish();
                    return;
                }
                // Any other non-2xx code, for example 500, shows the server's message (or the
                // reason phrase) as a toast and caches nothing.
                if (!response.isSuccessful()) {
                    String message;
                    try {
                        JSONObject errorBody = new JSONObject(response.errorBody().string());
                        message = errorBody.getString("message");
                    } catch (Exception e) {
                        message = response.message();
                    }
                    // Like a network failure, the error does not block launch.
                    AppUtils.showToast(context, message);
                    navigateNext();
                    return;
                }

                    // Only 2xx replies reach this point, so settings are stored before routing.
                    cacheSettings(response);
                    navigateNext();

            }

            @Override
            public void onFailure(Call<SettingsInfo> call, Throwable t) {
                // A network or parsing failure does not stop launch; routing goes on with whatever
                // settings were stored by an earlier run.
                AppUtils.isNetworkConnected(context);
                navigateNext();
            }
        });
    }
    /**
     * Static, so it needs no activity instance; it reads response.body() for every field, so it
     * expects a successful reply with a body. The rewarded-ad, referral and how-it-works texts,
     * and the rewards timestamp, are written only when present, so an absent value keeps the one
     * stored earlier. The remaining fields, coupon text and terms included, are passed on every
     * time, even when null.
     */
    public static void cacheSettings(Response<SettingsInfo> response) {
                    if(response.body().getReward_text()!=null) {
                        HelpRemember.putString(PrefKeys.rewardedAdShowText, response.body().getReward_text());
                    }

                    HelpRemember.putInt(PrefKeys.maxCoinLimit, response.body().getMax_coin_limit());
                    HelpRemember.putInt(PrefKeys.maxStepsLimit, response.body().getMax_step_limit());
                    HelpRemember.putInt(PrefKeys.luckyCouponCoins, response.body().getLucky_coins());
                    HelpRemember.putString(PrefKeys.luckyCouponMessage, response.body().getLucky_coupon_text());
                    HelpRemember.putString(PrefKeys.luckyCouponFlag, response.body().getFlag());
                    if(response.body().getReferal_text()!=null){
                        HelpRemember.putString(PrefKeys.referAndEarnShowText, response.body().getReferal_text());
                    }
                    HelpRemember.putInt(PrefKeys.rewardedAdCoins, response.body().getReward_ads_coin());
                    HelpRemember.putInt(PrefKeys.referAndEarnCoins, response.body().getFrd_refferal_coin());
                    HelpRemember.putString(PrefKeys.termsCondition, response.body().getTerms_condition());
                    HelpRemember.putLong(PrefKeys.rewardedAdsTimeInterval, response.body().getReward_ads_time_interval());
                    if (response.body().getRewardsInfo()!=null) {
                        try {
                            // The created_at string of the rewards record becomes the time a
                            // rewarded ad was last seen; if reading it fails, caching goes on with
                            // the next field.
                            HelpRemember.putString(PrefKeys.lastRewardedAdSeenTimestamp, response.body().getRewardsInfo().getCreated_at());
                        } catch (Exception e){}
                    }
                    if(response.body().getHow_it_works_text()!=null){
                        HelpRemember.putString(PrefKeys.howItWorks, response.body().getHow_it_works_text());
                    }
    }
    /**
     * Assigned each time signOutGoogle runs; null until then.
     */
    public GoogleSignInClient signInClient;
    /**
     * Fit is disabled only when a Google account is signed in on this device; the sign-out runs
     * either way.
     */
    public final void signOutGoogle() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            Fitness.getConfigClient(this, account).disableFit();
        }
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        signInClient = GoogleSignIn.getClient(this, gso);
        // The sign-out result is not inspected, and the 401 handling in fetchSettings carries on
        // without waiting for it.
        signInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
    }
    /**
     * Routes after one second. Logged out goes to MainActivity, and incomplete details go to
     * IntroductionActivity. Otherwise the user lands on HomeActivity, except that SyncActivity is
     * chosen when no steps are stored locally and remote data is not synced.
     */
    public final void navigateNext() {
        // new Handler() binds to the calling thread's looper. Both callers run on the main thread:
        // onCreate through checkSession, and Retrofit callbacks, which Android delivers on the
        // main thread. So the delayed routing also runs there.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            Intent i = null;

            // Only AuthManager decides the logged-in branch here, not the SessionManager flag read
            // in checkSession.
            if (!AuthManager.isLoggedIn()) {
                i = new Intent(getApplicationContext(), MainActivity.class);
            } else if (AuthManager.hasCompletedDetails()) {
                // With no braces, each else binds to the nearest if. The inner else picks
                // SyncActivity, and the final else pairs with the hasLocalSteps check. Example: no
                // local steps and not synced gives SyncActivity; with local steps present the
                // result is HomeActivity whatever the sync state.
                if(!AuthManager.hasLocalSteps())
                    if(AuthManager.isRemoteSynced())
                        i = new Intent(getApplicationContext(), HomeActivity.class);
                    else
                        i = new Intent(getApplicationContext(), SyncActivity.class);
                else
                    i = new Intent(getApplicationContext(), HomeActivity.class);
            } else {
                i = new Intent(getApplicationContext(), IntroductionActivity.class).putExtra("from","splashActivity");
            }
            startActivity(i);
            // finish removes the splash, so pressing Back on the next screen does not return to
            // it.
            finish();
        }, 1000);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an exception; the
        // fullscreen flag hides the status bar for this screen.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_splash);


        // checkSession only starts async work or a delayed post, so the SDK setup below always
        // runs before any navigation leaves this screen.
        checkSession();
        Fabric.with(this, new Crashlytics());
        MobileAds.initialize(this, initializationStatus -> {
        });
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // Records, as a boolean preference, whether the default Realm database already holds any
        // data.
        HelpRemember.putBoolean(PrefKeys.isRealmDatabaseExist,!Realm.getDefaultInstance().isEmpty());

        // Prints the Base64 key hash used for Google sign-in
        byte[] sha1 = {
                (byte) 0x39, (byte) 0xD3, (byte) 0xCA, (byte) 0x8F,
                (byte) 0xA8, (byte) 0x89, (byte) 0x7C, (byte) 0xB3,
                (byte) 0x3D, (byte) 0x5B, (byte) 0x1C, (byte) 0x9C,
                (byte) 0xFF, (byte) 0xA5, (byte) 0x69, (byte) 0x59,
                (byte) 0x6F, (byte) 0xBE, (byte) 0x26, (byte) 0x42
        };
        // NO_WRAP keeps the Base64 text on one line, so it prints as a single output entry.
        System.out.println("keyhashGooglePlaySignIn:" + Base64.encodeToString(sha1, Base64.NO_WRAP));

    }
}
