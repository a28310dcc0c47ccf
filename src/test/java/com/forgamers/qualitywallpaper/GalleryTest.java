/*
 * Checks the gallery and slideshow from the user's side: the thumbnails and start-up preload, a
 * tap opening the slideshow at the tapped image, the seventh-tap and fourteenth-page-change
 * interstitials, and the rate dialog. Interstitial timing is set by writing AdManager's counters
 * just below the threshold, so one more tap or page change crosses it.
 */
package com.forgamers.qualitywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.dialog.ImageSliderFragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.AdManager;

import dmax.dialog.SpotsDialog;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class GalleryTest extends WallpaperFixture {

    @Test
    public void startShowsEveryWallpaperAndPreloadsTheInterstitial() throws InterruptedException {
        RecyclerView gallery = activity.findViewById(R.id.gallery);
        // b1 to b8 exist and b9 does not, so the gallery holds eight images.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8), activity.images);
        assertEquals(8, gallery.getAdapter().getItemCount());
        ImageView thumbnail = gallery.getChildAt(0).findViewById(R.id.thumbnail);
        // Glide loads on its own threads.
        for (int wait = 0; wait < 100 && thumbnail.getDrawable() == null; wait++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(thumbnail.getDrawable());
        // Start-up has already cached an AdMob interstitial, before any tap.
        assertNotNull(AdManager.admobInterstitial);
    }

    @Test
    public void tapOpensTheSlideshowAtThatImageAndEveryPageShowsItsWallpaper() {
        InterstitialAd cached = AdManager.admobInterstitial;
        ImageSliderFragment slideshow = tap(2);
        assertTrue(slideshow.getDialog().isShowing());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8), slideshow.images);
        // Starts on page 2 and visits each page once, wrapping: item 2 checks COLOURS[2] and moves
        // to page 3, and item 7 moves to (7 + 1) % 8 = 0, which item 8 then checks as COLOURS[0].
        for (int item = 2; item < 10; item++) {
            assertEquals(COLOURS[item % 8], pixelOfCurrentPage(slideshow));
            slideshow.viewPager.setCurrentItem((item + 1) % 8, false);
            idle();
        }
        // Only every seventh tap shows the cached interstitial.
        assertNull(cached.dialog);
    }

    private static int pixelOfCurrentPage(ImageSliderFragment slideshow) {
        for (int i = 0; i < slideshow.viewPager.getChildCount(); i++) {
            View page = slideshow.viewPager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one on screen; the
            // others are neighbouring pages the pager keeps laid out.
            if (page.getLeft() == slideshow.viewPager.getScrollX()) {
                return ((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap().getPixel(0, 0);
            }
        }
        throw new AssertionError("no page on screen");
    }

    @Test
    public void everySeventhTapShowsTheCachedInterstitialAndItsDismissalPreloadsTheNext() {
        // At 6, the coming tap is the seventh.
        AdManager.interstitialCounter = 6;
        InterstitialAd cached = AdManager.admobInterstitial;
        tap(0);
        assertTrue(cached.dialog.isShowing());
        // Shown, it leaves the cache; the slideshow's consent flow has cached another since.
        InterstitialAd fromSlideshow = AdManager.admobInterstitial;
        assertNotSame(cached, fromSlideshow);
        // Dismissing the shown ad loads yet another into the cache once the looper runs.
        cached.dialog.dismiss();
        idle();
        assertNotNull(AdManager.admobInterstitial);
        assertNotSame(fromSlideshow, AdManager.admobInterstitial);
    }

    @Test
    public void everyFourteenthPageChangeWaitsForAnInterstitialAndShowsIt() {
        ImageSliderFragment slideshow = tap(0);
        // At 12, the first change is the thirteenth, which opens no wait; the second is the
        // fourteenth and does.
        AdManager.adRequestCount = 12;
        slideshow.viewPager.setCurrentItem(1, false);
        assertFalse(ShadowDialog.getLatestDialog() instanceof SpotsDialog);
        slideshow.viewPager.setCurrentItem(2, false);
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof SpotsDialog && waiting.isShowing());
        idle();
        assertFalse(waiting.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The interstitial is a new dialog, not the wait reopened.
        assertNotSame(waiting, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedLoadOnTheFourteenthPageChangeStillDismissesTheWait() {
        ImageSliderFragment slideshow = tap(0);
        // The network goes away after the slideshow opened, so only the interstitial load fails.
        goOffline();
        AdManager.adRequestCount = 13;
        slideshow.viewPager.setCurrentItem(1, false);
        Dialog waiting = ShadowDialog.getLatestDialog();
        idle();
        // A failed load still closes the wait, caches nothing and leaves the slideshow open.
        assertFalse(waiting.isShowing());
        assertNull(AdManager.admobInterstitial);
        assertTrue(slideshow.getDialog().isShowing());
    }

    @Test
    public void rateOpensTheStorePageOrCloses() {
        // RoboMenu lets the test inflate the options menu itself and read the item's title.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Rate", menu.findItem(R.id.rate).getTitle());
        shadowOf(activity).clickMenuItem(R.id.rate);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel closes the dialog and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity).clickMenuItem(R.id.rate);
        // Confirming starts a view intent for the store page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.forgamers.qualitywallpaper", store.getDataString());
    }
}
