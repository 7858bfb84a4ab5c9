/*
 * Displays the cached how-it-works text, parsed as HTML, under a toolbar whose up arrow closes the
 * screen.
 */
package com.cytara.walknearn.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cytara.walknearn.R;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;

/** Shows the cached "how it works" HTML text. */
public class HowItWorkActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_how_it_works);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txHowItWorks = findViewById(R.id.txHowItWorks);
        // An unset key yields an empty string, which leaves the view blank; HTML tags in the
        // stored text become styled spans.
        txHowItWorks.setText(Html.fromHtml(HelpRemember.getString(PrefKeys.howItWorks, "")));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whichever screen started this one.
        finish();
        return true;
    }
}
