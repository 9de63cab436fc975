/* Stand-in for AdMob's InitializationStatus: the Google Mobile Ads SDK is not rebuilt here. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
