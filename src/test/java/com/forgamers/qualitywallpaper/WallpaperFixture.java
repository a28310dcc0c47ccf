/*
 * Base of the app's Robolectric tests: before each test it resets AdManager's static state, pauses
 * the choreographer and starts MainActivity. It then offers idle to advance the main looper and
 * clock, goOffline to drop the network, and tap to open the slideshow from a thumbnail. Tests call
 * idle after any step whose effects are posted rather than immediate.
 */
package com.forgamers.qualitywallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.dialog.ImageSliderFragment;

import com.forgamers.qualitywallpaper.activity.MainActivity;

import ads.AdManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Starts the app as a user does and drives it: taps on the gallery, the network going away.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WallpaperFixture {
    /** The solid colours of the wallpapers b1 to b8. */
    public static final int[] COLOURS = {0xFFC62828, 0xFFEF6C00, 0xFFF9A825, 0xFF2E7D32,
            0xFF00838F, 0xFF1565C0, 0xFF6A1B9A, 0xFF4E342E};

    public MainActivity activity;

    @Before
    public void startApp() {
        // AdManager keeps its state in static fields, which outlive a test.
        AdManager.interstitialCounter = 0;
        AdManager.adRequestCount = 0;
        AdManager.consentForm = null;
        AdManager.admobInterstitial = null;
        AdManager.mopubInterstitial = null;
        // SpotsDialog animates without end: frames then run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets start-up work, such as the interstitial preload, run before any test step.
        idle();
    }

    public static void idle() {
        // Each layout holds plain messages back until its frame, which comes as the clock moves:
        // move it in steps, one for each layout in a chain of messages.
        for (int i = 0; i < 20; i++) {
            // 20 steps of 50 ms advance the clock by one second per idle, covering a chain of up
            // to 20 layouts.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static void goOffline() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network info the app sees no connection, so consent updates and ad loads
        // fail.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Taps the gallery's thumbnail at that index and returns the slideshow that opens. */
    public ImageSliderFragment tap(int index) {
        RecyclerView gallery = activity.findViewById(R.id.gallery);
        // getChildAt counts visible children, which match adapter positions only while the grid is
        // at its top; an index off screen gives null.
        View thumbnail = gallery.getChildAt(index);
        float x = thumbnail.getX() + thumbnail.getWidth() / 2f;
        float y = thumbnail.getY() + thumbnail.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the centre, with no move between them, make a tap.
        gallery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // This is null if no slideshow was added under the tag "slideshow".
        return (ImageSliderFragment) activity.getSupportFragmentManager().findFragmentByTag("slideshow");
    }
}
