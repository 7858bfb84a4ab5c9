/*
 * Collects or edits the profile details. onCreate binds the form and, when the screen is opened
 * from settings, prefills it from HelpRemember. save validates the input and sends it to the
 * server with the stored user id and bearer token. Only after a successful answer does it copy the
 * values into HelpRemember and set userDetailsFilled. The fromSettings flag set in onCreate
 * decides whether saving restarts the task at the splash or just closes the screen.
 */
package com.cytara.walknearn.userDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.cytara.walknearn.R;
import com.cytara.walknearn.loginFlow.SplashActivity;
import com.cytara.walknearn.model.UserProfile;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;
import util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's gender, date of birth, height and weight. From the splash ("from" = "splashActivity")
 * it routes on after saving; from settings it shows the stored values and closes after saving.
 */
public class IntroductionActivity extends AppCompatActivity {
    public RadioGroup rgGender;
    public EditText etDateOfBirth, etHeight, etWeight;
    public Button btSave;
    public ProgressBar progressBar;
    public boolean fromSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_introduction);
        rgGender = findViewById(R.id.rgGender);
        etDateOfBirth = findViewById(R.id.etDateOfBirth);
        etHeight = findViewById(R.id.etHeight);
        etWeight = findViewById(R.id.etWeight);
        btSave = findViewById(R.id.btSave);
        progressBar = findViewById(R.id.progressBar);
        // Only the exact value "settings" counts; a missing extra or any other value, including
        // the splash's, takes the first-run path with an empty form.
        fromSettings = "settings".equals(getIntent().getStringExtra("from"));
        if (fromSettings) {
            String gender = HelpRemember.getString(PrefKeys.userGender, "");
            // Matching ignores case, so a stored "male" still checks rbMale; any other stored
            // value leaves no button checked, and save will ask for gender again.
            if (gender.equalsIgnoreCase("Male"))
                rgGender.check(R.id.rbMale);
            else if (gender.equalsIgnoreCase("Female"))
                rgGender.check(R.id.rbFemale);
            etDateOfBirth.setText(HelpRemember.getString(PrefKeys.userDateOfBirth, ""));
            etHeight.setText(HelpRemember.getString(PrefKeys.userHeight, ""));
            etWeight.setText(HelpRemember.getString(PrefKeys.userWeight, ""));
        }
        btSave.setOnClickListener(v -> save());
    }

    public void save() {
        int checked = rgGender.getCheckedRadioButtonId();
        // With no button checked the gender is empty, which the check below turns into "Please
        // select gender".
        String gender = checked == R.id.rbMale ? "Male" : checked == R.id.rbFemale ? "Female" : "";
        String dateOfBirth = etDateOfBirth.getText().toString().trim();
        String height = etHeight.getText().toString().trim();
        String weight = etWeight.getText().toString().trim();
        // Fields are checked in form order and only the first gap is reported: with gender set but
        // date of birth and weight empty, the toast asks for date of birth.
        String missing = gender.isEmpty() ? "Please select gender"
                : dateOfBirth.isEmpty() ? "Please enter date of birth"
                : height.isEmpty() ? "Please enter height"
                : weight.isEmpty() ? "Please enter weight" : null;
        if (missing != null) {
            AppUtils.showToast(getApplicationContext(), missing);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("gender", gender);
        params.put("date_of_birth", dateOfBirth);
        params.put("height", height);
        params.put("weight", weight);
        progressBar.setVisibility(View.VISIBLE);
        btSave.setEnabled(false);
        // An unset user id is sent as 0.
        AppUtils.api().updateUser(HelpRemember.getInt(PrefKeys.userId, 0), AppUtils.bearer(), params)
                .enqueue(new Callback<UserProfile>() {
                    @Override
                    public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                        progressBar.setVisibility(View.GONE);
                        btSave.setEnabled(true);
                        // Success is judged by the HTTP status alone; the returned UserProfile
                        // body is not read.
                        if (!response.isSuccessful()) {
                            AppUtils.showError(getApplicationContext(), response);
                            return;
                        }
                        // The callback stores the values captured when save ran, not the fields'
                        // current text, so edits made while the call is in flight are not stored.
                        HelpRemember.putString(PrefKeys.userGender, gender);
                        HelpRemember.putString(PrefKeys.userDateOfBirth, dateOfBirth);
                        HelpRemember.putString(PrefKeys.userHeight, height);
                        HelpRemember.putString(PrefKeys.userWeight, weight);
                        HelpRemember.putBoolean(PrefKeys.userDetailsFilled, true);
                        // From settings the screen just closes back to where it was opened;
                        // otherwise the task is cleared and restarted at the splash.
                        if (!fromSettings)
                            startActivity(new Intent(getApplicationContext(), SplashActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }

                    @Override
                    public void onFailure(Call<UserProfile> call, Throwable t) {
                        // The form is re-enabled on failure too, so the user can retry with the
                        // same input.
                        progressBar.setVisibility(View.GONE);
                        btSave.setEnabled(true);
                        AppUtils.showFailure(getApplicationContext());
                    }
                });
    }
}
