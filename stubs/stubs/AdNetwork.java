package stubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in plumbing shared by the ad SDK stand-ins (AdMob, MoPub, consent), which are not rebuilt
 * here: a load succeeds when the device has a network connection, results arrive later on the
 * main looper, and a full-screen ad is a plain full-screen dialog.
 */
public final class AdNetwork {

    public static boolean online(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void later(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    /** Loads a banner: later, a plain grey banner of the given height fills the view when online. */
    public static void loadBanner(View banner, int heightDp) {
        later(() -> {
            if (online(banner.getContext())) {
                banner.setMinimumHeight((int) (heightDp * banner.getResources().getDisplayMetrics().density));
                banner.setBackgroundColor(Color.LTGRAY);
            }
        });
    }

    /** Opens a plain full-screen dialog standing for the ad; its dismissal goes to the listener. */
    public static Dialog showFullScreen(Activity activity, DialogInterface.OnDismissListener listener) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOnDismissListener(listener);
        dialog.show();
        return dialog;
    }
}
