/* Stand-in for AdMob's RewardItem: the Google Mobile Ads SDK is not rebuilt here. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
