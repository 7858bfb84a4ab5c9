/*
 * Runs the sign-in and sign-up form, with one layout serving both: setSignUpMode shows or hides
 * the name and referral fields and relabels the button and toggle. submit validates the fields,
 * builds a form map and sends it through the shared ApiService. The asynchronous callback
 * re-enables the form, then either shows the server's error or stores the session via saveSession
 * and restarts the task at SplashActivity. saveSession is static, so it only writes to
 * HelpRemember and never touches this screen.
 */
package com.cytara.walknearn.loginFlow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytara.walknearn.R;
import com.cytara.walknearn.model.User;
import com.cytara.walknearn.model.UserResponse;

import app.network.ApiService;
import app.prefs.HelpRemember;
import app.prefs.PrefKeys;
import util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign in with email and password, or sign up (toggle). On success the session is stored and the
 * splash routes on.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * AppTest.signUp reads and clicks these fields directly; signUpMode decides which call submit
     * makes and whether a name is required.
     */
    public EditText etName, etEmail, etPassword, etReferralCode;
    public Button btSubmit;
    public TextView txToggle;
    public ProgressBar progressBar;
    public boolean signUpMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        etName = findViewById(R.id.etName);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        etReferralCode = findViewById(R.id.etReferralCode);
        btSubmit = findViewById(R.id.btSubmit);
        txToggle = findViewById(R.id.txToggle);
        progressBar = findViewById(R.id.progressBar);
        btSubmit.setOnClickListener(v -> submit());
        txToggle.setOnClickListener(v -> setSignUpMode(!signUpMode));
        // Starting in sign-in mode makes the field visibility and labels match signUpMode from the
        // first frame.
        setSignUpMode(false);
    }

    public void setSignUpMode(boolean signUp) {
        signUpMode = signUp;
        etName.setVisibility(signUp ? View.VISIBLE : View.GONE);
        etReferralCode.setVisibility(signUp ? View.VISIBLE : View.GONE);
        btSubmit.setText(signUp ? "Sign up" : "Sign in");
        txToggle.setText(signUp ? "Already have an account? Sign in" : "New here? Sign up");
    }

    public void submit() {
        String name = etName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString();
        String referralCode = etReferralCode.getText().toString().trim();
        // The first empty field wins: in sign-in mode with email and password both empty, the
        // toast reads "Please enter email", and the name only counts in sign-up mode. The password
        // is not trimmed, so a password made only of spaces passes this check.
        String missing = signUpMode && name.isEmpty() ? "name"
                : email.isEmpty() ? "email" : password.isEmpty() ? "password" : null;
        if (missing != null) {
            AppUtils.showToast(getApplicationContext(), "Please enter " + missing);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        ApiService api = AppUtils.api();
        Call<UserResponse> call;
        if (signUpMode) {
            params.put("name", name);
            // An empty referral code is left out of the map instead of being sent as an empty
            // value.
            if (!referralCode.isEmpty())
                params.put("referral_code", referralCode);
            call = api.signUp(params);
        } else {
            call = api.signIn(params);
        }
        // The button stays disabled until one of the callbacks runs, so a second tap can't send a
        // duplicate request.
        progressBar.setVisibility(View.VISIBLE);
        btSubmit.setEnabled(false);
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                progressBar.setVisibility(View.GONE);
                btSubmit.setEnabled(true);
                // A success status with no body is also treated as an error, since saveSession
                // needs the user object.
                if (!response.isSuccessful() || response.body() == null) {
                    AppUtils.showError(getApplicationContext(), response);
                    return;
                }
                saveSession(response.body());
                // Clearing the task means Back from the splash can't return to this form.
                startActivity(new Intent(getApplicationContext(), SplashActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                btSubmit.setEnabled(true);
                AppUtils.showFailure(getApplicationContext());
            }
        });
    }

    /** Stores what the other screens read. HelpRemember.putString refuses null values. */
    public static void saveSession(UserResponse body) {
        User user = body.getUser();
        putIfSet(PrefKeys.accessToken, body.getAccessToken());
        HelpRemember.putBoolean(PrefKeys.isLoggedIn, true);
        // SessionManager reads the file, so this one is written at once.
        HelpRemember.getInstance().commitValue(PrefKeys.isLoggedIn, true);
        HelpRemember.putInt(PrefKeys.userId, user.getId());
        putIfSet(PrefKeys.userName, user.getName());
        putIfSet(PrefKeys.userEmail, user.getEmail());
        putIfSet(PrefKeys.referralCode, user.getReferal_code());
        putIfSet(PrefKeys.userGender, user.getGender());
        putIfSet(PrefKeys.userDateOfBirth, user.getDate_of_birth());
        putIfSet(PrefKeys.userHeight, user.getHeight());
        putIfSet(PrefKeys.userWeight, user.getWeight());
        putIfSet(PrefKeys.userPhoneNumber, user.getPhone_number());
        // Details count as filled only when gender, date of birth, height and weight are all
        // non-empty; a user missing just the weight gets false.
        HelpRemember.putBoolean(PrefKeys.userDetailsFilled, !TextUtils.isEmpty(user.getGender())
                && !TextUtils.isEmpty(user.getDate_of_birth()) && !TextUtils.isEmpty(user.getHeight())
                && !TextUtils.isEmpty(user.getWeight()));
        // The login date is today's dd-MM-yyyy string from AppUtils.getToday.
        HelpRemember.putString(PrefKeys.userLoginDate, AppUtils.getToday());
    }

    /**
     * Skipping nulls means a field the server leaves out keeps whatever value was stored for it
     * before.
     */
    public static void putIfSet(String key, String value) {
        if (value != null)
            HelpRemember.putString(key, value);
    }
}
