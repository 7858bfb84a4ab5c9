/*
 * Shows one reward of `rupees`, either as a card to scratch or as an entry already paid, claims it
 * with the server, and offers sharing and a closing interstitial ad. onCreate reads the wallet id,
 * amount, mode and description from the intent extras and sets up the matching views. The scratch
 * listener and close() both call claimReward, and they share the `scratched`, `autoClose` and
 * `scratch` flags. When a claim started from close() succeeds, `handler` later shows the ad or
 * finishes, and onDestroy drops anything still pending on it.
 */
package com.cytara.walknearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;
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
import com.cytara.walknearn.model.ClaimReward;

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

public class ScratchCardActivity extends AppCompatActivity {

    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.scratchCard)
    public ScratchCard scratchCard;
    @BindView(R.id.txDescription)
    public TextView txDescription;
    @BindView(R.id.txAmount)
    public TextView txAmount;
    @BindView(R.id.txShare)
    public TextView txShare;
    @BindView(R.id.txDone)
    public TextView txDone;

    public AdView adView;
    public InterstitialAd interstitialAd;
    /**
     * Set as soon as scratching starts on a visible card, so close() claims a partly scratched
     * card instead of leaving; cleared once a claim has been sent from either path.
     */
    public boolean scratched = false;
    /**
     * Set only by close(); it tells the claim callback to follow a success with the delayed ad or
     * finish.
     */
    public boolean autoClose = false;
    public final Handler handler = new Handler();

    /**
     * Missing extras leave both at 0, and a claim would then send zeros.
     */
    public int walletId, rupees;
    public String description;
    /**
     * True while the card is unrevealed; false shows a paid entry whose description is a date-time
     * string. A successful claim sets it false.
     */
    public boolean scratch;

    /**
     * Three outcomes: a started scratch is claimed and the activity stays open for the callback;
     * otherwise a loaded interstitial is shown and its onAdClosed finishes; with no ad loaded it
     * finishes at once.
     */
    @OnClick({R.id.imgClose, R.id.txDone})
    public void close() {
        // Example: the user scratches 20% and taps close; the card hides, the claim is sent, and
        // on success the ad or finish follows 15 s later.
        if (scratched) {
            scratchCard.setVisibility(View.GONE);
            claimReward();
            // Set right after enqueueing, but the callback arrives in a later main-thread task, so
            // it still sees true.
            autoClose = true;
            // Cleared so a second tap takes the ad or finish path instead of claiming again.
            scratched = false;
        } else if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reward_scratch);
        ButterKnife.bind(this);

        txDone.setVisibility(View.GONE);

        // Without extras the fields keep 0, false and null, so the paid branch runs with a null
        // description.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            walletId = bundle.getInt("wallet_id");
            rupees = bundle.getInt("rupees");
            scratch = bundle.getBoolean("scratch");
            description = bundle.getString("description");
        }

        txAmount.setText("₹ " + rupees);

        // Scratch mode keeps sharing hidden until the card is revealed; paid mode hides the card,
        // which also makes the scratch listener return early.
        if (scratch) {
            scratchCard.setVisibility(View.VISIBLE);
            txShare.setVisibility(View.GONE);
            txDescription.setText(description);
        } else {
            scratchCard.setVisibility(View.GONE);
            txShare.setVisibility(View.VISIBLE);
            txDescription.setText("Paid on " + AppUtils.formatDateTime(description));
        }

        scratchCard.setScratchWidth(60f);
        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, float visibility) {
                // a stroke goes on reporting after the card is hidden; only the first crossing claims
                if (scratchCard.getVisibility() != View.VISIBLE) return;
                scratched = true;
                // the reward counts as revealed once more than 30% is scratched off
                if (visibility > 0.3) {
                    scratchCard.setVisibility(View.GONE);
                    if (scratch) {
                        // Cleared so a later close() goes to the ad or finish path rather than
                        // claiming a second time.
                        scratched = false;
                        txShare.setVisibility(View.VISIBLE);
                        claimReward();
                    }
                }
            }
        });

        // Loaded up front so close() and the delayed runnable can show it immediately; closing it
        // is what finishes the activity.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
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

        // The banner is shown only once an ad loads and hidden if loading fails.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending delayed runnable so it cannot show the ad or finish after teardown.
        handler.removeCallbacksAndMessages(null);
        adView.destroy();
    }

    /**
     * Posts wallet_id and rupees with the stored access token as a Bearer header, asynchronously.
     * A failure toasts a connectivity or generic message; a success stores the returned grand
     * total, switches to paid mode and toasts the server message; an error status toasts the error
     * body's "message".
     */
    public final void claimReward() {
        ApiService apiservice = RetrofitClient.getRetrofitPlain(true).create(ApiService.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("wallet_id", walletId);
        params.put("rupees", rupees);
        final Call<ClaimReward> call = apiservice.claimCoins("Bearer " + AuthManager.getAccessToken(), params);
        Log.e("Claim coin", call.request().toString());
        call.enqueue(new Callback<ClaimReward>() {
            @Override
            public void onFailure(Call<ClaimReward> call, Throwable throwable) {
                Log.e("Claim coin", throwable.getLocalizedMessage() + "");
                String errorMessage;
                // The message depends on the current connectivity, not on the kind of throwable.
                if (!AppUtils.isNetworkConnected(getApplicationContext())) {
                    errorMessage = "No Internet connection";
                } else {
                    errorMessage = "Some error occurred, Please try again later";
                }
                AppUtils.showToast(getApplicationContext(), errorMessage);
            }

            @Override
            public void onResponse(Call<ClaimReward> call, Response<ClaimReward> response) {
                Log.e("Claim coin", response.code() + "");
                if (response.isSuccessful()) {
                    // Stored as a string under totalEarnings.
                    HelpRemember.putString(PrefKeys.totalEarnings, "" + response.body().getGrand_total_bal());
                    scratch = false;
                    txShare.setVisibility(View.VISIBLE);
                    AppUtils.showToast(getApplicationContext(), response.body().getMessage());

                    // show the interstitial a while after the card was closed; with none loaded the
                    // closed card finishes at once
                    if (autoClose) {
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
                } else {
                    String errorMessage;
                    try {
                        // Falls back to the HTTP reason phrase when the body is not JSON or has no
                        // "message" key.
                        JSONObject jobj = new JSONObject(response.errorBody().string());
                        errorMessage = jobj.getString("message");
                    } catch (Exception e) {
                        errorMessage = response.message();
                    }
                    AppUtils.showToast(getApplicationContext(), errorMessage);
                }
            }
        });
    }

    @OnClick(R.id.txShare)
    public void share() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Hey!, I just earned ₹" + rupees + " from Walk & Earn App. Download from Google Play Store - https://play.google.com/store/apps/details?id=" + getApplication().getPackageName() + "&hl=en. Download from Apple Store - https://apple.co/2lZBpQO");
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getResources().getText(R.string.send_to)));
    }
}
