/* Stand-in for AdMob's AdListener: the Google Mobile Ads SDK is not rebuilt here. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
