/* Stand-in for AdMob's AdLoadCallback: the Google Mobile Ads SDK is not rebuilt here. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
