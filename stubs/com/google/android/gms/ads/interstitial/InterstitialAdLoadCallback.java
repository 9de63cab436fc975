/* Stand-in for AdMob's InterstitialAdLoadCallback: the Google Mobile Ads SDK is not rebuilt here. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
