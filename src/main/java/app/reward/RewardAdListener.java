/*
 * Handles the load result of one rewarded ad started from the reward list, driving the adapter's
 * spinner, a dialog's spinner and OK button, and the adapter's claim flags. On failure it clears
 * isClaiming and shows an error. On success it shows the ad, and it calls adapter.redeemReward for
 * the stored position only when the user earned the reward before closing. In both paths a delayed
 * task resets the spinners and the button after 2 seconds.
 */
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

    public final TextView okButton;
    public final ProgressBar dialogProgressBar;
    /**
     * This is the index of the reward row in the adapter, passed unchanged to redeemReward once
     * the ad closes after being earned.
     */
    public final int position;
    public final Dialog dialog;
    public final RewardedAd rewardedAd;
    public final RewardRecyclerAdapter adapter;

    public RewardAdListener(RewardRecyclerAdapter adapter, RewardedAd rewardedAd, Dialog dialog, int position, ProgressBar dialogProgressBar, TextView okButton) {
        this.adapter = adapter;
        this.rewardedAd = rewardedAd;
        this.dialog = dialog;
        this.position = position;
        this.dialogProgressBar = dialogProgressBar;
        this.okButton = okButton;
    }

    @Override
    public void onRewardedAdFailedToLoad(int i) {
        // This reset runs after 2000 ms whether or not the device is online.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.progressBar.setVisibility(View.GONE);
                dialogProgressBar.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
            }
        }, 2000);
        // When online, the adapter spinner is hidden at once; offline, it stays visible until the
        // delayed reset.
        if (AppUtils.isNetworkConnected(adapter.activity))
            adapter.progressBar.setVisibility(View.GONE);

        // Clearing isClaiming lets the user start another claim after the error.
        adapter.isClaiming = false;

        adapter.showMessageDialog("Try again!", "Some error occurred, Please try again.");

    }

    @Override
    public void onRewardedAdLoaded() {


        // The listener is attached only when rewardedAd.isLoaded() is true. The 2-second reset below runs
        // either way.
        if (rewardedAd.isLoaded()) {
            final RewardedAdCallback showCallback = new RewardedAdCallback() {
                @Override
                public void onUserEarnedReward(RewardItem rewardedAdReward) {
                    // The dialog may be null, so it is checked before dismissing, both here and on
                    // close.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    adapter.progressBar.setVisibility(View.VISIBLE);
                    // Setting this flag is what later allows the redeem in onRewardedAdClosed(); without it, onRewardedAdClosed()
                    // takes the "Don't skip" path.
                    adapter.rewardEarned = true;
                }

                @Override
                public void onRewardedAdOpened() {
                    // The adapter spinner stays visible while the ad is open, and the close path
                    // hides it only when no reward was earned.
                    adapter.progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onRewardedAdClosed() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // A still-false flag means onUserEarnedReward was never reached, so no coins are given.
                    // Clearing the flag before redeem lets one onUserEarnedReward lead to at most one redeem.
                    if (!adapter.rewardEarned) {
                        adapter.isClaiming = false;
                        adapter.progressBar.setVisibility(View.GONE);
                        adapter.showMessageDialog("Don't skip the ad!", "Please watch the complete video ad to claim your reward. Try again after 1-2 minutes (ad load takes some time)");
                        return;
                    }
                    adapter.rewardEarned = false;
                    adapter.redeemReward(position);
                }

                @Override
                public void onRewardedAdFailedToShow(int code) {
                    // Restores the OK button and hides both spinners at once, without waiting for
                    // the delayed reset.
                    dialogProgressBar.setVisibility(View.GONE);
                    okButton.setVisibility(View.VISIBLE);
                    adapter.progressBar.setVisibility(View.GONE);

                }
            };
            // Shows the ad over the adapter's activity, and showCallback then reports opening,
            // earning, closing or a failure to show.
            rewardedAd.show(adapter.activity, showCallback);

        }


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.progressBar.setVisibility(View.GONE);
                dialogProgressBar.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
            }
        }, 2000);

    }
}
