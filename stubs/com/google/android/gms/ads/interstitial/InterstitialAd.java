/*
 * Stand-in for AdMob's InterstitialAd: the Google Mobile Ads SDK is not rebuilt here. load ends
 * in onAdLoaded with a new ad on the main looper; show plays it once.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Ad unit and request are ignored, and loading never fails, unlike AdMob.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        play(() -> { });
    }
}
