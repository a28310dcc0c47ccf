/*
 * Adds nothing; only its class name, used as the log tag, differs.
 */
package app.wallpaper.dialog;

/**
 * Logs the scanned path and uri of a saved image.
 */
public class SaveScanListener extends WallpaperScanListener {

    public SaveScanListener(ImageSliderFragment fragment) {
        super(fragment);
    }
}
