// Stand-in for Google Mobile Ads' InterstitialAd under its real name.
package com.google.android.gms.ads;

import android.content.Context;

import d.f.b.b.a.h_2;

public class InterstitialAd extends h_2 {

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        a(adUnitId);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public void setAdListener(AdListener listener) {
        a(listener);
    }
}
