/* Stand-in for AdMob's AdSize: the Google Mobile Ads SDK is not rebuilt here. A banner is 50 dp high. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed at 50 here; the SDK derives it from the width and the device.
        return new AdSize(width, 50);
    }
}
