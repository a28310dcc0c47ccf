package ads;

import android.util.Log;

import g.e.b.a.a.l;

/**
 * On success the ad is cached in AdManager.admobInterstitial; on failure the field is cleared.
 */
public final class AdMobInterstitialCallback extends g.e.b.a.a.y.b {
    @Override
    public void a(l loadAdError) {
        Log.i("Mediation", loadAdError.b);
        AdManager.admobInterstitial = null;
    }

    @Override
    public void a(Object interstitialAd) {
        AdManager.admobInterstitial = (g.e.b.a.a.y.a) interstitialAd;
        Log.i("Mediation", "onAdLoaded");
    }
}
