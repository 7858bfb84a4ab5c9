/*
 * Shows a scratch card that reveals a coin amount taken from the launching intent, and sends a
 * claim to the server either when enough of the card is scratched or when the user closes partway
 * through. onCreate reads the extras, sets up the scratch listener and both ads. The scratch
 * listener and close() both call claimReward, whose success callback marks the reward claimed and,
 * if close() asked for it, leaves after a delay. The flags scratched, autoClose and claimed are
 * shared across these paths and decide whether closing claims, redeems with "0", or just leaves;
 * closing the interstitial ends the activity.
 */
package com.cytara.walknearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.walk.core.auth.AuthManager;
import app.network.ApiService;
import app.network.RetrofitClient;
import util.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.cytara.walknearn.R;
import com.cytara.walknearn.model.CouponResponse;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import in.myinnos.androidscratchcard.ScratchCard;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class LuckyDrawScratchCardActivity extends AppCompatActivity {

    @BindView(R.id.scratchCard)
    public ScratchCard scratchCard;
    @BindView(R.id.txDescription)
    public TextView txDescription;
    @BindView(R.id.txShare)
    public TextView txShare;
    @BindView(R.id.txAmount)
    public TextView txAmount;
    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.txDone)
    public TextView txDone;

    /**
     * Coin amount from the "coins" extra; it stays 0 when the intent has no extras, and it is both
     * displayed and sent with the claim.
     */
    public int coins;
    public String description;
    /**
     * True once scratching has started but the reveal threshold has not been passed; close() then
     * claims instead of redeeming with "0".
     */
    public boolean scratched = false;
    /**
     * Set when the user closes mid-scratch, so the claim's success callback later shows the
     * interstitial or finishes.
     */
    public boolean autoClose = false;
    /**
     * Set only after a successful claim response; while it is false, close() and back press call
     * AppUtils.redeemCoupon with "0".
     */
    public boolean claimed = false;


    // Ad
    public AdView    adView;
    public InterstitialAd interstitialAd;
    /**
     * Runs the delayed post-claim exit; onDestroy clears its pending runnables.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_coupon_scratch);
        ButterKnife.bind(this);
        txDone.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            coins = extras.getInt("coins");
            description = extras.getString("description");
        }
        txAmount.setText(" "+coins);
        scratchCard.setVisibility(View.VISIBLE);
        txShare.setVisibility(View.GONE);
        txDescription.setText(description);
        scratchCard.setScratchWidth(60);
        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchcard, float visiblePercent) {
                // After the card is hidden, further scratch events are ignored, so scratching
                // triggers claimReward at most once.
                if (scratchcard.getVisibility() != View.VISIBLE) return;
                scratched = true;
                // For example, at 0.31 visible the card hides and the claim is sent; at exactly
                // 0.3 it only marks scratched.
                if (visiblePercent > 0.3) {
                    scratchcard.setVisibility(View.GONE);
                    // Reset so that a later close() takes the non-claiming path and does not send
                    // a second claim.
                    scratched = false;
                    txShare.setVisibility(View.VISIBLE);
                    claimReward();
                }
            }
        });

        // Loaded in advance so that close() can show it at once; isLoaded() is checked before
        // every show.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing a shown interstitial is what ends the activity on that path.
                finish();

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

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // The banner is visible only when an ad has actually loaded.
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed exit so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        adView.destroy();
    }

    @OnClick({R.id.imgClose, R.id.txDone})
    public void close() {
        // Closing mid-scratch hides the card and claims; leaving is deferred to the claim's
        // success callback through autoClose.
        if(scratched){
            scratchCard.setVisibility(View.GONE);
            claimReward();
            // Setting this after claimReward still takes effect, because enqueue only starts the
            // request and Retrofit delivers the response later on the main thread.
            autoClose = true;
            scratched = false;
        }else{
            // When not mid-scratch, an unclaimed reward is redeemed with "0", then the
            // interstitial is shown if loaded, otherwise the activity finishes.
            if (!claimed)
                AppUtils.redeemCoupon(LuckyDrawScratchCardActivity.this, "0");
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                finish();
            }
        }


    }

    public final void claimReward() {

        // A client is built on every claim; the form carries reward_type and the coin count as
        // strings.
        ApiService apiService = RetrofitClient.getRetrofitPlain(true).create(ApiService.class);

        Map<String, String> formMap = new HashMap<>();
        formMap.put("reward_type", "3");
        formMap.put("lucky_coin", String.valueOf(coins));

        // The access token is sent as a Bearer authorization header, and the call runs
        // asynchronously.
        apiService.getCoupons("Bearer " + AuthManager.getAccessToken(), formMap).enqueue(new Callback<CouponResponse>() {
            @Override
            public void onFailure(Call<CouponResponse> call, Throwable t) {
                // On failure no flag changes, so the screen stays open and claimed remains false;
                // the toast distinguishes a lost connection from other errors.
                Log.e("Claim coin", "" + t.getLocalizedMessage());
                String message = "Some error occurred, Please try again later";
                if (!AppUtils.isNetworkConnected(getApplicationContext())) {
                    message = "No Internet connection";
                }

                AppUtils.showToast(getApplicationContext(), message);
            }

            @Override
            public void onResponse(Call<CouponResponse> call, Response<CouponResponse> response) {

                // For a non-2xx response, the message is taken from the JSON error body's
                // "message"; any read or parse error falls back to the HTTP reason phrase.
                if (!response.isSuccessful()) {
                    String message;
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        message = jsonObject.getString("message");
                    } catch (Exception ex) {
                        message = response.message();
                    }
                    AppUtils.showToast(getApplicationContext(), message);
                    return;
                }

                // Success shows the server's message and sets claimed, so later closes skip
                // redeeming with "0".
                txDescription.setText(response.body().getMessage());
                claimed = true;
                AppUtils.fetchSettings(LuckyDrawScratchCardActivity.this, getApplicationContext());
                txShare.setVisibility(View.VISIBLE);
                AppUtils.showToast(getApplicationContext(), response.body().getMessage());
                if (autoClose) {
                    // Only when the claim came from close(), the activity leaves 15000 ms (15 s)
                    // later: it shows the interstitial if loaded, otherwise it finishes.
                    handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    finish();
                                }
                            }
                    }, 15000);

                }
            }
            });
        }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Back press leaves the screen, and an unclaimed reward is redeemed with "0", as in
        // close().
        if (!claimed) {
            AppUtils.redeemCoupon(LuckyDrawScratchCardActivity.this, "0");
        }
    }

    @OnClick(R.id.txShare)
    public void share() {
        // Opens a chooser for a plain-text message that includes the coin count and the app's
        // package name.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey!, I just earned " + coins + " Sweat coins from Walk & Earn App. " +
                "Download from Google Play Store - https://play.google.com/store/apps/details?id=" + getApplication().getPackageName() + "&hl=en. " +
                "Download from Apple Store - https://apple.co/2lZBpQO");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
    }

}
