/*
 * Part of the AdMob stand-in (the Google Mobile Ads SDK is not rebuilt here): a full-screen ad
 * that plays once, on the main looper, from shown to dismissed; shown again, it fails to show.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void play(Runnable reward) {
        final boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (again) {
                callback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
                return;
            }
            callback.onAdShowedFullScreenContent();
            // In this stub the reward and the dismissal follow at once; in the SDK both wait on
            // the user.
            reward.run();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
