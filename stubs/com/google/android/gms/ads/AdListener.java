// Stand-in for Google Mobile Ads' AdListener under its real name.
package com.google.android.gms.ads;

import d.f.b.b.a.b_2;

public class AdListener extends b_2 {

    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
