package app.reward;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytara.walknearn.adapter.RewardRecyclerAdapter;

import util.AppUtils;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardAdListener extends RewardedAdLoadCallback {

    public final TextView messageView;
    public final ProgressBar progressBar;
    /**
     * The list index handed to redeem once the flow finishes.
     */
    public final int position;
    public final Dialog dialog;
    public final RewardedAd helper;
    public final RewardRecyclerAdapter adapter;

    public RewardAdListener(RewardRecyclerAdapter adapter, RewardedAd rewardedAdHandler, Dialog dialog, int position, ProgressBar progressBar, TextView messageView) {
        this.adapter = adapter;
        this.helper = rewardedAdHandler;
        this.dialog = dialog;
        this.position = position;
        this.progressBar = progressBar;
        this.messageView = messageView;
    }

    /**
     * Frees the claim straight away and shows the "Try again" dialog. The adapter's progress bar
     * is hidden at once only when the network is connected; after 2 s both bars are hidden and the
     * message is shown in any case.
     */
    @Override
    public void onRewardedAdFailedToLoad(int i) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RewardRecyclerAdapter.getProgressBar(adapter).setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
            }
        }, 2000);
        if (AppUtils.isNetworkConnected(RewardRecyclerAdapter.getActivity(adapter)))
            RewardRecyclerAdapter.getProgressBar(adapter).setVisibility(View.GONE);

        RewardRecyclerAdapter.setClaiming(adapter, false);

        RewardRecyclerAdapter.showSuccessDialog(adapter, "Try again!", "Some error occurred, Please try again.");

    }

    @Override
    public void onRewardedAdLoaded() {


        // The listener is attached only when helper.isLoaded() is true. The 2-second reset below runs
        // either way.
        if (helper.isLoaded()) {
            final RewardedAdCallback loadListener = new RewardedAdCallback() {
                @Override
                public void onUserEarnedReward(RewardItem rewardedAdReward) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    RewardRecyclerAdapter.getProgressBar(adapter).setVisibility(View.VISIBLE);
                    // Setting this flag is what later allows the redeem in onRewardedAdClosed(); without it, onRewardedAdClosed()
                    // takes the "Don't skip" path.
                    RewardRecyclerAdapter.setLoading(adapter, true);
                }

                @Override
                public void onRewardedAdOpened() {
                    RewardRecyclerAdapter.getProgressBar(adapter).setVisibility(View.VISIBLE);
                }

                @Override
                public void onRewardedAdClosed() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // A still-false flag means onUserEarnedReward was never reached, so no coins are given.
                    // Clearing the flag before redeem lets one onUserEarnedReward lead to at most one redeem.
                    if (!RewardRecyclerAdapter.isLoading(adapter)) {
                        RewardRecyclerAdapter.setClaiming(adapter, false);
                        RewardRecyclerAdapter.getProgressBar(adapter).setVisibility(View.GONE);
                        RewardRecyclerAdapter.showSuccessDialog(adapter, "Don't skip the ad!", "Please watch the complete video ad to claim your reward. Try again after 1-2 minutes (ad load takes some time)");
                        return;
                    }
                    RewardRecyclerAdapter.setLoading(adapter, false);
                    RewardRecyclerAdapter.redeem(adapter, position);
                }

                @Override
                public void onRewardedAdFailedToShow(int code) {
                    progressBar.setVisibility(View.GONE);
                    messageView.setVisibility(View.VISIBLE);
                    RewardRecyclerAdapter.getProgressBar(adapter).setVisibility(View.GONE);

                }
            };
            helper.show(RewardRecyclerAdapter.getActivity(adapter), loadListener);

        }


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RewardRecyclerAdapter.getProgressBar(adapter).setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
            }
        }, 2000);

    }
}
