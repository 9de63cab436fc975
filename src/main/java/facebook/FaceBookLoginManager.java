/*
 * Keeps the activity it was built with and, once setcallBackManager is called, a CallbackManager;
 * until that call callbackManager is null, and a later call replaces it.
 */
package facebook;

import android.app.Activity;

import com.facebook.CallbackManager;

/**
 * The Facebook login manager that AppActivity hands to the native side. It is bound to the
 * activity's CallbackManager, which receives every activity result.
 */
public class FaceBookLoginManager {
    private final Activity activity;
    private CallbackManager callbackManager;

    public FaceBookLoginManager(Activity activity) {
        this.activity = activity;
    }

    public void setcallBackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }
}
