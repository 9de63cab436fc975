/*
 * Robolectric tests of AppActivity's static device helpers that the native side calls:
 * permissions, camera, gallery and video pickers, sharing, country, time zone and EU checks,
 * outside links, vibration and toasts. Each test starts the activity with Run.start, calls the
 * static method, and then reads what Robolectric recorded: started intents, requested permissions,
 * toasts, files in the app's storage, and log lines by tag. Picker results go back in through
 * onActivityResult with the request code the activity started with. The default time zone is saved
 * and restored around each test, because several tests change it for the whole process.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.Run.log;
import static org.cocos2dx.cpp.Run.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * JUnit builds a new instance for each test, so this captures the zone before that test
     * changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void permissionsAreCheckedAndRequestedByType() {
        AppActivity activity = start();
        // Only the camera is granted, so Camera is the only type that checks true.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(AppActivity.checkPermission("Camera"));
        assertFalse(AppActivity.checkPermission("Storage"));
        assertFalse(AppActivity.checkPermission("Location"));
        assertFalse(AppActivity.checkPermission("Contacts"));

        // Each row holds a type name, the Android permission it maps to, and the request code
        // expected for it.
        String[][] requests = {{"Storage", Manifest.permission.WRITE_EXTERNAL_STORAGE, "24"},
                {"Camera", Manifest.permission.CAMERA, "25"}, {"Location", Manifest.permission.ACCESS_COARSE_LOCATION, "26"}};
        for (String[] request : requests) {
            AppActivity.requestPermission(request[0]);
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(new String[] {request[1]}, asked.requestedPermissions);
            assertEquals(Integer.parseInt(request[2]), asked.requestCode);
        }
        // After Contacts the last request code is still 26, Location's. Either Contacts asks for
        // nothing or it shares that code, and the test does not tell the two apart.
        AppActivity.requestPermission("Contacts");
        assertEquals(26, shadowOf(activity).getLastRequestedPermission().requestCode);

        // When Android says a rationale should be shown, the Camera request shows a toast pointing
        // the user to App Settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        AppActivity.requestPermission("Camera");
        assertEquals("Camera permission needed. Please allow in App Settings for additional functionality.",
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * The camera and the gallery both write the picked picture into guest_profile.png in the app's
     * files directory, and each write is reported to the native side.
     */
    @Test
    public void cameraAndGalleryPicturesBecomeTheAvatar() throws Exception {
        AppActivity activity = start();
        ShadowLog.clear();
        File avatar = new File(activity.getFilesDir(), "guest_profile.png");
        AppActivity.openCamera();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A 300 by 200 photo comes back in the "data" extra, and the saved avatar is 90 pixels
        // wide.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        activity.onActivityResult(camera.requestCode, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(90, BitmapFactory.decodeFile(avatar.getPath()).getWidth());

        AppActivity.openGallery();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.intent.getData());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The picked uri serves the PNG bytes, so the gallery path decodes through the content
        // resolver.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        activity.onActivityResult(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
        // The same 300-wide picture saved from the gallery is 224 pixels wide, so the two paths
        // size the avatar differently.
        assertEquals(224, BitmapFactory.decodeFile(avatar.getPath()).getWidth());
        assertEquals(List.of("setUserAvatar()", "setUserAvatar()"), log("MyGame"));
    }

    /** The media store: one row whose DATA column is the picked file's path. */
    public static class MediaStoreRow extends ContentProvider {
        /**
         * The field is static because Robolectric builds the provider instance itself, so the test
         * sets it before setupContentProvider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection and order, and returns one row holding path under the single
         * column that was asked for. A projection with any other number of columns makes addRow
         * throw.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(projection);
            row.addRow(new Object[] {path});
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A picked video is copied into the app's files, and the native side receives the original
     * file's path.
     */
    @Test
    public void pickedVideoIsCopiedIntoTheAppsFiles() throws Exception {
        AppActivity activity = start();
        ShadowLog.clear();
        AppActivity.openGalleryVideo();
        ShadowActivity.IntentForResult video = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video.intent.getData());
        File clip = new File(activity.getCacheDir(), "clip.mp4");
        // The clip holds four known bytes, so the copy can be compared byte for byte.
        Files.write(clip.toPath(), new byte[] {1, 2, 3, 4});
        MediaStoreRow.path = clip.getPath();
        Robolectric.setupContentProvider(MediaStoreRow.class, "media");
        activity.onActivityResult(video.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/3")));
        // The copy is named cocosvideo2.mp4 and placed in the files directory, but setVideoPath
        // receives the cache path of the original.
        assertArrayEquals(new byte[] {1, 2, 3, 4}, Files.readAllBytes(new File(activity.getFilesDir(), "cocosvideo2.mp4").toPath()));
        assertEquals(List.of("setVideoPath(" + clip.getPath() + ")"), log("MyGame"));
    }

    @Test
    public void shareSendsTheTextAndTheImageFromTheAppsFilesThroughAChooser() throws Exception {
        AppActivity activity = start();
        // The image to share must sit in the app's private files, under the name given to
        // showShareContent.
        try (FileOutputStream out = activity.openFileOutput("board.png", Context.MODE_PRIVATE)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Type 1 goes through a chooser and words the code as a referral code.
        AppActivity.showShareContent("board.png", "ABC123", 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent travels inside the chooser's EXTRA_INTENT and carries the image
        // as EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("my referral code \"ABC123\""));
    }

    @Test
    public void shareWordingAndWhatsAppFollowTheTypeAndTheCode() {
        AppActivity activity = start();
        // An empty file name attaches no image, and type 3 words the code as a room code.
        AppActivity.showShareContent("", "ROOM7", 3);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("enter room code \"ROOM7\""));
        // With an empty code, the text still starts with the fixed game line.
        AppActivity.showShareContent("", "", 3);
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Playing Dice Online with Friends Multiplayer"));

        // Type 2 goes straight to the WhatsApp package with no chooser, and still words the code
        // as a referral code.
        AppActivity.showShareContent("", "ABC123", 2);
        share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("my referral code \"ABC123\""));
        // checkActivities(true) makes startActivity throw when no app resolves the intent, and the
        // WhatsApp share turns that failure into a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActivity.showShareContent("", "ABC123", 2);
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets both country codes on the TelephonyManager of the activity and on that of the
     * application, so the result holds whichever context AppActivity reads.
     */
    private static void telephony(Context context, String sim, String network) {
        for (Context each : new Context[] {context, context.getApplicationContext()}) {
            shadowOf(each.getSystemService(TelephonyManager.class)).setSimCountryIso(sim);
            shadowOf(each.getSystemService(TelephonyManager.class)).setNetworkCountryIso(network);
        }
    }

    @Test
    public void deviceFacts() {
        AppActivity activity = start();
        telephony(activity, "us", "de");
        // With SIM "us" and network "de" the result is "DE", so here the network country wins and
        // is upper-cased.
        assertEquals("DE", AppActivity.getCountry());
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // Kolkata is five and a half hours ahead of GMT, which gives "+0530" with a sign and no
        // colon.
        assertEquals("+0530", AppActivity.getGmt());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "4f2a9c");
        assertEquals("4f2a9c", AppActivity.getUniqueID());
        assertEquals("1.0", AppActivity.getVersion());
        assertTrue(AppActivity.isInternetConnected());
        // Once there is no active network, isInternetConnected reports false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(AppActivity.isInternetConnected());
    }

    @Test
    public void euIsFoundBySimThenNetworkThenTimeZoneAndUnknownCountsAsEu() {
        AppActivity activity = start();
        // The cases, in order: an EU SIM only; an EU network only; an EU time zone only; none of
        // them; and UTC, which the test name treats as unknown and which counts as EU. telephony
        // is called for every case, so no earlier value carries over.
        Object[][] cases = {{"fr", "us", "America/New_York", true}, {"us", "de", "America/New_York", true},
                {"us", "us", "Europe/Paris", true}, {"us", "us", "America/New_York", false}, {"us", "us", "UTC", true}};
        for (Object[] each : cases) {
            telephony(activity, (String) each[0], (String) each[1]);
            TimeZone.setDefault(TimeZone.getTimeZone((String) each[2]));
            assertEquals(each[0] + " " + each[1] + " " + each[2], each[3], AppActivity.isEU());
        }
    }

    @Test
    public void outsidePagesOpenTheAppWhenInstalledElseTheWebPage() {
        AppActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        AppActivity.openAppStore();
        // Nothing is installed and checkActivities is off, so the market: link starts even though
        // no app resolves it.
        assertEquals("market://details?id=com.elixir.dicefriends", shadow.getNextStartedActivity().getDataString());
        AppActivity.openDeveloperAccount();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", shadow.getNextStartedActivity().getDataString());
        AppActivity.showFBPage();
        // Without the Facebook and Twitter apps installed, both pages open as https links.
        assertEquals("https://www.facebook.com/1000000000000000", shadow.getNextStartedActivity().getDataString());
        AppActivity.showTwitterPage();
        assertEquals("https://twitter.com/ExampleStudio", shadow.getNextStartedActivity().getDataString());

        // Installing the two packages switches both pages to their apps' own schemes, and the
        // Twitter intent is also pinned to its package.
        for (String app : new String[] {"com.facebook.katana", "com.twitter.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        AppActivity.showFBPage();
        assertEquals("fb://page/1000000000000000", shadow.getNextStartedActivity().getDataString());
        AppActivity.showTwitterPage();
        Intent twitter = shadow.getNextStartedActivity();
        assertEquals("twitter://user?user_id=1234567890", twitter.getDataString());
        assertEquals("com.twitter.android", twitter.getPackage());

        String web = "https://play.google.com/store/apps/details?id=com.elixir.dicefriends";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the https Play page resolves, to a browser. With checkActivities on, the market
        // link fails and the web page opens instead.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActivity.openAppStore();
        assertEquals(web, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void vibratesAndToasts() {
        AppActivity activity = start();
        AppActivity.doVibratePhone();
        // One vibration of 200 ms, read from the Vibrator of the application context.
        assertEquals(200, shadowOf(activity.getApplicationContext().getSystemService(Vibrator.class)).getMilliseconds());
        AppActivity.displayToastMessage("Your turn");
        assertEquals("Your turn", ShadowToast.getTextOfLatestToast());
    }
}
