/*
 * Shows the wallet balance and a paged list of wallet transactions filtered by one of three tabs,
 * and puts a rewarded ad in front of the redeem screen. loadTransactions fetches one page for the
 * current offset and status. onResume and each tab selection reset offset to 0 and reload. Each
 * successful response installs a fresh scroll listener that advances offset and calls
 * loadTransactions again. The fields offset, status, transactions and availableAmount are shared
 * by these callbacks, and each response is checked against the offset and status it was sent with.
 * A banner ad loads in onCreate, an interstitial may be shown on every fifth tab selection, and
 * tapping the withdrawal layout loads a rewarded ad whose reward opens RedeemActivity with the
 * balance.
 */
package com.cytara.walknearn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.cytara.walknearn.R;
import com.cytara.walknearn.adapter.WalletTransactionRecyclerAdapter;
import com.cytara.walknearn.model.WalletDetails;
import com.cytara.walknearn.model.WalletTransactions;

import app.walk.core.auth.AuthManager;
import app.network.ApiService;
import app.network.RetrofitClient;
import util.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class WalletActivity extends AppCompatActivity {
    @BindView(R.id.txWalletBalance)
    public TextView txWalletBalance;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txRedeem)
    public TextView txRedeem;
    @BindView(R.id.tabLayout)
    public TabLayout tabs;
    /**
     * Not bound by annotation: onCreate looks it up inside the toolbar after binding.
     */
    public TextView toolbarTitle;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.txNoData)
    public TextView txNoData;
    @BindView(R.id.withdrawal_layout)
    public FrameLayout withdrawal_layout;
    @BindView(R.id.redeemProgressBar)
    public ProgressBar redeemProgressBar;

    /**
     * The tabs map to status values as follows: tab 0 is 2, tab 1 is 1 and tab 2 is 3. The offset
     * steps by pageLimit per page in the scroll listener.
     */
    public int pageLimit = 30, offset = 0,
            status = 2,
             availableAmount= 0;
    /**
     * Static, so the tab-selection count is shared by every WalletActivity instance and carries
     * over when the screen is reopened in the same process.
     */
    public static int adShowCount=0;

    /**
     * Set in onCreate; showMessageDialog shows its dialog only when this is non-null.
     */
    public Activity hostActivity;
    /**
     * Set by onUserEarnedReward and cleared when the redeem screen is opened, so each earned
     * reward unlocks one redeem.
     */
    public boolean adWatched =false;
    /**
     * Armed when the user starts a drag and cleared when the scroll listener requests the next
     * page.
     */
    public Boolean loadingMore = false;
    public int pageNumber = 1;
    public LinearLayoutManager layoutManager;
    /**
     * Refreshed from the layout manager on every scroll event and read only by the load-more
     * check.
     */
    public int firstVisiblePosition, lastVisiblePosition, itemCount;
    /**
     * This same list instance is handed to the adapter, so it must be cleared and filled in place,
     * followed by notifyDataSetChanged; assigning a new list would leave the adapter showing the
     * old one.
     */
    public List<WalletTransactions> transactions = new ArrayList<>();
    public AdView adView;
    public WalletTransactionRecyclerAdapter transactionAdapter;
    public InterstitialAd interstitialAd;

    /* Show Info Dialog */
    public final void showMessageDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses the success-dialog layout; lines below swap its icon and hide its coin count for
        // an information message.
        View mView = inflater.inflate(R.layout.dialog_success, null, true);
        builder.setView(mView);
        // Back presses and outside taps cannot close the dialog, so the OK button is its only way
        // out.
        builder.setCancelable(false);
        final Dialog alertDialog = builder.create();
        if (hostActivity != null)
            alertDialog.show();
        // The window background is cleared after create, so only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextView message_text = mView.findViewById(R.id.text_message);
        final TextView text_title = mView.findViewById(R.id.text_title);
        final Button btn_ok = mView.findViewById(R.id.btn_ok);
        final TextView txCoinsCount = mView.findViewById(R.id.txCoinsCount);
        final ImageView userImageProfile = mView.findViewById(R.id.userImageProfile);
        userImageProfile.setImageDrawable(getResources().getDrawable(R.drawable.ic_information));
        txCoinsCount.setVisibility(View.GONE);

        message_text.setText(message);
        text_title.setText(title);
        // OK only dismisses the dialog; no other action follows.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    /* Lifecycle Methods */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallet);
        // Must follow setContentView, because binding finds the bound views in the content just
        // set.
        ButterKnife.bind(this);
        hostActivity = WalletActivity.this;
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbarTitle.setText(getString(R.string.wallet));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("position selected", String.valueOf(tab.getPosition()));
                // Tab 0 maps to status 2, tab 1 to status 1 and tab 2 to status 3.
                if (tab.getPosition() == 0) {
                    status = 2;

                } else if (tab.getPosition() == 1) {
                    status = 1;

                } else if (tab.getPosition() == 2) {
                    status = 3;

                } else {
                    // Any other position leaves status and offset unchanged and loads nothing.
                    return;
                }
                // Resetting to the first page makes the response replace the list instead of
                // appending to the previous tab's rows.
                offset = 0;
                loadTransactions();
                // Every tab selection counts toward the interstitial cadence, even when no ad is
                // shown.
                showInterstitialAd();
            }
        });

        // The adapter and the load code share the transactions list.
        transactionAdapter = new WalletTransactionRecyclerAdapter(this, transactions);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(transactionAdapter);

        /* Setup Banner Ads */
        adView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is hidden when its load fails and shown once it loads.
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
        // Sets up interstitialAd before any tab selection can call showInterstitialAd, which reads
        // it.
        setupInterstitialAd();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner ad's resources together with the activity.
        adView.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, such as coming back from
        // RedeemActivity, so the first page and the balance are fetched again.
        offset = 0;
        loadTransactions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so all menu selections count as handled here.
        return true;
    }

    /* Fetch the wallet transactions for the selected status */
    public final void loadTransactions() {
        progressBar.setVisibility(View.VISIBLE);

        // The request is asynchronous; both callbacks below run later on the main thread, after
        // this method has returned.
        final ApiService api = RetrofitClient.getRetrofitPlain(true).create(ApiService.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("limit", pageLimit);
        params.put("offset", offset);
        params.put("status", status);
        // The request's own offset and status are captured here, so onResponse can compare them
        // with the fields after a tab change or a page advance.
        final int requestOffset = offset, requestStatus = status;
        // The access token is sent as a Bearer Authorization value, with limit, offset and status
        // as query parameters.
        api.getWalletHistory("Bearer " + AuthManager.getAccessToken(), params).enqueue(new Callback<WalletDetails>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<WalletDetails> call, Response<WalletDetails> response) {
                // An answer to a request for another tab or page than the current one is dropped.
                if (requestOffset != offset || requestStatus != status) {
                    return;
                }
                // A dropped stale response leaves the bar visible, and the current request's
                // callback hides it.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    availableAmount = response.body().getWallet_balance();
                    // The balance text is the currency sign followed by the raw value; this text
                    // is later passed to RedeemActivity as "Amount".
                    txWalletBalance.setText("\u20B9" + response.body().getWallet_balance());
                    // An empty first page clears the list and shows a per-status message. An empty
                    // later page, such as offset 30, takes the else branch and appends nothing.
                    if (response.body().getWalletTransactions().size() == 0 && offset == 0) {
                        transactions.clear();
                        if (status == 1)
                            txNoData.setText("No transaction in progress");
                        // Statuses 2 and 3 share the same empty-state text.
                        if (status == 2)
                            txNoData.setText("No transactions yet");
                        if (status == 3)
                            txNoData.setText("No transactions yet");
                        txNoData.setVisibility(View.VISIBLE);
                    } else {
                        if (offset == 0) {
                            transactions.clear();
                        }
                        txNoData.setVisibility(View.GONE);
                    }

                    // On the first page the list was just cleared, so this replaces it; on later
                    // pages it appends.
                    transactions.addAll(response.body().getWalletTransactions());
                    transactionAdapter.notifyDataSetChanged();
                    // Removing earlier listeners keeps exactly one active listener; otherwise each
                    // page would add another one, and each could start its own load.
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Only a user drag arms loading, so layout passes or programmatic
                            // scrolls cannot trigger a page request.
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                loadingMore = true;
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                            itemCount = layoutManager.getItemCount();

                            // A drag sets loadingMore, and the first scroll event that passes this
                            // check clears it, so each drag requests at most one page. Example: 30
                            // items load the next page once the last visible row is 25 or more;
                            // a page shorter than 30 was the last one, so nothing more loads.
                            if (loadingMore && lastVisiblePosition >= itemCount - 5
                                    && itemCount >= offset + pageLimit) {
                                loadingMore = false;
                                /* Update Page Number */
                                pageNumber++;
                                // Advanced before the request so the new call captures the new
                                // offset; example: from offset 0 with pageLimit 30 the next
                                // request asks for rows 30 to 59.
                                offset = offset + pageLimit;
                                /* Fetch New Data */
                                loadTransactions();

                            }
                        }
                    });
                } else {
                    String message;
                    try {
                        // The error body is read as JSON with a "message" key. Any failure, such
                        // as a non-JSON body or a missing key, falls back to response.message().
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        message = jObjError.getString("message");
                    } catch (Exception e) {
                        message = response.message();
                    }
                    // The toast shows the server's message when one could be read, otherwise the
                    // HTTP status message.
                    AppUtils.showToast(getApplicationContext(), message);

                }
            }

            @Override
            public void onFailure(Call<WalletDetails> call, Throwable t) {
                // Unlike onResponse, a failure is not compared against the current offset and
                // status, so any failed request hides the bar and shows a toast.
                progressBar.setVisibility(View.GONE);
                String message;
                // The message is chosen by connectivity at the time the failure arrives.
                if (!AppUtils.isNetworkConnected(getApplicationContext()))
                    message = "No Internet connection";
                else
                    message = "Some error occurred, Please try again later";
                AppUtils.showToast(getApplicationContext(), message);

            }
        });

    }

    /**
     * Creates the interstitial with the application context and starts its first load. Its
     * listener methods are all empty, so showInterstitialAd can learn the ad's state only through
     * isLoaded.
     */
    public final void setupInterstitialAd(){
        /* Interstitial Ad  Setup */
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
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

    /* Reload the interstitial on the third call and show it on the fifth */
    public final void showInterstitialAd(){
        // The counter runs from 1 to 5 and then resets. On call 3 an unloaded ad is requested
        // again, so an ad used in the previous cycle is fetched anew. Call 5 resets the counter
        // whether or not an ad was ready; example: the sixth selection counts as 1 again.
        adShowCount++;
        if (adShowCount == 3) {
            if (!interstitialAd.isLoaded()) {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
        if (adShowCount == 5) {
                adShowCount = 0;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                }
            }
    }

    /**
     * Bound to the withdrawal layout's click; each tap creates and loads a new rewarded ad.
     */
    @OnClick(R.id.withdrawal_layout)
    public void withdrawal() {
    // A spinner replaces the Redeem label while the ad loads.
    redeemProgressBar.setVisibility(View.VISIBLE);
    txRedeem.setVisibility(View.GONE);
    final RewardedAd rewardedAd = new RewardedAd(this,
             getString(R.string.rewards_ads_id));

    AdRequest adRequest = new AdRequest.Builder().build();
    RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
       @Override
       public void onRewardedAdLoaded() {
            if (rewardedAd.isLoaded()) {
                // Show reward ad.
                RewardedAdCallback showCallback = new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdClosed() {
                        // Redeem opens only if onUserEarnedReward set adWatched before this callback.
                        // Clearing it means one reward unlocks one redeem.
                        if (adWatched) {
                            // If the complete ad is watched
                            adWatched = false;
                            // Passes the displayed balance text, currency sign included, as
                            // "Amount" and the numeric balance from the last response as
                            // "AvailableAmount".
                            startActivity(new Intent(getApplicationContext(), RedeemActivity.class)
                                    .putExtra("Amount", txWalletBalance.getText().toString().trim())
                                    .putExtra("AvailableAmount", availableAmount));

                        } else {
                            // If the complete ad is not watched
                            showMessageDialog("Don't skip the ad!", "Please watch the complete ad to withdraw your amount. " + "Try again after 1-2 minutes (ad load takes some time");
                        }
                    }

                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // Marks the reward as earned; the decision to open the redeem screen is
                        // made in onRewardedAdClosed.
                        adWatched = true;
                    }

                    @Override
                    public void onRewardedAdOpened() {
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        // A show failure restores the Redeem label without opening anything.
                        redeemProgressBar.setVisibility(View.GONE);
                        txRedeem.setVisibility(View.VISIBLE);

                    }
                };
                // Showing requires this activity, and the callback above handles the close, reward
                // and failure events.
                rewardedAd.show(WalletActivity.this, showCallback);
            }
            // Runs right after show is requested, and also when isLoaded is false, so the label
            // returns while the ad is still on screen.
            redeemProgressBar.setVisibility(View.GONE);
            txRedeem.setVisibility(View.VISIBLE);
        }

       @Override
       public void onRewardedAdFailedToLoad(int errorCode) {
            // The label is restored 2000 ms after the load failure, on the thread that called this
            // callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    redeemProgressBar.setVisibility(View.GONE);
                    txRedeem.setVisibility(View.VISIBLE);
                }
            }, 2000);

            // The error dialog appears only while a network connection exists; when offline, the
            // label is restored and nothing else is shown.
            if (AppUtils.isNetworkConnected(getApplicationContext()))
                showMessageDialog("Try again!", "Some error occurred, Please try again.");
       }
    };
    // Loading starts here; everything above runs only when the load completes or fails.
    rewardedAd.loadAd(adRequest, loadCallback);
}

}
