/*
 * Shows the message, button_text and link extras of the starting intent. The action button opens
 * the link with ACTION_VIEW, so whichever app handles that URI takes over.
 */
package com.cytara.walknearn.loginFlow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytara.walknearn.R;

/** Shown when the server refuses this app version: its message and a button to its link. */
public class MaintenanceActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_maintenance);
        TextView txMessage = findViewById(R.id.txMessage);
        Button btAction = findViewById(R.id.btAction);
        String link = getIntent().getStringExtra("link");
        txMessage.setText(getIntent().getStringExtra("message"));
        btAction.setText(getIntent().getStringExtra("button_text"));
        // Without a link the button is hidden, so it can't be pressed when there is nothing to
        // open.
        btAction.setVisibility(link == null ? View.GONE : View.VISIBLE);
        btAction.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
    }
}
