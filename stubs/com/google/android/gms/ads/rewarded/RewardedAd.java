// Stand-in for Google Mobile Ads' RewardedAd under its real name.
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import d.f.b.b.a.x.b_2;
import d.f.b.b.a.x.d_2;

public class RewardedAd extends b_2 {

    public RewardedAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadAd(AdRequest request, d_2 callback) {
        a(request, callback);
    }
}
