/*
 * Dialog click handler that opens this app's store page with an ACTION_VIEW intent built from the
 * activity's package name.
 */
package app.wallpaper.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.forgamers.qualitywallpaper.activity.MainActivity;

public class RateAppListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        // Started from the held activity, whichever button was pressed, so the link goes to
        // whatever app handles it.
        activity.startActivity(intent);
    }
}
