/*
 * Stand-in for the Facebook SDK's CallbackManager: the Facebook SDK is not rebuilt here. Nothing
 * registers with it, so no activity result is handled.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always returns false: unlike the SDK's manager, nothing can register callbacks here.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
