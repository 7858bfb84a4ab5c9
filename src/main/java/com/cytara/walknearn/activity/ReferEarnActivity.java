/*
 * Shows the user's referral code with a note and puts sharing behind a rewarded ad: the system
 * share sheet opens with an invitation text only after the user has earned the ad's reward.
 * onCreate binds views, fills the toolbar, note and code, and loads a banner that is shown or
 * hidden according to its load result. It also preloads an interstitial, which the up button shows
 * and whose close finishes the screen. showRewardedAds loads a fresh rewarded ad on each tap, and
 * isRewardEarned carries the result from the reward callback to the close callback. showDialog
 * displays retry messages in a custom dialog layout.
 */
package com.cytara.walknearn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.cytara.walknearn.R;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;
import app.walk.core.auth.AuthManager;
import util.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class ReferEarnActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Not bound by ButterKnife; looked up inside the toolbar in onCreate once binding has run.
     */
    public TextView toolbarTitle;
    @BindView(R.id.cardView)
    public CardView cardView;
    @BindView(R.id.txReferralCode)
    public TextView txReferralCode;
    @BindView(R.id.txNote)
    public TextView txNote;
    @BindView(R.id.redeem_progressbar)
    public ProgressBar redeem_progressbar;
    @BindView(R.id.btShare)
    public TextView btShare;
    /**
     * Assigned with findViewById in onCreate rather than bound; onDestroy relies on it being set.
     */
    public AdView adView;


    /**
     * Preloaded in onCreate; the up button checks isLoaded before showing it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Points at this activity so the ad callbacks, where this means the callback object, can pass
     * an Activity to show and to the network check.
     */
    public Activity activityRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refer_earn);
        // Binding must follow setContentView, because the generated binding looks views up in the
        // window's decor view.
        ButterKnife.bind(this);
        activityRef = this;
        // setup toolbar
            toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }

        txNote.setText(HelpRemember.getString(PrefKeys.referAndEarnShowText, getString(R.string.refer_a_friend_amp_earn_sweat_coins_when_your_friend_signs_up)));

        txReferralCode.setText(AuthManager.getReferralCode());
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbarTitle.setText(getString(R.string.refer_amp_earn));

        // disable Long Click
        cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so no other long-click handling runs on
                // the card.
                return true;
            }
        });

        // load Ad
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.c();
        adView.b();
        adView.a();

        // Banner visibility follows the load result, GONE on failure and VISIBLE on success; the
        // other callbacks do nothing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }
        });
        // Created with the activity as context and loaded at once, so it can be ready by the time
        // the user taps up.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // When onAdClosed fires, the activity finishes. The up-button path depends on this,
        // because it calls show() without calling finish() itself.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
                // Load the next interstitial.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }
        });

    }

    @OnClick(R.id.btShare)
    public void  showRewardedAds(){

        // Hiding the button while the ad loads also blocks a second tap until a callback or timer
        // restores it.
        redeem_progressbar.setVisibility(View.VISIBLE);
        btShare.setVisibility(View.GONE);

        // A new RewardedAd is built on each tap with the application context; the final local lets
        // the callbacks below reach it.
        final RewardedAd rewardedAd = new RewardedAd(getApplicationContext(), getString(R.string.rewards_ads_id));

        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {

                // If isLoaded() returns false, nothing is displayed. The 2-second timer below still
                // restores the button.
                if(rewardedAd.isLoaded()){
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdClosed() {
                            // Ad closed.
                            if(!isRewardEarned) {
                                // A close without a reward restores the share button and asks the
                                // user to retry; no share happens.
                                btShare.setVisibility(View.VISIBLE);

                                redeem_progressbar.setVisibility(View.GONE);
                                showDialog("Don't skip the ad!", "Please try again after 1-2 minutes(the new ad needs to load)");
                                return;
                            }
                            // The flag is reset before sharing, so the next ad must grant its own
                            // reward.
                            isRewardEarned=false;
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // The text combines the user's referral code, the coin amount stored
                            // under referAndEarnCoins (read with 0 as the default argument) and
                            // store links built from this app's package name.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Use referral code " + AuthManager.getReferralCode() + " while sign up and each will get " + HelpRemember.getInt(PrefKeys.referAndEarnCoins,0) + " sweat coins. " +
                                    "Download from Google Play Store - https://play.google.com/store/apps/details?id=" + getApplication().getPackageName()+"&hl=en. " +
                                    "Download from Apple Store - https://apple.co/2lZBpQO");

                            // createChooser shows the app picker each time instead of going
                            // straight to a saved default.
                            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.send_to)));
                        }

                        @Override
                        public void onRewardedAdOpened() {
                            // Ad opened.
                        }

                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {
                            // Ad failed to display
                            redeem_progressbar.setVisibility(View.GONE);
                            btShare.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onUserEarnedReward(RewardItem reward) {
                            // User earned reward.
                            isRewardEarned=true;
                        }
                    };

                    // show needs an Activity, so activityRef is passed; this here would be the
                    // load callback.
                    rewardedAd.show(activityRef,adCallback);
                }
                // Example: the ad loads and is shown at t=0; at t=2 s the spinner hides and the
                // share button returns, whether or not the ad is still on screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        redeem_progressbar.setVisibility(View.GONE);
                        btShare.setVisibility(View.VISIBLE);
                    }
                }, 2000);


                // Ad loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        redeem_progressbar.setVisibility(View.GONE);
                        btShare.setVisibility(View.VISIBLE);
                    }
                }, 2000);

                // The retry dialog appears only while a network is connected; offline, the timer
                // alone restores the button and no message is shown.
                if(AppUtils.isNetworkConnected(activityRef)){
                    showDialog("Try again!", "Some error occurred, Please try again.");

                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // If isLoaded() is true, show() is called and closing is left to the interstitial's onAdClosed()
            // callback. Otherwise the screen finishes at once. The method always returns true.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                finish();
            }

        }
        return true;
    }

    /**
     * Set by onUserEarnedReward and read in onRewardedAdClosed; it starts false, and a close
     * without a reward leaves it false.
     */
    public boolean isRewardEarned = false;
    /**
     * Builds a non-cancelable dialog from dialog_success, so back presses do not close it and only
     * btn_ok does. The coin counter is hidden and the image set to an information icon, leaving
     * the title and message from the arguments.
     */
    public final void showDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final Dialog alertDialog;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_success, null, true);
        builder.setView(dialogView);
        builder.setCancelable(false);
        alertDialog = builder.create();
        // Shown only while activityRef is set; onCreate assigns it before any ad callback can call
        // this.
        if (activityRef != null) alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txMessage = dialogView.findViewById(R.id.text_message);
        TextView txTitle = dialogView.findViewById(R.id.text_title);
        Button btn_ok = dialogView.findViewById(R.id.btn_ok);
        TextView txCoinsCount = dialogView.findViewById(R.id.txCoinsCount);
        ImageView imageView = dialogView.findViewById(R.id.userImageProfile);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_information));
        txCoinsCount.setVisibility(View.GONE);
        txMessage.setText(message);

        txTitle.setText(title);


        // The button is wired after show, which is fine because the listener only needs the
        // already created dialog reference.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) alertDialog.dismiss();

            }
        });
    }

}
