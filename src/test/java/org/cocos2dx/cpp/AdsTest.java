/*
 * Robolectric tests of AppActivity's ad handling. Each test starts the activity with Run.start and
 * calls the static loadAd, showAd and hideAd entry points with an ad type: 1 is the banner, 2 the
 * interstitial and 3 the rewarded video. It then runs the main looper with idle so that posted ad
 * callbacks fire, and checks view visibility, private fields read by reflection, and log lines
 * grouped by tag. mAdPriority, which start-up fills from the remote config, picks the network, and
 * several tests overwrite it directly.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.Run.get;
import static org.cocos2dx.cpp.Run.idle;
import static org.cocos2dx.cpp.Run.log;
import static org.cocos2dx.cpp.Run.set;
import static org.cocos2dx.cpp.Run.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Clears the server values before each test, so the fetched priority comes out as 1 unless a
     * test sets its own.
     */
    @Before
    public void emptyServer() {
        FirebaseRemoteConfig.getInstance().setServerValues(Map.of());
    }

    @Test
    public void startUpLoadsTheAdsAndFetchesTheRemoteConfig() throws Exception {
        AppActivity activity = start();
        assertSame(activity, Cocos2dxHelper.getActivity());
        // the AdMob and the Unity rewarded videos
        assertEquals(List.of("videoBtnEnable()", "videoBtnEnable()"), log("MyGame"));
        // start idles the main looper, so the ad loads posted during start-up have finished before
        // these checks run.
        assertNotNull(get(activity, "mInterstitialAdmob"));
        assertNotNull(activity.unityBanner);
        // The remote config fetch logs under the Activity tag once it completes, which shows the
        // fetch ran during start.
        assertTrue(log("Activity").stream().anyMatch(message -> message.startsWith("Config params updated")));
    }

    /**
     * Each start fetches again, so the second activity picks up the value set on the server
     * between the two starts. With no value the priority is 1; with "3" it is 3.
     */
    @Test
    public void remotePriorityIsSetWhenTheFetchCompletes() throws Exception {
        assertEquals(1, (int) get(start(), "mAdPriority"));
        FirebaseRemoteConfig.getInstance().setServerValues(Map.of("ANDROID_AD_PRIORITY", "3"));
        assertEquals(3, (int) get(start(), "mAdPriority"));
    }

    @Test
    public void bannerShowsOnLoadUnlessHidden() throws Exception {
        AppActivity activity = start();
        View admob = get(activity, "mBannerAdmob");
        // Calling hideAd before the load leaves the banner invisible once it has loaded.
        AppActivity.hideAd(1);
        AppActivity.loadAd(1);
        idle();
        assertEquals(View.INVISIBLE, admob.getVisibility());
        // Calling showAd before the load lets the finished load make the AdMob banner visible.
        AppActivity.showAd(1);
        AppActivity.loadAd(1);
        idle();
        assertEquals(View.VISIBLE, admob.getVisibility());
        set(activity, "mAdPriority", 2);
        // Under priority 2, showing the banner switches to Unity's at once, with no idle: the
        // AdMob view is hidden and the Unity banner view is shown.
        AppActivity.showAd(1);
        assertEquals(View.INVISIBLE, admob.getVisibility());
        assertEquals(View.VISIBLE, activity.unityBannerView.getVisibility());
    }

    @Test
    public void interstitialShowsAdMobThenReloadsOrUnityWhenNoneIsLoaded() throws Exception {
        AppActivity activity = start();
        Object shown = get(activity, "mInterstitialAdmob");
        // Under priority 1 the loaded AdMob interstitial plays. FullScreenAd posts its shown and
        // dismissed callbacks, so idle must run before the log is checked.
        AppActivity.showAd(2);
        idle();
        assertEquals(List.of("The ad was shown.", "The ad was dismissed."), log("TAG"));
        // After dismissal a fresh interstitial replaces the one shown, because an ad object can
        // play only once.
        assertNotSame(shown, get(activity, "mInterstitialAdmob"));
        assertNotNull(get(activity, "mInterstitialAdmob"));

        set(activity, "mInterstitialAdmob", null);
        // With no AdMob interstitial loaded, the same call plays Unity's interstitial placement
        // instead.
        AppActivity.showAd(2);
        idle();
        assertEquals(List.of("onUnityAdsShowStart: Interstitial_Android", "onUnityAdsShowComplete: Interstitial_Android"),
                log("UnityAdsExample"));
        // loadAd(2) fills the AdMob interstitial field again.
        AppActivity.loadAd(2);
        idle();
        assertNotNull(get(activity, "mInterstitialAdmob"));
    }

    @Test
    public void rewardedVideoRewardsTheGameAndLoadsTheNext() throws Exception {
        AppActivity activity = start();
        for (int priority : new int[] {1, 2}) { // AdMob's video, then Unity's
            set(activity, "mAdPriority", priority);
            ShadowLog.clear();
            // Both networks' rewarded videos end in the same three native calls, in this order:
            // reward, reload, then re-enable the button.
            AppActivity.showAd(3);
            idle();
            assertEquals(List.of("addCashBagPoint()", "loadVideoAds()", "videoBtnEnable()"), log("MyGame"));
        }
    }

    @Test
    public void unityVideoRewardsOnlyWhenCompletedAndEnablesNoButtonUnderPriority3() throws Exception {
        AppActivity activity = start();
        ShadowLog.clear();
        // The Unity show listener is read from its private field and driven directly, the way
        // Unity would call it.
        IUnityAdsShowListener listener = get(activity, "showListener");
        // A skipped video gives no addCashBagPoint and only re-enables the button.
        listener.onUnityAdsShowComplete(AdUnitIds.UNITY_REWARDED_VIDEO, UnityAds.UnityAdsShowCompletionState.SKIPPED);
        idle();
        assertEquals(List.of("videoBtnEnable()"), log("MyGame"));

        set(activity, "mAdPriority", 3);
        ShadowLog.clear();
        // Under priority 3, loading Unity's rewarded ad sends nothing to the native side, so the
        // button stays as it was.
        activity.LoadUnityRewardedAd();
        idle();
        assertEquals(List.of(), log("MyGame"));
    }

    @Test
    public void priorityPicksTheNetwork() throws Exception {
        AppActivity activity = start();
        AppActivity.loadAd(1); // priority 1 shows the AdMob banner once one has loaded
        idle();
        // This table gives the network for each priority from 1 to 5, and it is the same for all
        // three ad types; priority 5 shows no ad at all.
        String[] expected = {"AdMob", "Unity", "AdMob", "Unity", "none"};
        for (int priority = 1; priority <= 5; priority++) {
            set(activity, "mAdPriority", priority);
            for (int ad = 1; ad <= 3; ad++) {
                // Both banners are hidden and the log is cleared before each show, so shown() sees
                // only the result of this show.
                AppActivity.hideAd(1);
                activity.hideUnityBanner();
                ShadowLog.clear();
                AppActivity.showAd(ad);
                idle();
                // The message names the priority and the ad type, so a failure points to the exact
                // case.
                assertEquals("priority " + priority + ", ad " + ad, expected[priority - 1], shown(activity, ad));
            }
        }
    }

    @Test
    public void unityShowFailureFallsBackToAdMobUnderPriority2Only() throws Exception {
        AppActivity activity = start();
        for (int priority : new int[] {2, 4}) {
            set(activity, "mAdPriority", priority);
            for (int ad = 2; ad <= 3; ad++) {
                ShadowLog.clear();
                AppActivity.showAd(ad);
                AppActivity.showAd(ad); // Unity's placement is used up until it reloads
                idle();
                // Under priority 2 the first show goes to Unity, and the second one, which fails,
                // falls back to AdMob and logs "The ad was shown." under TAG. Priority 4 has no
                // fallback.
                assertEquals("priority " + priority + ", ad " + ad, priority == 2, log("TAG").contains("The ad was shown."));
            }
        }
    }

    /**
     * Names the network that showed the ad. For a banner it checks view visibility, Unity's view
     * first. For the other ads it checks log lines, AdMob's TAG first, so it relies on the log
     * being cleared before each show.
     */
    private static String shown(AppActivity activity, int ad) throws Exception {
        if (ad == 1) {
            View admob = get(activity, "mBannerAdmob");
            return activity.unityBannerView.getVisibility() == View.VISIBLE ? "Unity"
                    : admob.getVisibility() == View.VISIBLE ? "AdMob" : "none";
        }
        return log("TAG").contains("The ad was shown.") ? "AdMob"
                : log("UnityAdsExample").stream().anyMatch(message -> message.startsWith("onUnityAdsShowStart")) ? "Unity" : "none";
    }
}
