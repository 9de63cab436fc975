/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity: the engine is not rebuilt here. It hands
 * the activity to Cocos2dxHelper, gives the window a plain view where the engine's GL view would
 * be, and loads the native game side as the engine does.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
        // A plain layout, with no GL surface or render thread.
        setContentView(new FrameLayout(this));
        System.loadLibrary("MyGame");
    }
}
