/*
 * Builds the wallpaper gallery: onCreate counts the bundled drawables b1, b2 and so on into images
 * and shows them two to a row through ThumbnailAdapter. Taps go through the adapter's touch
 * listener, which reaches this activity through ThumbnailClickListener. The menu holds a single
 * rate item, whose confirmation dialog hands its buttons to RateAppListener and DismissListener.
 */
package com.forgamers.qualitywallpaper.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.dialog.DismissListener;
import app.wallpaper.dialog.RateAppListener;

import com.forgamers.qualitywallpaper.R;

import ads.AdManager;
import ads.ThumbnailAdapter;

import java.util.ArrayList;

/**
 * The start: a gallery grid of every wallpaper. A tap opens the slideshow at that image.
 */
public class MainActivity extends FragmentActivity {

    /**
     * The numbers n of every drawable "b" plus n shipped, counted from 1 until one is missing.
     */
    public ArrayList<Integer> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getIdentifier gives 0 for a missing resource, so counting stops at the first gap: with
        // b1 to b8 present and no b9, images is 1 to 8; without b3 it would hold only 1 and 2,
        // even if b4 exists.
        for (int n = 1; getResources().getIdentifier("b" + n, "drawable", getPackageName()) != 0; n++) {
            images.add(n);
        }
        RecyclerView recyclerView = findViewById(R.id.gallery);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new ThumbnailAdapter(this, images));
        recyclerView.addOnItemTouchListener(new ThumbnailAdapter.GalleryTouchListener(this, recyclerView, new ThumbnailClickListener(this)));
        // Preloads the interstitial that every seventh gallery tap shows.
        AdManager.loadMopubInterstitial(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Rate asks whether to open the store page of this app.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items go to the framework; returning true tells it the rate item was handled.
        if (item.getItemId() != R.id.rate) {
            return super.onOptionsItemSelected(item);
        }
        // The positive button opens the store page, while cancel only closes the dialog, as
        // GalleryTest checks.
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new RateAppListener(this))
                .setNegativeButton(android.R.string.cancel, new DismissListener(this))
                .show();
        return true;
    }

    /**
     * Marks the gallery's touch listener; ThumbnailAdapter reads the activity from it.
     */
    public static class ThumbnailClickListener implements ThumbnailAdapter.OnThumbnailClickListener {
        public final MainActivity activity;

        public ThumbnailClickListener(MainActivity activity) {
            this.activity = activity;
        }
    }
}
