/*
 * Screen that checks three password fields and sends the old and new password to the server with
 * the stored bearer token. Validation stops at the first problem with a toast, in the order old
 * empty, new empty, mismatch, and no request is made until all pass. On success it shows the
 * server's message and closes; on an error response or network failure it hides the spinner and
 * stays open for another try.
 */
package com.cytara.walknearn.loginFlow;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cytara.walknearn.R;
import com.cytara.walknearn.model.ChangePasswordResponse;

import util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {
    public EditText etOldPassword, etNewPassword, etRepeatPassword;
    public Button btChangePassword;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        etOldPassword = findViewById(R.id.etOldPassword);
        etNewPassword = findViewById(R.id.etNewPassword);
        etRepeatPassword = findViewById(R.id.etRepeatPassword);
        btChangePassword = findViewById(R.id.btChangePassword);
        progressBar = findViewById(R.id.progressBar);
        btChangePassword.setOnClickListener(v -> changePassword());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void changePassword() {
        // Text is used untrimmed, so spaces count and a field holding only spaces is not empty.
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String repeatPassword = etRepeatPassword.getText().toString();
        if (oldPassword.isEmpty()) {
            AppUtils.showToast(getApplicationContext(), "Please enter old password");
            return;
        }
        if (newPassword.isEmpty()) {
            AppUtils.showToast(getApplicationContext(), "Please enter new password");
            return;
        }
        // Also catches an empty repeat field, since a non-empty new password never equals "".
        // Example: "abc" with "abd" stops here without a request.
        if (!newPassword.equals(repeatPassword)) {
            AppUtils.showToast(getApplicationContext(), "Passwords do not match");
            return;
        }
        // Only the old and new passwords are sent; the repeat is checked locally.
        Map<String, String> params = new HashMap<>();
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        // The spinner appears only after validation, so a rejected form never shows it.
        progressBar.setVisibility(View.VISIBLE);
        AppUtils.api().changePassword(AppUtils.bearer(), params).enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    AppUtils.showToast(getApplicationContext(), response.body().getMessage());
                    // Closes only on a 2xx response with a body, after showing the server's
                    // message.
                    finish();
                    return;
                }
                // Covers both a non-2xx status and a 2xx with no body; the fields keep their text.
                AppUtils.showError(getApplicationContext(), response);
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                AppUtils.showFailure(getApplicationContext());
            }
        });
    }
}
