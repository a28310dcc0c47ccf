/*
 * Inherits everything; its class name becomes the tag of its log lines.
 */
package app.wallpaper.dialog;

/**
 * Logs the scanned path and uri of a shared image.
 */
public class ShareScanListener extends WallpaperScanListener {

    public ShareScanListener(ImageSliderFragment fragment) {
        super(fragment);
    }
}
