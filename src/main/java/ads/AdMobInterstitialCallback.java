/*
 * Load callback that caches a loaded AdMob interstitial in AdManager.admobInterstitial for later
 * display and clears the field on load failure. Both outcomes are logged under the Mediation tag.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdMobInterstitialCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("Mediation", loadAdError.getMessage());
        AdManager.admobInterstitial = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.admobInterstitial = interstitialAd;
        Log.i("Mediation", "onAdLoaded");
    }
}
