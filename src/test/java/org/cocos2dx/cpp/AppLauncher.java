/*
 * Asserts nothing and passes unless start-up throws; its only use is watching the app start.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: Robolectric, the Android host here, creates AppActivity as a launcher would, and
 * the main looper runs for a few seconds so the start-up work completes. Run it with
 * -Drobolectric.logging=stdout to see the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // idleFor moves the looper clock five seconds ahead and runs the delayed tasks that fall
        // due in that time, while Run.idle runs only the tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
