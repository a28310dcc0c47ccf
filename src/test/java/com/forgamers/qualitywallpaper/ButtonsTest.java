/*
 * Presses the slideshow's share, save and set-as buttons with external storage redirected to a
 * folder under target. It then checks the file each button writes, the intent or toast that
 * follows, and the interstitial shown at the end. Without the storage permission, it checks that
 * every button asks for write access, that a denial leads to a request for read access, and that
 * nothing is written.
 */
package com.forgamers.qualitywallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import app.wallpaper.dialog.ImageSliderFragment;

import dmax.dialog.SpotsDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ButtonsTest extends WallpaperFixture {
    private static final String STORE_LINK = "http://play.google.com/store/apps/details?id=com.forgamers.qualitywallpaper";

    /** One folder for every test, as FileProvider keeps the first root that it finds. */
    private final File storage = new File("target/storage").getAbsoluteFile();

    @Before
    public void mountStorage() {
        // Earlier tests wrote into the same folder; removing their files keeps the empty-folder
        // check and the decoded images this test's own.
        for (File old : savedFiles()) {
            old.delete();
        }
        // Both the general and the public external directory point at the folder, and the state
        // reads as mounted, so the app's writes land there.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Opens the slideshow at the third wallpaper, with the storage permission granted. */
    private ImageSliderFragment openWithPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return tap(2);
    }

    private File[] savedFiles() {
        // This is the folder the buttons write into; listFiles gives null while it does not exist,
        // which counts as no files.
        File[] files = new File(storage, "DCIM/NewFolder").listFiles();
        return files == null ? new File[0] : files;
    }

    private Bitmap written(String name) {
        return BitmapFactory.decodeFile(new File(storage, "DCIM/NewFolder/" + name).getPath());
    }

    /** The intent inside the chooser that the button opened, after checking the chooser. */
    private Intent chosen(String action) {
        // The buttons wrap their intent in a chooser, and the file is offered through a content
        // uri rather than a file path.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, intent.getAction());
        assertEquals("content", intent.getData().getScheme());
        assertInterstitialShown();
        return intent;
    }

    /** Each button ends by waiting for an interstitial, which then shows. */
    private static void assertInterstitialShown() {
        // The button's last step opens a SpotsDialog; once the looper runs, the SpotsDialog closes
        // and a different, showing dialog, the interstitial, is the latest.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof SpotsDialog);
        idle();
        assertFalse(waiting.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareWritesTheImageAndOffersItWithTheStoreLink() {
        openWithPermission().shareButton.performClick();
        // tap(2) opened the third wallpaper, so the file carries COLOURS[2].
        assertEquals(COLOURS[2], written("Newsharetemp.png").getPixel(0, 0));
        Intent send = chosen(Intent.ACTION_SEND);
        assertEquals(STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(send.getData(), send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveWritesTheImageUnderItsNumberAndSaysSo() {
        ImageSliderFragment slideshow = openWithPermission();
        // Page 4 holds wallpaper number 5, so the file is named a5.png: the name uses the image
        // number, not the page index.
        slideshow.viewPager.setCurrentItem(4, false);
        slideshow.saveButton.performClick();
        assertEquals(COLOURS[4], written("a5.png").getPixel(0, 0));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertInterstitialShown();
    }

    @Test
    public void setAsWritesTheImageAndOffersItToAttach() {
        openWithPermission().setAsButton.performClick();
        Bitmap image = written("Newwalltemp.jpg");
        // JPEG is lossy, so the size is checked rather than an exact pixel colour.
        assertEquals(90, image.getWidth());
        Intent attach = chosen(Intent.ACTION_ATTACH_DATA);
        assertEquals("image/jpg", attach.getType());
    }

    @Test
    public void withoutStoragePermissionEachButtonAsksAndWritesNothingThenADenialAsksForRead() {
        // No permission is granted here, unlike in openWithPermission.
        ImageSliderFragment slideshow = tap(0);
        for (View button : new View[] {slideshow.shareButton, slideshow.saveButton, slideshow.setAsButton}) {
            button.performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            // The fragment's own code 0, which the activity carries back to it.
            assertEquals(0, request.requestCode & 0xffff);
            // Denying write makes the app ask for read with a plain code 0, without the fragment
            // bits, so that request does not come back through the fragment.
            deny(request);
            request = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
            assertEquals(0, request.requestCode);
            deny(request);
        }
        // None of the three buttons wrote a file.
        assertEquals(0, savedFiles().length);
    }

    /** Answers a permission request with a denial, as the system's permission screen does. */
    private void deny(ShadowActivity.PermissionsRequest request) {
        // Activity routes results whose who-string starts with "@android:requestPermissions:" to
        // onRequestPermissionsResult, reading the names and results from these extras, so this
        // takes the same path as a real answer.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, answer);
    }
}
