/*
 * Load callback for an interstitial requested behind a progress dialog, and either outcome
 * dismisses the dialog. A loaded ad is cached in AdManager, shown at once on the given activity,
 * and given an AdShowCallback, which clears the cache once the ad appears. A failed load clears
 * the cache.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class DialogAdLoadCallback extends InterstitialAdLoadCallback {
    public final dmax.dialog.SpotsDialog dialog;
    public final Activity activity;

    public DialogAdLoadCallback(dmax.dialog.SpotsDialog dialog, Activity activity) {
        super();
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        dialog.dismiss();
        Log.i("Mediation", loadAdError.getMessage());
        AdManager.admobInterstitial = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        dialog.dismiss();
        AdManager.admobInterstitial = interstitialAd;
        Log.i("Mediation", "onAdLoaded");
        if (AdManager.admobInterstitial != null) {
            AdManager.admobInterstitial.show(activity);
            AdManager.admobInterstitial.setFullScreenContentCallback(new AdShowCallback(this));
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
}
