/*
 * Robolectric tests of the settings screen and the screens it opens. Each row of the settings list
 * is clicked, and the intent it starts is checked for its target class and extras. The terms
 * intent is then fed into the web view to test back navigation. Last, the how-it-works text is
 * followed from the fake backend, through the splash screen's cache in HelpRemember, into a styled
 * TextView.
 */
package com.cytara.walknearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cytara.walknearn.activity.HowItWorkActivity;
import com.cytara.walknearn.activity.SettingsActivity;
import com.cytara.walknearn.activity.WebViewActivity;
import com.cytara.walknearn.loginFlow.ChangePasswordActivity;
import com.cytara.walknearn.loginFlow.SplashActivity;
import com.cytara.walknearn.userDetails.IntroductionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;

public class SettingsTest extends AppTest {

    /**
     * Reads the class name of an explicit intent. An implicit intent, such as the rate-us view
     * intent, has no component, so getComponent() returns null and this call would throw; that
     * case checks action and data instead.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Clicks as a user does: one click a frame (ButterKnife debounces the rest). */
    private static Intent click(SettingsActivity settings, int id) {
        // The looper is idled after the click so that work posted by the click handler has run
        // before next(...) looks for the started intent.
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(settings);
    }

    @Test
    public void settingsShowsVersionAndOpensEachScreen() throws Exception {
        SettingsActivity settings = launch(SettingsActivity.class, null);
        assertEquals("Version 1.0", settings.txVersionName.getText().toString());

        // The edit-profile row reuses the introduction screen and marks the launch with the extra
        // from=settings.
        Intent edit = click(settings, R.id.liEditProfile);
        assertEquals(IntroductionActivity.class.getName(), target(edit));
        assertEquals("settings", edit.getStringExtra("from"));
        assertEquals(ChangePasswordActivity.class.getName(), target(click(settings, R.id.liChangePassword)));
        assertEquals(HowItWorkActivity.class.getName(), target(click(settings, R.id.liHowItWorks)));
        // Titles and asset file names sit in pairs, so entry 2*i is the title and 2*i+1 the file
        // for row ids[i]. For i = 1 that gives "Privacy Policy" and privacy_policy.html.
        String[] pages = {"Terms And Conditions", "new_terms.html", "Privacy Policy", "privacy_policy.html"};
        int[] ids = {R.id.liTermsAndConditions, R.id.liPrivacyPolicy};
        for (int i = 0; i < ids.length; i++) {
            Intent page = click(settings, ids[i]);
            assertEquals(WebViewActivity.class.getName(), target(page));
            assertEquals(pages[2 * i], page.getStringExtra("Title"));
            assertEquals("file:///android_asset/" + pages[2 * i + 1], page.getStringExtra("Url"));
            // Opening the asset proves the file named in the URL is packaged, because a missing
            // asset makes open() throw IOException and fail the test.
            settings.getAssets().open(pages[2 * i + 1]).close();
        }
        // Rate us opens a store listing by URL, which is an implicit intent, so the test checks
        // its action and data rather than a target class.
        Intent rate = click(settings, R.id.liRateUs);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.cytara.walknearn&hl=en", rate.getDataString());

        // Logout asks for confirmation first. This test only checks that the dialog is showing and
        // presses none of its buttons.
        click(settings, R.id.txLogout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void webViewShowsPageAndGoesBackThroughHistory() throws Exception {
        SettingsActivity settings = launch(SettingsActivity.class, null);
        // The intent produced by the click is handed to the new WebViewActivity, so the Title and
        // Url extras checked above are the ones it reads.
        WebViewActivity web = launch(WebViewActivity.class, click(settings, R.id.liTermsAndConditions));
        assertEquals("Terms And Conditions", web.toolbarTitle.getText().toString());
        ShadowWebView page = shadowOf(web.mWebView);
        assertEquals("file:///android_asset/new_terms.html", page.getLastLoadedUrl());
        web.getAssets().open("new_terms.html").close();

        // Robolectric's WebView records no history on loadUrl: push the pages a user would visit.
        page.pushEntryToHistory("file:///android_asset/new_terms.html");
        page.pushEntryToHistory("https://example.org/more");
        // With two history entries, the first back press steps back inside the WebView and keeps
        // the activity open. The second press finds no history left and finishes the activity.
        web.onBackPressed();
        assertEquals("file:///android_asset/new_terms.html", web.mWebView.getUrl());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void howItWorksShowsTextCachedBySplashAsHtml() {
        // The HTML is placed in the fake backend's settings. waitFor holds the test until the
        // splash screen has cached it under PrefKeys.howItWorks, and only then is the screen
        // opened.
        server.settings.addProperty("how_it_works_text", "<b>Walk</b> to earn coins");
        signUp("Ann", "ann@example.org");
        launch(SplashActivity.class, null);
        waitFor(() -> HelpRemember.getString(PrefKeys.howItWorks, null) != null);
        HowItWorkActivity how = launch(HowItWorkActivity.class, null);
        TextView text = how.findViewById(R.id.txHowItWorks);
        // The tags are gone from the shown text, and trim() drops any whitespace the HTML
        // conversion adds at the end.
        assertEquals("Walk to earn coins", text.getText().toString().trim());
        // One StyleSpan covers characters 0 to 4 ("Walk"), which shows the <b> tag became bold
        // styling rather than literal text.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, 4, StyleSpan.class).length);
    }
}
