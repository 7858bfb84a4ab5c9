// Stand-in for Google Mobile Ads' AdRequest under its real name.
package com.google.android.gms.ads;

import d.f.b.b.a.d_2;

public class AdRequest extends d_2 {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
