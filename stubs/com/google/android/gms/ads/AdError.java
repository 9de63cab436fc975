/* Stand-in for AdMob's AdError: the Google Mobile Ads SDK is not rebuilt here. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // This stub prints only the message, while the SDK's AdError prints a JSON form.
        return message;
    }
}
