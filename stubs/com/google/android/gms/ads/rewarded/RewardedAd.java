/*
 * Stand-in for AdMob's RewardedAd: the Google Mobile Ads SDK is not rebuilt here. load ends in
 * onAdLoaded with a new ad on the main looper; show plays it once and earns the reward before
 * the ad is dismissed.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        // Ad unit and request are ignored, and loading never fails.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // This reward has no amount or type, unlike AdMob's.
        play(() -> listener.onUserEarnedReward(new RewardItem() {
        }));
    }
}
