/*
 * Main screen that wires four text links to their screens, embeds TodayFragment, and shows the
 * tapped day's name when the fragment reports one. On a fresh start it may also open the scratch
 * card screen with the cached lucky coupon.
 */
package com.cytara.walknearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytara.walknearn.R;
import com.cytara.walknearn.fragment.TodayFragment;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;

/** Hosts the day's steps and leads to rewards, refer and earn, leaderboard and settings. */
public class HomeActivity extends AppCompatActivity implements TodayFragment.DayListener {
    public TextView txDayName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);
        txDayName = findViewById(R.id.txDayName);
        findViewById(R.id.txRewards).setOnClickListener(v -> open(RewardActivity.class));
        findViewById(R.id.txReferEarn).setOnClickListener(v -> open(ReferEarnActivity.class));
        findViewById(R.id.txLeaderboard).setOnClickListener(v -> open(LeaderboardActivity.class));
        findViewById(R.id.txSettings).setOnClickListener(v -> open(SettingsActivity.class));
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores TodayFragment itself; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, new TodayFragment())
                    .commit();
            // The cached lucky coupon offer opens once per launch while it is open.
            int luckyCoins = HelpRemember.getInt(PrefKeys.luckyCouponCoins, 0);
            // Both checks must pass: a missing flag falls back to "0" and missing coins to 0, so
            // either one unset opens nothing.
            if (HelpRemember.getString(PrefKeys.luckyCouponFlag, "0").equals("1") && luckyCoins > 0) {
                startActivity(new Intent(this, LuckyDrawScratchCardActivity.class)
                        .putExtra("coins", luckyCoins)
                        .putExtra("description", HelpRemember.getString(PrefKeys.luckyCouponMessage, "")));
            }
        }
    }

    public void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /**
     * Called by TodayFragment through DayListener; txDayName is set in onCreate before the
     * fragment is added.
     */
    @Override
    public void onDaySelected(String day) {
        txDayName.setText(day);
    }
}
