/*
 * Stand-in for Play services' ConnectionResult: Play Games sign-in is not rebuilt here. Its
 * resolution is an intent that startResolutionForResult starts for a result.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public class ConnectionResult {
    private final int statusCode;
    private final Intent resolution;

    public ConnectionResult(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) {
        // Starts a plain intent, where Play services sends a PendingIntent and may throw
        // SendIntentException.
        activity.startActivityForResult(resolution, requestCode);
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + ", resolution=" + resolution + "}";
    }
}
