/* Stand-in for the cocos2d-x engine's Cocos2dxHelper: the engine is not rebuilt here. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static Activity activity;

    public static void init(Activity activity) {
        // Stores only the activity; the engine does more.
        Cocos2dxHelper.activity = activity;
    }

    public static Activity getActivity() {
        return activity;
    }
}
