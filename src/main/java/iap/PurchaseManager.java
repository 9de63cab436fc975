/*
 * Keeps only the activity it was built with and has no other state or methods.
 */
package iap;

import android.app.Activity;

/**
 * The in-app purchase manager that AppActivity hands to the native side.
 */
public class PurchaseManager {
    private final Activity activity;

    public PurchaseManager(Activity activity) {
        this.activity = activity;
    }
}
