/*
 * Robolectric tests of the activity's Google Play Games sign-in, achievements and leaderboards,
 * and of the managers it hands to the native side. mGoogleApiClient is a static field, so it
 * outlives each activity; it is cleared before every start and read back through client(). Games
 * keeps unlocks, steps, scores and sign-outs in static collections that the tests inspect.
 * Connecting completes on the main looper, so the tests call idle before they rely on it.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.Run.get;
import static org.cocos2dx.cpp.Run.idle;
import static org.cocos2dx.cpp.Run.set;
import static org.cocos2dx.cpp.Run.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;

import facebook.FaceBookLoginManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    private AppActivity activity;

    /**
     * A client left by an earlier test could already be connected, so clearing the static field
     * first makes every test build its own.
     */
    @Before
    public void startWithNoClient() throws Exception {
        set(null, "mGoogleApiClient", null);
        activity = start();
    }

    /**
     * A null owner makes Run.get read the static field of AppActivity.
     */
    private static GoogleApiClient client() throws Exception {
        return get(null, "mGoogleApiClient");
    }

    @Test
    public void signedInPlayerReachesAchievementsAndLeaderboards() throws Exception {
        AppActivity.signOutUser(); // no client yet: nothing to do
        // Before sign-in the unlock is dropped, as the check on the recorded unlocks below shows.
        AppActivity.unlockAchievementThis("before sign-in");
        AppActivity.signInUser();
        idle();
        assertTrue(client().isConnected());
        AppActivity.unlockAchievementThis("first win");
        // Increments are recorded as steps per achievement name, and scores are recorded as longs.
        AppActivity.incrementAchievementThis("ten wins", 2);
        AppActivity.updateLeaderboardThis("top scores", 120);
        assertFalse(Games.Achievements.unlocked.contains("before sign-in"));
        assertTrue(Games.Achievements.unlocked.contains("first win"));
        assertEquals(2, (int) Games.Achievements.steps.get("ten wins"));
        assertEquals(120L, (long) Games.Leaderboards.scores.get("top scores"));

        // Sign-out goes through Games and also disconnects the client, which stays in the field.
        AppActivity.signOutUser();
        assertTrue(Games.signedOut.contains(client()));
        assertFalse(client().isConnected());
    }

    @Test
    public void screensOpenOnceConnectedAndAReconnectRequiredDisconnects() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        AppActivity.showAllAchievements(); // starts connecting
        // Nothing starts until the connection completes.
        assertNull(shadow.getNextStartedActivityForResult());
        idle();
        AppActivity.showAllAchievements();
        AppActivity.showAllLeaderboards();
        ShadowActivity.IntentForResult leaderboards = shadow.getNextStartedActivityForResult(); // the latest first
        ShadowActivity.IntentForResult achievements = shadow.getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.intent.getAction());
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", leaderboards.intent.getAction());
        // Both screens use request code 5, the same code that onActivityResult checks below.
        assertEquals(5, achievements.requestCode);
        assertEquals(5, leaderboards.requestCode);

        // A reconnect-required result for code 5 disconnects the client.
        activity.onActivityResult(5, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        assertFalse(client().isConnected());
    }

    @Test
    public void signInResolutionStartsForResultAndItsAnswerReconnectsOrToasts() throws Exception {
        // The client must exist before the failure and the results below can act on it.
        AppActivity.buildUser();
        Intent resolution = new Intent("sign in");
        // A failure that carries a resolution starts exactly that intent for result.
        activity.onConnectionFailed(new ConnectionResult(4, resolution));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertSame(resolution, started.intent);
        // RESULT_OK for that request code connects the client.
        activity.onActivityResult(started.requestCode, Activity.RESULT_OK, null);
        idle();
        assertTrue(client().isConnected());

        // A cancelled result gives "Request cancelled!", and RESULT_FIRST_USER gives the
        // no-internet toast.
        activity.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("Request cancelled!", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(started.requestCode, Activity.RESULT_FIRST_USER, null);
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        // The toasts are reset, so the last check passes only if the failure without a resolution
        // shows a toast of its own.
        ShadowToast.reset();
        activity.onConnectionFailed(new ConnectionResult(7, null));
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeSideGetsTheActivitysManagersAndEveryResultPassesTheCallbackManager() throws Exception {
        // getLoginManager is static and returns the activity's own manager, already bound to the
        // activity's CallbackManager.
        FaceBookLoginManager login = AppActivity.getLoginManager();
        assertSame(get(activity, "mFbLoginManager"), login);
        assertSame(activity.getCallbackManager(), get(login, "callbackManager"));
        assertSame(get(activity, "mPurchaseManager"), AppActivity.getPurchaseManager());
        set(activity, "mFbLoginManager", null);
        // With the field cleared, getLoginManager still returns a manager bound to the same
        // CallbackManager.
        assertSame(activity.getCallbackManager(), get(AppActivity.getLoginManager(), "callbackManager"));

        // A lambda put in the callbackManager field records which request codes reach it.
        List<Integer> passed = new ArrayList<>();
        set(activity, "callbackManager", (CallbackManager) (requestCode, resultCode, data) -> passed.add(requestCode));
        activity.onActivityResult(5, Activity.RESULT_OK, null);
        activity.onActivityResult(64206, Activity.RESULT_OK, null);
        // Both the Play Games code 5 and an unrelated code reach the CallbackManager, so every
        // result passes through it.
        assertEquals(List.of(5, 64206), passed);
    }
}
