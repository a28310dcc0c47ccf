/*
 * Dialog click handler that closes the dialog it belongs to, whichever button was pressed, and
 * holds the activity it was built with.
 */
package app.wallpaper.dialog;

import android.content.DialogInterface;

import com.forgamers.qualitywallpaper.activity.MainActivity;

public class DismissListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public DismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
