/*
 * Hosts the cocos2d-x game and acts as the Java side of its native bridge. Static entry points,
 * most of them reached through the instance stored in _appActiviy, handle ads, runtime
 * permissions, Play Games sign-in, sharing, media picking and store links, and native methods
 * report results back to the game. onCreate must run before those entry points: it sets
 * _appActiviy, builds the AdMob banner and its request, starts the first interstitial and rewarded
 * loads, and initializes both ad SDKs and remote config. Ads flow from showAd through
 * showAdOnPriority, which picks AdMob or Unity Ads by the remotely fetched mAdPriority, while load
 * and show callbacks clear, reload and fall back between the two networks. Picker results arrive
 * in onActivityResult, which writes into app storage and then calls setUserAvatar or setVideoPath.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;

import com.elixir.dicefriends.R;
import com.facebook.CallbackManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import facebook.FaceBookLoginManager;

import iap.PurchaseManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;


import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Implements the Play Games client callbacks and the Unity Ads initialization listener itself, so
 * the instance passed to GoogleApiClient.Builder and UnityAds.initialize receives connection
 * events and SDK init results directly.
 */
public class AppActivity extends Cocos2dxActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, IUnityAdsInitializationListener {

// This is the main Activity that the game will run in - it derives from cocos2dx Activity class

    private static final int RESULT_LOAD_CAMERA = 21;
    /**
     * Request codes 21 to 23 tag the picker activities that onActivityResult dispatches on, and 24
     * to 26 tag the permission dialogs from requestPermission; the Games screens use 5 and sign-in
     * uses RC_SIGN_IN, so these values must stay distinct from both.
     */
    private static final int RESULT_LOAD_GALLERY = 22;
    private static final int RESULT_LOAD_VIDEO = 23;
    private static final int RESULT_ASK_WIRTE_PERMISSION = 24;
    private static final int RESULT_ASK_CAMERA = 25;
    private static final int RESULT_ASK_LOCATION_PERMISSION = 26;

    /**
     * Assigned in onCreate and read by most static entry points and by the ad callbacks, so those
     * need onCreate to have run first or they dereference null.
     */
    private static AppActivity _appActiviy;

    private final String TAG = "Activity";
    /**
     * Selects which ad network serves each ad kind in showAdOnPriority. It starts at 1 and is
     * replaced by the remote config long ANDROID_AD_PRIORITY when a fetch completes; a value
     * outside 1 to 4 makes showAdOnPriority show nothing.
     */
    private int mAdPriority = 1;

    private final String unityGameID = "YOUR_UNITY_GAME_ID";
    /**
     * Passed as the test-mode flag to UnityAds.initialize together with unityGameID.
     */
    private final Boolean testMode = Boolean.FALSE;

    //#############################################################################################
    //############## ADs Controller ###############################################################
    //#############################################################################################
    //AdMob
    private AdView mBannerAdmob;
    /**
     * Set true on the AdMob banner's first onAdLoaded and never reset; priority 1 uses it to
     * prefer the AdMob banner over the Unity one.
     */
    private boolean mBannerAdmobLoaded;
    /**
     * Null until a load succeeds and again after a dismissal, failed show or failed load;
     * showAdOnPriority treats non-null as ready to show.
     */
    private InterstitialAd mInterstitialAdmob;
    /**
     * Same lifecycle as mInterstitialAdmob: set by loadRewardedAd's onAdLoaded and cleared on
     * dismissal, failed show or failed load.
     */
    private RewardedAd mRewardedVideoAd;
    /**
     * Built once in onCreate and reused by loadAd(1) for every banner reload.
     */
    private AdRequest adBannerRequest;

    //Unity Ads
    RelativeLayout unityBannerView;
    /**
     * The Unity banner and its bottom-aligned container are created by LoadUnityBannerAd and set
     * to null when the banner fails to load, which makes the next showUnityBanner start a new
     * load.
     */
    BannerView unityBanner;

    /**
     * 0 means the banner should be showing and 1 that hideAd(1) asked for it hidden; the AdMob
     * onAdLoaded reads it to decide whether a freshly loaded banner is shown or hidden.
     */
    public static int isBannerHide ;
    /**
     * Request code under which a failed Play Games connection starts its resolution screen;
     * onActivityResult reconnects when that screen returns RESULT_OK.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Shared Play Games client, created lazily by buildUser and null until then, so connectUser
     * and onActivityResult rely on buildUser having run.
     */
    private static GoogleApiClient mGoogleApiClient;

    /**
     * Facebook SDK callback hub created in onCreate; onActivityResult passes every result to it
     * before handling its own request codes.
     */
    private CallbackManager callbackManager;


    private FaceBookLoginManager mFbLoginManager;
    private PurchaseManager mPurchaseManager;

    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    public AppActivity() {
    }

    /**
     * Builds the client only once, with this activity as both connection and failure listener,
     * asking for the Games API and games scope; later calls do nothing. It only builds, and
     * connecting is left to connectUser.
     */
    public static void buildUser(){
        if(mGoogleApiClient==null) {
            mGoogleApiClient = new GoogleApiClient.Builder(_appActiviy)
                    .addConnectionCallbacks(_appActiviy)
                    .addOnConnectionFailedListener(_appActiviy)
                    .addApi(Games.API)
                    .addScope(Games.SCOPE_GAMES)
                    .build();
        }
    }

