package ads;

import android.app.Activity;
import android.util.Log;

import g.e.b.a.a.l;

/**
 * Used for an interstitial shown on demand. The waiting dialog is dismissed on either outcome, and
 * a loaded ad is cached and shown at once in the given activity.
 */
public final class DialogAdLoadCallback extends g.e.b.a.a.y.b {
    public final dmax.dialog.SpotsDialog dialog;
    public final Activity activity;

    public DialogAdLoadCallback(dmax.dialog.SpotsDialog dialog, Activity activity) {
        super();
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void a(l loadAdError) {
        dialog.dismiss();
        Log.i("Mediation", loadAdError.b);
        AdManager.admobInterstitial = null;
    }

    @Override
    public void a(Object interstitialAd) {
        dialog.dismiss();
        AdManager.admobInterstitial = (g.e.b.a.a.y.a) interstitialAd;
        Log.i("Mediation", "onAdLoaded");
        if (AdManager.admobInterstitial != null) {
            AdManager.admobInterstitial.a(activity);
            AdManager.admobInterstitial.a(new AdShowCallback(this));
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
}
