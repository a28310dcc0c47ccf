/*
 * Launches MainActivity through Robolectric's full lifecycle, lets queued main-looper work finish,
 * and prints one line. That line gives the title, the wallpaper count and numbers, how many
 * thumbnails the grid has laid out, and how many views the banner container holds. It asserts
 * nothing; it only reports.
 */
package com.forgamers.qualitywallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.forgamers.qualitywallpaper.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs MainActivity in its host, Robolectric, and prints what the screen holds. Its
 * name matches none of surefire's test patterns, so `mvn test` leaves it out; the README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this step, work posted during start-up would not have run, and the counts could
        // be lower.
        shadowOf(getMainLooper()).idle();
        RecyclerView gallery = activity.findViewById(R.id.gallery);
        ViewGroup bannerContainer = activity.findViewById(R.id.bannerContainer);
        System.out.println(activity.getTitle() + ": a gallery of " + gallery.getAdapter().getItemCount()
                + " wallpapers " + activity.images + ", " + gallery.getChildCount() + " thumbnails on screen; bannerContainer holds "
                + bannerContainer.getChildCount() + " views");
    }
}
