/*
 * Fills a RecyclerView with image thumbnails and opens a full-screen slider when one is tapped.
 * The adapter turns each integer in its list into a drawable resource name and loads that drawable
 * with Glide. GalleryTouchListener reads touches through a GestureDetector. A single tap over a
 * child opens an ImageSliderFragment with the owning MainActivity's image list and the tapped
 * position, then counts the tap in AdManager; every seventh tap shows whichever interstitial is
 * cached for the configured network.
 */
package ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.dialog.ImageSliderFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.forgamers.qualitywallpaper.R;
import com.forgamers.qualitywallpaper.activity.MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {

    public Context context;
    /**
     * Numbers naming the drawables to show; getItemCount returns its size, so the list must not be
     * null.
     */
    public List<Integer> items;

    /**
     * Marker interface with no methods; GalleryTouchListener casts it to
     * MainActivity.ThumbnailClickListener to reach the activity.
     */
    public interface OnThumbnailClickListener {
    }

    public ThumbnailAdapter(Context context, List<Integer> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ThumbnailAdapter.ThumbnailHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_thumbnail, parent, false);
        return new ThumbnailAdapter.ThumbnailHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        Integer item = items.get(position);
        // Item 12 becomes the name b12; getIdentifier looks it up among drawables in the app
        // package and returns 0 when none exists.
        String imageName = "b" + String.valueOf(item);
        int drawableResourceId = this.context.getResources().getIdentifier(imageName, "drawable", this.context.getPackageName());
        RequestBuilder<Drawable> thumbnail = Glide.with(this.context).load(drawableResourceId);
        thumbnail.thumbnail(0.5f);
        thumbnail.centerCrop();
        thumbnail.diskCacheStrategy(DiskCacheStrategy.NONE);
        thumbnail.skipMemoryCache(true);
        // Glide ties the request to the ImageView, so when a holder is recycled its earlier load
        // is replaced by this one.
        thumbnail.into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ThumbnailHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }

    /**
     * Opens the slideshow on a tap over a thumbnail. onInterceptTouchEvent always returns false.
     */
    public static class GalleryTouchListener implements RecyclerView.OnItemTouchListener {

        public GestureDetector gestureDetector;
        public OnThumbnailClickListener itemListener;

        /**
         * The listener must be a MainActivity.ThumbnailClickListener, because onInterceptTouchEvent
         * casts it and otherwise throws ClassCastException.
         */
        public GalleryTouchListener(final Context context, final RecyclerView recyclerView, final OnThumbnailClickListener listener) {
            itemListener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        // Only the position is resolved; long presses trigger no action
                        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                        if (vh != null) vh.getAdapterPosition();
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // The child under the touch is resolved for every event. Work happens only when the
            // detector reports a tap over a child and a listener is set.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && itemListener != null && gestureDetector.onTouchEvent(e)) {
                RecyclerView.ViewHolder vh = rv.getChildViewHolder(child);
                // The position is -1 when no holder is found; getAdapterPosition can also return
                // -1, and that value is passed on unchanged.
                int pos = vh != null ? vh.getAdapterPosition() : -1;
                MainActivity.ThumbnailClickListener clickListener = (MainActivity.ThumbnailClickListener) itemListener;
                MainActivity mainActivity = clickListener.activity;

                // Open the slideshow at the tapped image
                Bundle bundle = new Bundle();
                // The slider receives the activity's whole image list plus the index to start at.
                bundle.putSerializable("images", mainActivity.images);
                bundle.putInt("position", pos);
                FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                ImageSliderFragment fragment = new ImageSliderFragment();
                fragment.setArguments(bundle);
                fragment.show(transaction, "slideshow");

                // Show an interstitial on every seventh tap
                if (++AdManager.interstitialCounter % 7 == 0) {
                    // Counter values 7, 14 and 21 reach this branch, while at 8 the remainder is 1
                    // and no ad is tried. The counter is static, so it keeps counting across all
                    // listener instances.
                    if (mainActivity.getResources().getString(R.string.network).equalsIgnoreCase("mopub")) {
                        // A MoPub ad is shown only when one is cached and ready. Otherwise this
                        // tap passes without an ad, and the next try comes seven taps later.
                        if (AdManager.mopubInterstitial != null && AdManager.mopubInterstitial.isReady()) {
                            AdManager.mopubInterstitial.show();
                            // The replacement listener clears the cache on dismissal but loads no
                            // new ad.
                            AdManager.mopubInterstitial.setInterstitialAdListener(new MopubInterstitialListener());
                        }
                    } else {
                        InterstitialAd interstitial = AdManager.admobInterstitial;
                        // With no AdMob ad cached, this tap shows nothing and the count is not
                        // rolled back.
                        if (interstitial != null) {
                            interstitial.show(mainActivity);
                            // This callback clears the cache on every outcome and, after dismissal,
                            // preloads the next ad.
                            AdManager.admobInterstitial.setFullScreenContentCallback(new ActivityAdCallback(mainActivity));
                        }
                    }
                }
            }
            // Always returns false, so the RecyclerView keeps its own touch handling, including
            // scrolling, and this listener's onTouchEvent receives no events.
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }
    }
}