    /**
     * Maps a type name to one runtime permission (Storage to write external storage, Camera to
     * camera, Location to coarse location) and reports whether it is granted. Matching is exact
     * and case sensitive, so any other string, such as storage, returns false, and a null type
     * throws.
     */
    public static boolean checkPermission(String type){
        System.out.println("Inside checkPermission for "+ type);
        if(type.equals("Storage")) {
            int writeResult = ContextCompat.checkSelfPermission(_appActiviy, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writeResult == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        else if(type.equals("Camera")) {
            int writeResult = ContextCompat.checkSelfPermission(_appActiviy, Manifest.permission.CAMERA);
            if (writeResult == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        else if(type.equals("Location")) {
            int writeResult = ContextCompat.checkSelfPermission(_appActiviy, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (writeResult == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts an asynchronous connect only when not already connected; the outcome arrives later
     * through onConnected or onConnectionFailed. Requires buildUser first, since the client is
     * otherwise null.
     */
    public static void connectUser(){
        if(!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }
    /**
     * Shows the cached interstitial if one is loaded and does nothing otherwise; the full-screen
     * callback attached at load time clears the field and, after a dismissal, loads the next one.
     */
    private void displayAdMobInterstitialAd() {

        if (_appActiviy.mInterstitialAdmob != null) {
            _appActiviy.mInterstitialAdmob.show(_appActiviy);
        }
    }

    /**
     * Shows the cached rewarded ad; the reward listener calls native addCashBagPoint when the user
     * earns the reward, separately from the dismissal callback that reloads.
     */
    private void displayAdMobVideoAd() {
        if (_appActiviy.mRewardedVideoAd != null) {
            _appActiviy.mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Log.e("Activity", "onRewarded: ");

                    addCashBagPoint();
                }
            });
        }
    }

    public static void doVibratePhone(){
        Vibrator v = (Vibrator) _appActiviy.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 200 milliseconds
        v.vibrate(200);
    }

    /**
     * Fetches and activates remote config, then reads ANDROID_AD_PRIORITY into mAdPriority on a
     * listener tied to this activity. The read runs even when the fetch fails, so the value then
     * comes from the last activated config or the defaults set in onCreate; the long is cast to
     * int.
     */
    private void fetchRemoteConfigValues() {
        if (mFirebaseRemoteConfig == null) return;
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    Log.d(TAG, "Config params updated: " + updated);
                }
                mAdPriority = (int) mFirebaseRemoteConfig.getLong("ANDROID_AD_PRIORITY");
            }
        });
    }

    /**
     * Converts the display width from pixels to density-independent units, which the adaptive
     * banner API takes. Example: 1080 px at density 2.75 gives 392.7, truncated to 392 dp, and the
     * SDK then chooses a banner height for that width in portrait.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Returns the ISO country code of the registered network in upper case, for example us becomes
     * US; the result can be empty when no network is registered.
     */
    public static String getCountry(){
        TelephonyManager tm = (TelephonyManager)_appActiviy.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String countryCodeValue = tm.getNetworkCountryIso();
        countryCodeValue = countryCodeValue.toUpperCase();

        return countryCodeValue;
    }

    /**
     * Reads width and height by reflection on Display.getWidth and getHeight. Each failure kind
     * returns its own negative point so callers can tell them apart: -1 for a missing method, -2
     * for a bad argument, -3 for denied access, -4 when the method itself threw.
     */
    private Point getDisplaySizeLT11(Display d) {
        try {
            Method getWidth = Display.class.getMethod("getWidth");
            Method getHeight = Display.class.getMethod("getHeight");
            return new Point(((Integer)getWidth.invoke(d, (Object[])null)).intValue(), ((Integer)getHeight.invoke(d, (Object[])null)).intValue());
        } catch (NoSuchMethodException e) {
            return new Point(-1, -1);
        } catch (IllegalArgumentException e) {
            return new Point(-2, -2);
        } catch (IllegalAccessException e) {
            return new Point(-3, -3);
        } catch (InvocationTargetException e) {
            return new Point(-4, -4);
        }
    }

    /**
     * Formats the current instant with pattern Z. The GMT calendar only supplies the Date, and
     * SimpleDateFormat formats in the default time zone, so the result is the device zone's
     * offset, such as +0530 or -0800.
     */
    public static String getGmt(){
        Date currentTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("Z");
        return sdf.format(currentTime);
    }

    /**
     * Looks up the activity through Cocos2dxHelper rather than _appActiviy and creates the login
     * manager on first use, wiring it to the shared callbackManager. onCreate already creates one,
     * so creation here happens only while that field is still null.
     */
    public static FaceBookLoginManager getLoginManager()
    {
        AppActivity app = (AppActivity)Cocos2dxHelper.getActivity();
        if(app.mFbLoginManager == null) {
            app.mFbLoginManager = new FaceBookLoginManager(app);
            app.mFbLoginManager.setcallBackManager(app.getCallbackManager());
        }
        return app.mFbLoginManager;
    }

    /**
     * Same lazy pattern as getLoginManager: the purchase manager made in onCreate is returned, and
     * a new one is built only when the field is null.
     */
    public static PurchaseManager getPurchaseManager()
    {
        AppActivity app = (AppActivity)Cocos2dxHelper.getActivity();
        if(app.mPurchaseManager == null) {
            app.mPurchaseManager = new PurchaseManager(app);
        }
        return app.mPurchaseManager;
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, a hex string that the platform scopes per app signing
     * key and user on Android 8 and later.
     */
    public static String getUniqueID(){
        System.out.println("in java getUniqueID");
        return Settings.Secure.getString(_appActiviy.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

    }

    /**
     * Builds the client if needed but does not connect, so the increment of num steps is sent only
     * when a connection already exists; otherwise the call has no effect.
     */
    public static void incrementAchievementThis(String pID,int num){
        System.out.println("came into incrementAchievementThis "+pID+" : "+num);
        buildUser();
        if(mGoogleApiClient.isConnected()){
            Games.Achievements.increment(mGoogleApiClient,pID,num);
        }
    }

    /**
     * Checks three signals in order, SIM country, network country and time zone, and returns true
     * on the first EU match. Example: a US SIM on a CDMA phone in zone America/New_York clears
     * flag after the SIM check, skips the network check, finds no euro in a 16-character zone id,
     * and returns false; a zone such as Europe/Paris returns true at the third check.
     */
    public static boolean isEU(){
        System.out.println("Inside isEU");
        // set when a check could not be completed; an unknown result counts as EU
        boolean flag = true;

        try {
            TelephonyManager tm = (TelephonyManager) _appActiviy
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String sim = tm.getSimCountryIso();
            if ((sim != null) && (sim.length() == 2)) {
                sim = sim.toUpperCase();
                if (EuCountry.isEuCountry(sim)) {
                    System.out.println("is EU User (sim)");
                    return true;
                }
            }
            // Reached only when the SIM lookup ran without throwing; an exception above leaves
            // flag true.
            flag = false;
        } catch (Exception e) {
        }

        try {
            TelephonyManager tm = (TelephonyManager) _appActiviy
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The network country is consulted only for phone types other than PHONE_TYPE_NONE and
            // PHONE_TYPE_CDMA.
            if ((tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) && (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE)) {
                String network = tm.getNetworkCountryIso();
                if ((network != null) && (network.length() == 2)) {
                    network = network.toUpperCase();
                    if (EuCountry.isEuCountry(network)) {
                        System.out.println("is EU User (network)");
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // A failure in the network lookup turns flag back on, even if the SIM check had
            // cleared it.
            flag = true;
        }

        try {
            String tz = TimeZone.getDefault().getID()
                    .toLowerCase();
            // Zone ids shorter than 10 characters, such as UTC or GMT, count as an unknown result:
            // flag is set and the method returns true at the end.
            if (tz.length() >= 10) {
                if (tz.contains("euro")) {
                    System.out.println("is EU User (time)");
                    return true;
                }
            } else {
                flag = true;
            }
        } catch (Exception e) {
            flag = true;
        }

        if (flag) {
            System.out.println("is EU User (err)");
            return true;
        }
        return false;
    }

    /**
     * Checks only that an active network is present; NetworkInfo.isConnected is not consulted.
     */
    public static boolean isInternetConnected(){
        ConnectivityManager connMgr = (ConnectivityManager) _appActiviy
                .getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posts to the UI thread, where the ad views and loaders are used. num 1 reloads the banner
     * with the shared request; 2 and 3 start an interstitial or rewarded load only when none is
     * cached, so repeated calls never replace a ready ad. Other values do nothing.
     */
    public static void loadAd(int num){
        System.out.println("inside loadAd = "+num);
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ( num == 1 ) {
                    _appActiviy.mBannerAdmob.loadAd(_appActiviy.adBannerRequest);
                }
                else if ( num == 2 ) {
                    if(_appActiviy.mInterstitialAdmob == null) {
                        _appActiviy.loadAdInterstialAd();
                    }
                }else if ( num == 3 ) {
                    System.out.println("inside loadAd spin");
                    if(_appActiviy.mRewardedVideoAd == null) {
                        _appActiviy.loadRewardedAd();
                    }
                }
            }
        });

    }

    /**
     * Starts the default image capture activity without an output URI, so the result carries only
     * the small thumbnail in the data extra that onActivityResult reads.
     */
    public static void openCamera(){
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        _appActiviy.startActivityForResult(cameraIntent, RESULT_LOAD_CAMERA);
    }

    /**
     * Lets the user pick one image from external media; its content URI comes back to
     * onActivityResult under RESULT_LOAD_GALLERY.
     */
    public static void openGallery(){
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        _appActiviy.startActivityForResult(galleryIntent, RESULT_LOAD_GALLERY);
    }

    /**
     * Lets the user pick one video; onActivityResult resolves its URI to a file path with getPath
     * and copies the file.
     */
    public static void openGalleryVideo(){

        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        _appActiviy.startActivityForResult(galleryIntent, RESULT_LOAD_VIDEO);

    }


    /**
     * When the system says a rationale should be shown, which happens after an earlier denial,
     * only a toast appears and no request is made; otherwise the permission dialog is requested
     * with codes 24 to 26. After a permanent denial the rationale flag is false again, so the
     * request is made and the system answers at once without a dialog. Unknown types do nothing.
     */
    public static void requestPermission(String type){
        System.out.println("Inside requestPermissionFor "+ type);
        if(type.equals("Storage")){
            if (ActivityCompat.shouldShowRequestPermissionRationale(_appActiviy,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                System.out.println("1....!");
                displayToastMessage("Storage permission needed. Please allow in App Settings for additional functionality.");
            }else {
                System.out.println("2....!");
                ActivityCompat.requestPermissions(_appActiviy,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        RESULT_ASK_WIRTE_PERMISSION);
            }
        }
        else if(type.equals("Location")){

            if (ActivityCompat.shouldShowRequestPermissionRationale(_appActiviy,
                    Manifest.permission.ACCESS_COARSE_LOCATION)){
                System.out.println("1....!");
                displayToastMessage("Location permission needed. Please allow in App Settings for additional functionality.");
            }else {
                System.out.println("2....!");
                ActivityCompat.requestPermissions(_appActiviy,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        RESULT_ASK_LOCATION_PERMISSION);
            }
        }
        else if(type.equals("Camera")){

            if (ActivityCompat.shouldShowRequestPermissionRationale(_appActiviy, Manifest.permission.CAMERA)){
                System.out.println("3....!");
                displayToastMessage("Camera permission needed. Please allow in App Settings for additional functionality.");
            }else {
                System.out.println("4....!");
                ActivityCompat.requestPermissions(_appActiviy,
                        new String[]{Manifest.permission.CAMERA}, RESULT_ASK_CAMERA);
            }
        }
    }

    /**
     * Game entry point for showing an ad: 1 banner, 2 interstitial, 3 rewarded. For the banner it
     * first clears isBannerHide, so an AdMob banner that loads later is shown rather than hidden.
     * The work runs on the UI thread because ad views are touched.
     */
    public static void showAd(int num)
    {
        Log.e("activity", "showAd() called with: num = [" + num + "]");
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(num == 1)
                {
                    isBannerHide = 0;
                    _appActiviy.showAdOnPriority(1);
                }
                else if(num == 2)
                {
                    _appActiviy.showAdOnPriority(2);
                }
                else if(num == 3)
                {
                    _appActiviy.showAdOnPriority(3);
                }

            }
        });
    }

    /**
     * Only priority 1 checks readiness and falls back to Unity; with 3 an AdMob ad that is not
     * loaded leaves nothing shown. Priorities 2 and 4 take the same branches here and differ only
     * in the listeners, where Unity show or banner failures fall back to AdMob for priority 2
     * alone.
     */
    private void showAdOnPriority(int numForAd) {

        Log.e("Activity", "showAdOnPriority() called with: adToShow = [" + numForAd + "]" + " priority = " + mAdPriority);

        // priority 1: AdMob with Unity fallback, 2: Unity, 3: AdMob, 4: Unity
        if (numForAd == 1) {

            // Example: with priority 1 and no AdMob banner loaded yet, the Unity banner is shown;
            // once AdMob loads, its onAdLoaded calls showAd(1) and this branch then picks AdMob.
            if (mAdPriority == 1) {
                if(_appActiviy.mBannerAdmobLoaded)
                {
                    showAdmobBanner();
                }
                else {
                    showUnityBanner();
                }
            } else if (mAdPriority == 2) {
                showUnityBanner();
            } else if (mAdPriority == 3) {
                showAdmobBanner();
            } else if (mAdPriority == 4) {
                showUnityBanner();
            }

        } else if (numForAd == 2) {

            // For priority 1, readiness means a non-null cached interstitial; without one the
            // Unity interstitial is shown.
            if (mAdPriority == 1) {
                if(_appActiviy.mInterstitialAdmob != null)
                {
                    displayAdMobInterstitialAd();
                }
                else {
                    DisplayUnityInterstitialAd();
                }
            } else if (mAdPriority == 2) {
                DisplayUnityInterstitialAd();
            } else if (mAdPriority == 3) {
                displayAdMobInterstitialAd();
            } else if (mAdPriority == 4) {
                DisplayUnityInterstitialAd();
            }

        } else if (numForAd == 3) {

            if (mAdPriority == 1) {
                // Same readiness rule for the rewarded ad: a cached AdMob rewarded ad wins under
                // priority 1, otherwise Unity's rewarded placement is used.
                if(_appActiviy.mRewardedVideoAd != null)
                {
                    displayAdMobVideoAd();
                }
                else {
                    DisplayUnityVideoAd();
                }
            } else if (mAdPriority == 2) {
                DisplayUnityVideoAd();
            } else if (mAdPriority == 3) {
                displayAdMobVideoAd();
            } else if (mAdPriority == 4) {
                DisplayUnityVideoAd();
            }

        }

    }

    /**
     * connectUser only starts an asynchronous connect, so the achievements screen opens only if
     * the client was already connected when the check runs. Its result comes back under request
     * code 5.
     */
    public static void showAllAchievements(){
        buildUser();
        connectUser();
        if(mGoogleApiClient.isConnected()){
            _appActiviy.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _appActiviy.startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), 5);
                }
            });
        }
    }


    /**
     * Same flow as showAllAchievements, for the screen listing all leaderboards.
     */
    public static void showAllLeaderboards(){
        buildUser();
        connectUser();
        if(mGoogleApiClient.isConnected()){
            _appActiviy.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _appActiviy.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), 5);
                }
            });
        }
    }

    /**
     * Builds a plain-text send intent carrying the store link, and an image when s_filename is
     * non-empty. shareType 2 targets one messaging app's package directly and shows a toast when
     * it is absent; other types go through the system chooser. With a referral code, types 1 and 2
     * word it as a referral code and other types as a room code to join; any other failure is
     * printed and the share is dropped.
     */
    public static void showShareContent(final String s_filename,String referralCode,long shareType) {

        System.out.println("inside showShareContent "+s_filename+" , "+referralCode);
        String pack = _appActiviy.getPackageName();
        try{

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");

            if(!s_filename.equals("")) {

                // The picture is read from the app's private files directory and copied into the
                // shared media store, because other apps cannot read private app files.
                Bitmap bitmap = BitmapFactory.decodeFile(new File(_appActiviy.getFilesDir(), s_filename).getPath());
                share.putExtra(Intent.EXTRA_STREAM,Uri.parse(MediaStore.Images.Media.insertImage(_appActiviy.getApplicationContext().getContentResolver(), bitmap, null,null)));
            }

            if (shareType==2){
                share.setPackage("com.whatsapp");
            }

            String linkText="";
            // An empty referral code selects the plain invitation text without any code.
            if(!referralCode.equals("")) {
                linkText = "I want to play Dice Online with Friends multiplayer with you! Please install from \n"+
                        "Android: " + "\"https://play.google.com/store/apps/details?id="+pack+"\""+"\n";
                linkText = linkText + "\niOS: " + "\"https://play.google.com/store/apps/details?id=\".";
                if((shareType==1)||(shareType==2)){
                    linkText = linkText + "\nStart the game and my referral code "+ "\""+referralCode+"\"";
                }
                else {
                    linkText = linkText + "\nStart the game and go to Play with Friends option and select Join Room option and enter room code "+ "\""+referralCode+"\"";
                }
            }
            else{
                linkText = "Playing Dice Online with Friends Multiplayer: "+"\n"+"Android: " + "\"https://play.google.com/store/apps/details?id="+pack+"\""+"\n";
                linkText = linkText + "\niOS: " + "\"https://play.google.com/store/apps/details?id=\".";
            }
            share.putExtra(Intent.EXTRA_SUBJECT, "Check out Dice online with friends:");
            share.putExtra(Intent.EXTRA_TEXT, linkText);
            if(shareType==2) {
                try {
                    _appActiviy.startActivity(share);
                }
                catch(ActivityNotFoundException ex) {
                    displayToastMessage("Whatsapp have not been installed.");
                }
            }
            else {
                _appActiviy.startActivity(Intent.createChooser(share, "Share this game via"));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and connects; completion, or a sign-in resolution screen, comes back through
     * onConnected or onConnectionFailed.
     */
    public static void signInUser(){
        buildUser();
        connectUser();
    }
    /**
     * Does nothing when the client was never built; otherwise signs out of Games and disconnects
     * if a connection is open.
     */
    public static void signOutUser(){

        if( mGoogleApiClient != null ) {
            Games.signOut(mGoogleApiClient);
            if (mGoogleApiClient.isConnected())
                mGoogleApiClient.disconnect();
        }
    }

    /**
     * Like incrementAchievementThis, the unlock is sent only over an existing connection, because
     * buildUser never connects.
     */
    public static void unlockAchievementThis(String pID){
        System.out.println("came into unlockAchievementThis "+pID);
        buildUser();
        if(mGoogleApiClient.isConnected()){
            Games.Achievements.unlock(mGoogleApiClient,pID);
        }
    }

    /**
     * Submits the score num only when the client is already connected; a call made while
     * disconnected has no effect.
     */
    public static void updateLeaderboardThis(String pID,long num){
        System.out.println("came into updateLeaderboardThis "+pID+" with score = "+num);
        buildUser();
        if(mGoogleApiClient.isConnected()){
            Games.Leaderboards.submitScore(mGoogleApiClient, pID, num);

        }
    }

    /**
     * Creates a fresh bottom-aligned container, adds it over the content view, and starts loading
     * a 320 by 50 Unity banner into it. The container starts GONE, and bannerListener's
     * onBannerLoaded then asks showAdOnPriority whether to reveal it. Each call adds another
     * container to the window.
     */
    public void LoadUnityBannerAd() {

        Log.e("Activity", "LoadUnityBannerAd() called");

        unityBannerView = new RelativeLayout(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        addContentView(unityBannerView, params);

        unityBanner = new BannerView(this, AdUnitIds.UNITY_BANNER, new UnityBannerSize(320, 50));
        unityBanner.setListener(bannerListener);
        unityBanner.load();

        unityBannerView.setVisibility(View.GONE);
        unityBannerView.addView(unityBanner, params);
    }

    /**
     * Returns the DATA column of the first row only. An empty cursor makes getString throw, and
     * the caller's catch absorbs it; the cursor is closed either way.
     */
    public String getPath(Uri uri) {
        // query the media store for the file path of the picked item
        String[] projection = { MediaStore.Images.Media.DATA };
        // loadInBackground runs the query directly on the calling thread, here the UI thread when
        // reached from onActivityResult.
        CursorLoader loader = new CursorLoader(this, uri, projection, null, null, null);
        try (Cursor cursor = loader.loadInBackground()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
    }


    /**
     * Hides only the Unity container; the AdMob banner is hidden separately through hideAd(1).
     */
    public void hideUnityBanner() {
        Log.e("Activity", "hideUnityBanner: ");

        if(unityBannerView != null){
            unityBannerView.setVisibility(View.GONE);

        }
    }

    /**
     * Loads one AdMob interstitial and caches it in mInterstitialAdmob. After a dismissal the
     * callback clears the cache and loads the next one, so an ad is ready for the following show;
     * after a failed show or load it is only cleared, and a new load waits for loadAd(2).
     */
    void loadAdInterstialAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,"YOUR_ADMOB_INTERSTITIAL_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        _appActiviy.mInterstitialAdmob = interstitialAd;
                        Log.i("Activity", "onAdLoaded");

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                _appActiviy.mInterstitialAdmob = null;
                                loadAdInterstialAd();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                _appActiviy.mInterstitialAdmob = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.

                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("Activity", loadAdError.getMessage());
                        _appActiviy.mInterstitialAdmob = null;

                    }
                });
    }

    /**
     * Caches a rewarded ad and calls native videoBtnEnable when it arrives. On dismissal it clears
     * the cache, loads the next ad and calls native loadVideoAds; failures only clear the cache,
     * and a new load waits for loadAd(3).
     */
    public void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(
                this,
                "ca-app-pub-3940256099942544/5224354917",
                adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        _appActiviy.mRewardedVideoAd = rewardedAd;
                        videoBtnEnable();
                        Log.d("Activity", "Ad was loaded.");
                        System.out.println("onRewardedVideoAdLoaded");

                        _appActiviy.mRewardedVideoAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        _appActiviy.mRewardedVideoAd = null;
                                        loadRewardedAd();
                                        loadVideoAds();
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        _appActiviy.mRewardedVideoAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.

                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("Activity", loadAdError.toString());
                        _appActiviy.mRewardedVideoAd = null;
                    }
                });
    }

    /**
     * Every result goes to the Facebook callback manager first; the code then handles Play Games
     * sign-in under RC_SIGN_IN, the Games screens under 5, and the three media pickers. Any
     * sign-in result other than OK or cancelled is reported to the user as no internet connection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {

        super.onActivityResult(requestCode, resultCode, result);

        System.out.println("onActivityResult() "+requestCode+"  ::: " + resultCode);
        callbackManager.onActivityResult(requestCode, resultCode, result);

        if( requestCode == RC_SIGN_IN ) {
            if( resultCode == RESULT_OK ) {
                mGoogleApiClient.connect();
            } else if( resultCode == RESULT_CANCELED) {
                Toast.makeText(_appActiviy,"Request cancelled!",Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(_appActiviy,"No internet connection!",Toast.LENGTH_SHORT).show();
            }
        }
        else if( requestCode == 5 ) {
            // respond to result from show achievements or leaderboards
            if(resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
                // RESULT_RECONNECT_REQUIRED means the Games session is no longer usable, so the
                // client is disconnected and the next connectUser starts over.
                mGoogleApiClient.disconnect();
            }
        }
        else {
            if (requestCode == RESULT_LOAD_CAMERA) {
                try {

                    // A cancelled capture skips everything. Otherwise the thumbnail is scaled to
                    // 90 by 90 without filtering and written over guest_profile.png in private
                    // storage, and setUserAvatar tells the game to reload it.
                    if (resultCode == RESULT_OK && result!=null){


                        Bundle extras = result.getExtras();
                        Bitmap imageBitmap = (Bitmap) extras.get("data");
                        if(imageBitmap!=null){
                                imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 90, 90, false);
                                FileOutputStream out = _appActiviy.getApplicationContext().openFileOutput("guest_profile.png", Context.MODE_PRIVATE);

                                imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                                imageBitmap.recycle();

                                out.close();
                                setUserAvatar();
                            }
                        }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (requestCode == RESULT_LOAD_GALLERY) {
                try {

                    // When the picker is cancelled, result can be null. The exception is printed
                    // by the catch below and the avatar stays unchanged.
                    Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(_appActiviy.getContentResolver(), result.getData());
                    if(imageBitmap!=null){
                        // Gallery images are scaled to 224 by 224 whatever their shape; for
                        // example a 4000 by 3000 photo shrinks its width more than its height.
                        imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 224, 224, false);

                        FileOutputStream out = _appActiviy.getApplicationContext().openFileOutput("guest_profile.png", Context.MODE_PRIVATE);

                        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                        imageBitmap.recycle();

                        out.close();
                        setUserAvatar();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (requestCode == RESULT_LOAD_VIDEO) {
                // Resolves the picked video's URI to a file path and copies the whole file by
                // channel transfer into cocosvideo2.mp4 in the app files directory, replacing any
                // earlier copy. setVideoPath receives the original path, not the copy, or null
                // when the lookup returns nothing or throws.
                try {

                    Uri selectedImage = result.getData();
                    String selectedImagePath = getPath(selectedImage);

                    System.out.println("Inside Gallery Responce");

                    System.out.println("selectedImagePath = "+selectedImagePath);

                    if( selectedImagePath != null) {

                        File dst = getFilesDir();
                        File imageName = new File(selectedImagePath);

                        File newImageFile = new File(dst, "cocosvideo2.mp4");

                        try (FileChannel inChannel = new FileInputStream(imageName).getChannel();
                             FileChannel outChannel = new FileOutputStream(newImageFile).getChannel()) {
                            System.out.println(" inside try");

                            outChannel.transferFrom(inChannel, 0, inChannel.size());

                            System.out.println(" end try");
                        } catch (IOException e) {

                            System.out.println(" inside catch");
                            e.printStackTrace();
                        }

                    }
                    else{
                        System.out.println("selectedImagePath = Null");
                    }
                    setVideoPath(selectedImagePath);

                } catch (Exception e) {
                    e.printStackTrace();
                    setVideoPath(null);
                }
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        System.out.println("sign in successful");
        mGoogleApiClient.connect();
    }



    /**
     * When the failure has a resolution, such as a user who is not signed in yet, this starts the
     * resolution screen under RC_SIGN_IN, and onActivityResult reconnects on success. Otherwise,
     * or if starting it throws, the user sees a no-internet toast whatever the real error was.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        System.out.println("onConnectionFailed() called " + connectionResult);
        try {
            if (connectionResult.hasResolution())
                connectionResult.startResolutionForResult(this, RC_SIGN_IN);
            else {
                System.out.println("came here.... what to do, i don't know!");
                Toast.makeText(_appActiviy,"No internet connection!",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            System.out.println("Error : "+e.toString());
            Toast.makeText(_appActiviy,"No internet connection!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the screen on, initializes both ad SDKs, builds the AdMob banner inside a
     * bottom-aligned layout added over the game view, starts the first interstitial and rewarded
     * loads, and then sets _appActiviy, the Facebook and purchase managers and remote config. The
     * banner itself is not loaded here; its first load comes from the game through loadAd(1).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Point deviceDisplaySize = getDisplaySize(getWindowManager().getDefaultDisplay());
        int deviceDisplayWidth = deviceDisplaySize.x;

        // Starts in the shown state, so a banner that loads before any hideAd call is displayed.
        isBannerHide = 0;
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Initialization results come back to this activity through onInitializationComplete or
        // onInitializationFailed; Unity loads start only from the former.
        UnityAds.initialize(getApplicationContext(), unityGameID, testMode, this);

        mBannerAdmob = new AdView(this);
        AdSize adSize = getAdSize();
        mBannerAdmob.setAdSize(adSize);
        mBannerAdmob.setAdUnitId("YOUR_ADMOB_BANNER_ID");
        // Each banner load shows or hides the banner according to the last showAd(1) or hideAd(1)
        // call, as recorded in isBannerHide.
        mBannerAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("onAdLoaded show banner 1");
                mBannerAdmobLoaded = true;
                if(isBannerHide == 0)
                {
                    System.out.println("onAdLoaded show banner 2");
                    showAd(1);
                }
                else {
                    hideAd(1);
                }
            }

        });

        loadAdInterstialAd();

        loadRewardedAd();

        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(mBannerAdmob, params1);
        addContentView(layout, params1);

        adBannerRequest = new AdRequest.Builder().build();

        _appActiviy = this;
        callbackManager = CallbackManager.Factory.create();
        // getLoginManager and getPurchaseManager return these instances as long as Cocos2dxHelper
        // hands back this activity.
        mPurchaseManager = new PurchaseManager(this);
        mFbLoginManager = new FaceBookLoginManager(this);
        mFbLoginManager.setcallBackManager(this.getCallbackManager());

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        /*******************************   Remote Config    ********************************/

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Allows a real fetch at most once a minute; fetchAndActivate calls within that window are
        // served from cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60L)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Defaults from the bundled XML apply until a fetch is activated, which gives
        // fetchRemoteConfigValues a fallback for ANDROID_AD_PRIORITY.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default);

        fetchRemoteConfigValues();
    }

    @Override
    protected void onDestroy() {

        // The AdMob banner follows the activity lifecycle: paused in onPause, resumed in onResume
        // and destroyed here before the superclass tears down.
        if (mBannerAdmob != null) {
            mBannerAdmob.destroy();
        }

        super.onDestroy();
    }

    /**
     * Unity loads for the interstitial, rewarded and banner placements start only after the SDK
     * reports successful initialization.
     */
    @Override
    public void onInitializationComplete() {
        Log.e(TAG, "onInitializationComplete() called");
        // Initialization complete, now load your ads
        LoadUnityInterstitialAd();
        LoadUnityRewardedAd();
        LoadUnityBannerAd();
    }

    @Override
    protected void onPause() {

        if (mBannerAdmob != null) {
            mBannerAdmob.pause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mBannerAdmob != null) {
            mBannerAdmob.resume();
        }

    }

    /**
     * Ends VISIBLE whatever the previous state, undoing the INVISIBLE set by hideAd(1);
     * isBannerHide is left unchanged.
     */
    public void showAdmobBanner()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                mBannerAdmob.setVisibility(View.GONE);
                mBannerAdmob.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides the AdMob banner through hideAd(1), which also sets isBannerHide to 1, so a later
     * AdMob load stays hidden until showAd(1) runs again. When no Unity banner exists, or the last
     * one failed to load, it starts a new load instead, and the banner appears later through
     * onBannerLoaded.
     */
    public void showUnityBanner() {
        if (unityBanner != null && unityBannerView != null) {
            hideAd(1);
            unityBannerView.setVisibility(View.VISIBLE);
        } else {
            LoadUnityBannerAd();
        }
    }

    /**
     * Country codes that isEU counts as EU; entries are matched by their enum names.
     */
    private enum EuCountry {
        AT, BE, BG, HR, CY, CZ, DK, EE, FI, FR, DE,
        GR, HU, IE, IT, LV, LT, LU, MT, NL, PL,
        PT, RO, SK, SI, ES, SE, GB, GF, PF, TF,
        EL, // Greece
        UK, // UK
        ME, // Montenegro
        IS, // Iceland
        AL, // Albania
        RS, // Serbia
        TR, // Turkey
        MK; // Macedonian


        /**
         * Linear scan comparing names case-insensitively, so fr and FR both match; null or any
         * code not listed returns false.
         */
        public static boolean isEuCountry(String country) {
            for (EuCountry type : EuCountry.values()) {
                if (type.name().equalsIgnoreCase(country)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Posts a long toast to the UI thread, so it can be called from the game thread; from Android
     * 6 it uses the activity as context, before that the application context.
     */
    public static void displayToastMessage(final String message){
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
                    Toast.makeText(_appActiviy,message,Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(_appActiviy.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    public static native void exitGame();

    /**
     * Delegates to the reflection reader, so a failure shows up as a negative point rather than an
     * exception.
     */
    private Point getDisplaySize(Display d) {
        return getDisplaySizeLT11(d);
    }

    /**
     * Returns the package versionName, or the literal string null if the lookup throws;
     * versionName itself can also be null when the package declares none.
     */
    public static String getVersion() {
        String version = "null";
        try {
            PackageInfo pInfo = _appActiviy.getPackageManager().getPackageInfo(_appActiviy.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * Only num 1 does anything: it records the hidden state for future banner loads and makes the
     * AdMob banner INVISIBLE, which keeps its layout space, unlike GONE. The Unity banner is not
     * touched.
     */
    public static void hideAd(int num) {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(num == 1) {
                    isBannerHide = 1;
                    if (_appActiviy.mBannerAdmob.getVisibility() != View.INVISIBLE) {
                        _appActiviy.mBannerAdmob.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
    }
    public static native void loadVideoAds();

    /**
     * Tries the market scheme first, handled by the store app, and falls back to the web listing
     * when no activity can take it.
     */
    public static void openAppStore(){
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String pack = _appActiviy.getPackageName();
                try {
                    _appActiviy.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + pack)));
                } catch (ActivityNotFoundException ex) {
                    _appActiviy.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + pack)));
                }
            }
        });

    }

    /**
     * Opens the developer page through ACTION_VIEW on the UI thread, so whichever app handles the
     * web URL shows it.
     */
    public static void openDeveloperAccount(){
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    _appActiviy.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                } catch (ActivityNotFoundException ex) {
                    _appActiviy.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                }
            }
        });

    }

    public static native void setUserAvatar();

    public static native void setVideoPath(String s);

    /**
     * Opens the page in the installed and enabled Facebook app through its fb scheme, and
     * otherwise in the browser; a missing app makes getPackageInfo throw NameNotFoundException,
     * which lands in the catch and takes the web URL.
     */
    public static void showFBPage(){
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Intent facebookIntent;
                try{
                    ApplicationInfo ai = _appActiviy.getPackageManager().getPackageInfo("com.facebook.katana", 0).applicationInfo;
                    if(ai.enabled){
                        String uri = "fb://page/" + (ai.enabled ? "1000000000000000" : "1000000000000000");
                        facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        facebookIntent.setPackage("com.facebook.katana");
                    }
                    else{
                        facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/1000000000000000"));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/1000000000000000"));
                }
                _appActiviy.startActivity(facebookIntent);
            }
        });
    }

    /**
     * Same pattern as showFBPage for another social app: its own URI scheme when the package is
     * installed and enabled, else the web profile, with NEW_TASK set on every intent.
     */
    public static void showTwitterPage(){
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent twitterIntent;
                try{
                    ApplicationInfo ai = _appActiviy.getPackageManager().getPackageInfo("com.twitter.android", 0).applicationInfo;
                    if(ai.enabled){
                        twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=1234567890"));
                        twitterIntent.setPackage("com.twitter.android");
                        twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    else{
                        twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleStudio"));
                        twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
                catch (Exception e){
                    twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleStudio"));
                    twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                _appActiviy.startActivity(twitterIntent);
            }
        });
    }

    public static native void videoBtnEnable();

    //#############################################################################################
    //############## ADs Controller ###############################################################
    //#############################################################################################

    public static native void addCashBagPoint();

    /**
     * Shows whatever Unity has loaded for the interstitial placement; every outcome, including
     * failure, goes to showListener.
     */
    public void DisplayUnityInterstitialAd() {

        UnityAds.show(this, AdUnitIds.UNITY_INTERSTITIAL, new UnityAdsShowOptions(), showListener);
    }

    /**
     * Rewarded counterpart of DisplayUnityInterstitialAd; the reward is decided in showListener's
     * completion callback.
     */
    public void DisplayUnityVideoAd() {

        UnityAds.show(this, AdUnitIds.UNITY_REWARDED_VIDEO, new UnityAdsShowOptions(), showListener);
    }

    /**
     * Load results go to loadListener, where only a loaded rewarded placement triggers any action.
     */
    public void LoadUnityInterstitialAd() {
        UnityAds.load(AdUnitIds.UNITY_INTERSTITIAL, loadListener);
    }

    public void LoadUnityRewardedAd() {
        UnityAds.load(AdUnitIds.UNITY_REWARDED_VIDEO, loadListener);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    @Override
    public void onConnectionSuspended(int i) {
        System.out.println("trying to reconnect.");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String errorMessage) {
        Log.e(TAG, "onInitializationFailed() called with: error = [" + unityAdsInitializationError + "], message = [" + errorMessage + "]");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * A loaded rewarded placement enables the game's video button unless priority 3 is active,
     * because that priority uses only AdMob for video. Load failures are only logged, with no
     * retry.
     */
    private final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            Log.d(TAG, "onUnityAdsAdLoaded() called with: placementId = [" + placementId + "]");

            if (placementId.equals(AdUnitIds.UNITY_REWARDED_VIDEO) && mAdPriority != 3) {
                videoBtnEnable();
            }
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
        }
    };

    /**
     * On a failed show the placement is reloaded and, under priority 2 only, the AdMob ad of the
     * same kind is tried as a fallback.
     */
    private final IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);

            if (placementId.equals(AdUnitIds.UNITY_INTERSTITIAL)) {

                LoadUnityInterstitialAd();

                if(mAdPriority == 2)
                {
                    displayAdMobInterstitialAd();
                }

            } else if (placementId.equals(AdUnitIds.UNITY_REWARDED_VIDEO)) {

                LoadUnityRewardedAd();

                if(mAdPriority == 2)
                {
                    displayAdMobVideoAd();
                }
                else{
                    Log.d("UnityAdsExample", "NO VIDEO ADS");
                }

            }
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        // Reloads the placement that was just shown. For the rewarded placement the reward goes to
        // the game only when the state is COMPLETED, so a skipped video reloads without paying
        // out.
        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);

            if (placementId.equals(AdUnitIds.UNITY_INTERSTITIAL)) {
                LoadUnityInterstitialAd();
            }

            boolean isReward = false;

            if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {

                if (placementId.equals(AdUnitIds.UNITY_REWARDED_VIDEO))
                    isReward = true;
            } else {
                if (placementId.equals(AdUnitIds.UNITY_REWARDED_VIDEO))
                    isReward = false;
            }

            if (placementId.equals(AdUnitIds.UNITY_REWARDED_VIDEO)) {
                //load new Ads
                LoadUnityRewardedAd();

                if (isReward) {
                    addCashBagPoint();
                    loadVideoAds();
                }
            }

        }
    };

    /**
     * A loaded Unity banner goes back through showAdOnPriority(1) instead of being shown directly,
     * so the priority rules choose between it and the AdMob banner.
     */
    private BannerView.IListener bannerListener = new BannerView.IListener() {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
            Log.d(TAG, "onBannerLoaded: " + bannerAdView.getPlacementId());
            showAdOnPriority(1);

        }


        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
            Log.d("Activity", "Unity Ads failed to load banner for " + bannerAdView.getPlacementId()
                    + " with error: [" + errorInfo.errorCode + "] " + errorInfo.errorMessage);

            // Clearing both fields makes the next showUnityBanner start a new load; under priority
            // 2 the AdMob banner is shown in its place.
            unityBannerView = null;
            unityBanner = null;

            if(mAdPriority == 2)
            {
                showAdmobBanner();
            }
        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {
            // Notify the application and game that the user
            // interacted with the ad.
            Log.d(TAG, "onBannerClick: " + bannerAdView.getPlacementId());

        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
            Log.v("UnityAdsExample", "onBannerLeftApplication: " + bannerView.getPlacementId());

        }

    };
}
