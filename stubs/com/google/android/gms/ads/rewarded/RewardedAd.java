// Stand-in for Google Mobile Ads' RewardedAd: plays a test ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Ignores context, unit id and activity, and never calls failure callbacks, which the real SDK
 * uses on errors.
 */
public class RewardedAd {
    /** When set, the next shown ad opens and closes without its reward; then it resets. */
    public static boolean skipNext;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    /** Becomes loaded, then the callback hears onRewardedAdLoaded. */
    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        handler.post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Opened, reward earned (unless skipped), closed. */
    public void show(Activity activity, final RewardedAdCallback callback) {
        loaded = false;
        boolean reward = !skipNext;
        skipNext = false;
        handler.post(() -> callback.onRewardedAdOpened());
        if (reward) handler.post(() -> callback.onUserEarnedReward(new RewardItem() {
        }));
        handler.post(() -> callback.onRewardedAdClosed());
    }
}
