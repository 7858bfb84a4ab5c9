// Stand-in for Google Mobile Ads' rewarded ad show callback.
package com.google.android.gms.ads.rewarded;

public class RewardedAdCallback {
    public void onRewardedAdClosed() {
    }

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }

    public void onUserEarnedReward(RewardItem reward) {
    }
}
