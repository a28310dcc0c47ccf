/*
 * Receives the media scanner's completion callback and writes one info line. The tag is the
 * runtime class's simple name, so each subclass logs under its own.
 */
package app.wallpaper.dialog;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs the path and uri of a file that the slideshow wrote, once the media scanner has it.
 */
public class WallpaperScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final ImageSliderFragment fragment;

    public WallpaperScanListener(ImageSliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i(getClass().getSimpleName(), "Scanned " + path + ": " + uri);
    }
}
