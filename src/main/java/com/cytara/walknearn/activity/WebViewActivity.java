/*
 * Shows one web page in a WebView with JavaScript enabled, taking the URL and toolbar title from
 * the intent extras "Url" and "Title". Back first steps through the WebView's history and leaves
 * the screen only when no earlier page remains; the toolbar's home item finishes the activity.
 */
package com.cytara.walknearn.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytara.walknearn.R;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Read from the launching intent's extras; both stay null when no extras are sent.
     */
    public String pageTitle, pageUrl;
    public TextView toolbarTitle;
    @BindView(R.id.web_view)
    public WebView mWebView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    public void onBackPressed() {
        // Back goes one page back in the WebView's history while one exists, and only then falls
        // through to the normal back behaviour.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_view);
        ButterKnife.bind(this);

        // Hidden at start; nothing in this class shows it again.
        progressBar.setVisibility(View.GONE);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageTitle = bundle.getString("Title");
            pageUrl = bundle.getString("Url");
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The title view is looked up inside the toolbar, because it is not a bound field.
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbarTitle.setText(pageTitle);

        // JavaScript is switched on before loadUrl, so scripts on the first page already run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(pageUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every menu item; only the home item has an effect.
        return true;
    }
}
