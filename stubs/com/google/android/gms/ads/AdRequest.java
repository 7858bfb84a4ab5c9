// Stand-in for Google Mobile Ads' AdRequest; the test ads ignore its content.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
