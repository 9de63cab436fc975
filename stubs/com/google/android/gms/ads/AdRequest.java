/* Stand-in for AdMob's AdRequest: the Google Mobile Ads SDK is not rebuilt here. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
