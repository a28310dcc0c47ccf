package ads;

import android.app.Activity;

import g.e.b.a.a.k;

/**
 * Every outcome clears the cached AdMob interstitial.
 */
public final class ActivityAdCallback extends k {
    public final Activity activity;

    public ActivityAdCallback(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        // Cleared first so loadMopubInterstitial passes its null check and preloads a replacement.
        AdManager.admobInterstitial = null;
        AdManager.loadMopubInterstitial(activity);
    }

    @Override
    public void b() {
        AdManager.admobInterstitial = null;
    }

    @Override
    public void a(g.e.b.a.a.a adError) {
        AdManager.admobInterstitial = null;
    }
}
