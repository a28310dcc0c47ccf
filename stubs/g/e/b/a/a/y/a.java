package g.e.b.a.a.y;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import g.e.b.a.a.e_2;
import g.e.b.a.a.k;
import g.e.b.a.a.l;
import stubs.AdNetwork;

/**
 * Stand-in for AdMob's interstitial. A load reports later on the main looper: the ad when the
 * device is online, a load error when it is not. Showing opens a plain full-screen dialog.
 */
public class a {
    public final String adUnitId;
    public k callback;
    public Dialog dialog;

    a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, e_2 request, b loadCallback) {
        AdNetwork.later(() -> {
            if (AdNetwork.online(context)) {
                loadCallback.a(new a(adUnitId));
            } else {
                loadCallback.a(new l("No network connection"));
            }
        });
    }

    /** Shows the ad; the callback, set after this call, hears "shown" later on the main looper. */
    public void a(Activity activity) {
        dialog = AdNetwork.showFullScreen(activity, d -> callback.a());
        AdNetwork.later(() -> callback.b());
    }

    public void a(k callback) {
        this.callback = callback;
    }
}
