/* Stand-in for AdMob's OnInitializationCompleteListener: the Google Mobile Ads SDK is not rebuilt here. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
