/*
 * Shows the user's reward totals and a horizontal list of rewards fetched from the server, with
 * ads triggered by a shared claim counter. onCreate binds views, builds the adapter over
 * rewardsList with a claim listener, starts a banner, preloads an interstitial and schedules one
 * interstitial attempt after 10 seconds. loadRewards runs on every onResume and on
 * pull-to-refresh; it fills three totals and replaces the list contents in place so the adapter
 * sees the change. Claims from the list, taps on the Claim area and taps on history all increment
 * claimCount, and every tenth increment triggers an interstitial attempt. Opening the wallet
 * attempts one on every tap.
 */
package com.cytara.walknearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.cytara.walknearn.R;
import com.cytara.walknearn.adapter.RewardRecyclerAdapter;
import com.cytara.walknearn.model.RewardsList;
import com.cytara.walknearn.model.RewardsResponse;

import app.walk.core.auth.AuthManager;
import app.network.ApiService;
import app.network.RetrofitClient;
import util.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class RewardActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {



    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.txTotalEarningsCount)
    public TextView txTotalEarningsCount;

    @BindView(R.id.txRemainingCoinsCount)
    public TextView txRemainingCoinsCount;

    @BindView(R.id.redeem_icon)
    public ImageView redeem_icon; @BindView(R.id.txWalletBalance)
    public TextView txWalletBalance;
            @BindView(R.id.claim_icon)
    public ImageView claim_icon;

    @BindView(R.id.linearLayoutClaim) public LinearLayout linearLayoutClaim;

    @BindView(R.id.linearLayoutRedeem)
    public LinearLayout linearLayoutRedeem;

    @BindView(R.id.swipeRefresh)
    public SwipeRefreshLayout swipeRefresh;


    /**
     * Built in onCreate over rewardsList, which it receives by reference.
     */
    public RewardRecyclerAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Passed to the adapter so claims made inside the list count toward the same threshold as the
     * Claim and history taps.
     */
    public RewardRecyclerAdapter.RewardClaimListener claimListener;
    /**
     * Shared with the adapter, so loadRewards clears and refills this same list instead of
     * assigning a new one.
     */
    public List<RewardsList> rewardsList = new ArrayList<>();
    public AdView adView;

    public InterstitialAd interstitialAd;
    /**
     * Static, so the count carries over across instances of this screen in the same process; it
     * rises on each claim or history tap and resets at 10.
     */
    public static int claimCount = 0;
    /** Runs the delayed interstitial; whatever it still holds is dropped when the screen is destroyed. */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reward);
        // setup butterknife
        ButterKnife.bind(this);

        claimListener = new RewardRecyclerAdapter.RewardClaimListener() {
            @Override
            public void claim(int position) {
                claimCount++;
                maybeShowInterstitial();
            }
        };

        Bundle extraBundle = getIntent().getExtras();
        if (extraBundle != null) {
            extraBundle.getBoolean("notification_trigger");
        }

        // Because the adapter holds rewardsList itself, in-place changes followed by
        // notifyDataSetChanged are enough to refresh it.
        adapter = new RewardRecyclerAdapter(this, rewardsList, progressBar, claimListener, this);

        // LinearLayout.HORIZONTAL has the same value as the RecyclerView orientation constant, so
        // the items scroll sideways.
        layoutManager = new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        Animation animationDown = AnimationUtils.loadAnimation(this, R.anim.down_animation);
        // The same Animation instance is set on both icons, so they share its timing.
        claim_icon.setAnimation(animationDown);
        redeem_icon.setAnimation(animationDown);

        swipeRefresh.setOnRefreshListener(this);
        // load Ad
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

        // Loaded before the delayed runnable is posted, so interstitialAd is non-null whenever the
        // runnable or a click handler reads it.
        loadInterstitialAd();

        // Fires 10 s after onCreate unless the screen is destroyed first. show() is called only if isLoaded()
        // is true at that moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                }
            }
        }, 10 * 1000); // Show interstitial ad after 10 seconds.

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading in onResume refreshes the totals whenever the user comes back, for example
        // from WalletActivity or RewardsHistoryActivity.
        loadRewards();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        adView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }
        return true;
    }

    // loads the reward list from the server
    public final void loadRewards() {

        progressBar.setVisibility(View.VISIBLE);

        // The request sends the current access token with a Bearer prefix.
        Call<RewardsResponse> call = RetrofitClient.
                getRetrofitPlain(true)
                .create(ApiService.class)
                .getRewardList("Bearer " + AuthManager.getAccessToken());

        call.enqueue(new Callback<RewardsResponse>() {
            @Override
            public void onResponse(Call<RewardsResponse> call, Response<RewardsResponse> response) {
                // The spinner hides on every response, successful or not.
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    // Each total is set in its own try, so a missing value affects only its own
                    // view. Example: if getUser() fails, the remaining coins view shows 0.0 while
                    // the total and wallet views still show server values.
                    try {
                        txTotalEarningsCount.setText("" + response.body().getGrand_total_bal());
                    } catch (Exception e) {
                        txTotalEarningsCount.setText("0.0");
                    }

                    try {
                        txWalletBalance.setText("" + response.body().getWallet_balance());
                    } catch (Exception e) {
                        txWalletBalance.setText("0.0");
                    }

                    try {

                        txRemainingCoinsCount.setText("" + response.body().getUser().getAvailable_coins());
                    } catch (Exception e) {
                        txRemainingCoinsCount.setText("0.0");
                    }
                    // add items to list
                    rewardsList.clear();
                    rewardsList.addAll(response.body().getRewardsList());
                    adapter.notifyDataSetChanged();
                } else {
                    // error case
                    String message = "";
                    try {
                        // The error body is parsed as JSON and its "message" is used. If reading
                        // or parsing fails, response.message() is shown instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        message = jObjError.getString("message");
                    } catch (Exception e) {
                        message = response.message();
                    }
                    // The application context is used, so the toast does not depend on this screen
                    // still being shown.
                    AppUtils.showToast(RewardActivity.this.getApplicationContext(), message);
                }
            }

            @Override
            public void onFailure(Call<RewardsResponse> call, Throwable t) {

                progressBar.setVisibility(View.GONE);
                String message = "";
                // A failed call is classed as offline or as another error by checking connectivity
                // at the moment of failure.
                if (!AppUtils.isNetworkConnected(RewardActivity.this.getApplicationContext())) {
                    message = "No Internet connection";
                } else {
                    message = "Some error occurred, Please try again later";
                }
                AppUtils.showToast(RewardActivity.this, message);
            }
        });

    }


    public final void loadInterstitialAd() {
        // Prepare an interstitial ad with the application context
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Reloading after each close lets the same instance serve the 10-second show, the
        // tenth-claim show and the wallet show in turn.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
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


    public final void maybeShowInterstitial() {

        // Only an exact 10 triggers the attempt. For example, the 9th action does nothing and the
        // 10th resets the count to 0, even if isLoaded() is false and nothing is shown.
        if (claimCount == 10) {
            claimCount = 0;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();

            }
        }

    }

    @OnClick(R.id.linearLayoutClaim)
    public void claim(){
        // Taps on the Claim area go through the same counter as claims from the list.
        claimCount++;
        maybeShowInterstitial();
    }

    @OnClick(R.id.linearLayoutRedeem)
    public void openWallet() {
        // The wallet opens on every tap; the interstitial is shown first only if it is loaded, and
        // startActivity follows immediately either way.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        startActivity(new Intent(this, WalletActivity.class));


    }

    /*
    =====================================================================================================
                                                single click events
    =====================================================================================================

     */

    @OnClick(R.id.imgBack)
    public void onPressedBack() {
        // The back arrow behaves like the system back press.
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        // The refresh spinner stops on a fixed 3-second timer, independent of when loadRewards
        // finishes.
        loadRewards();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        }, 3000);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // onSupportNavigateUp() finishes the activity before delegating to super.onSupportNavigateUp().
        finish();
        return super.onSupportNavigateUp();
    }

    @OnClick(R.id.txHistory)
    public void history() {


        // History taps count toward the same threshold, and the interstitial attempt is made
        // before the history screen starts.
        claimCount++;
        maybeShowInterstitial();

        startActivity(new Intent(this, RewardsHistoryActivity.class));

    }
}
