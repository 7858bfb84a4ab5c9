/*
 * Settings screen: a toolbar with up navigation and a custom title, a version label, and rows that
 * each open another screen or link. Edit profile, change password, how it works, and the two legal
 * pages (shown in WebViewActivity) are plain navigations. Rate us opens the store page. Logout
 * asks for confirmation first, then clears the session and local data and restarts at MainActivity
 * in a fresh task.
 */
package com.cytara.walknearn.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;
import util.AppUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytara.walknearn.R;
import com.cytara.walknearn.loginFlow.ChangePasswordActivity;
import com.cytara.walknearn.loginFlow.MainActivity;
import com.cytara.walknearn.userDetails.IntroductionActivity;

public class SettingsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txVersionName)
    public TextView txVersionName;
    public TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_settings);
        ButterKnife.bind(this);

        // The title TextView sits inside the toolbar, so it is looked up after bind has set
        // `toolbar`.
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The action bar's own title is hidden so only the custom toolbar_title text shows.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbarTitle.setText(getString(R.string.settings));

        PackageManager manager = getPackageManager();
        try {
            // If the package lookup fails, the exception is only printed and the label keeps its
            // layout text.
            PackageInfo info = manager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            txVersionName.setText("Version " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.liEditProfile)
    public void editProfile() {
        // Passes a from=settings extra to IntroductionActivity.
        startActivity(new Intent(this, IntroductionActivity.class).putExtra("from", "settings"));
    }

    @OnClick(R.id.liChangePassword)
    public void changePassword() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @OnClick(R.id.liTermsAndConditions)
    public void termsAndConditions() {
        // WebViewActivity gets the Title and Url extras; the URL points at an HTML file bundled in
        // the app's assets.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Title", "Terms And Conditions");
        intent.putExtra("Url", "file:///android_asset/new_terms.html");
        startActivity(intent);
    }

    @OnClick(R.id.liPrivacyPolicy)
    public void privacyPolicy() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Title", "Privacy Policy");
        intent.putExtra("Url", "file:///android_asset/privacy_policy.html");
        startActivity(intent);
    }

    @OnClick(R.id.liHowItWorks)
    public void howitWorks() {
        startActivity(new Intent(this, HowItWorkActivity.class));
    }

    @OnClick(R.id.liRateUs)
    public void rateUs() {
        // The store page link is built from this app's package name.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The flags open the page as a separate document that is not kept in history.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            // If no activity handles the flagged intent, it retries a plain ACTION_VIEW of the
            // same URL without the flags.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")));
        }
    }

    @OnClick(R.id.txLogout)
    public void logout() {
        showLogoutDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always returns true, consuming every item; only the home/up item finishes the activity.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    /**
     * Builds a YES/NO confirmation; only YES logs out, and NO just dismisses the dialog.
     */
    public final void showLogoutDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure you want to logout?");
        builder.setMessage("");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                AppUtils.getAppVersion(SettingsActivity.this);
                // Session, preferences and local steps are cleared before isLoggedIn is written
                // false, so the clearing cannot undo that write.
                AppUtils.resetSession();
                AppUtils.clearPreferences();
                AppUtils.clearLocalSteps();
                HelpRemember.putBoolean(PrefKeys.isLoggedIn, false);
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, this one included,
                // so back cannot return to settings.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
}
