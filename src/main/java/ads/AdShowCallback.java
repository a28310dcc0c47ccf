package ads;

import android.util.Log;

import g.e.b.a.a.k;

/**
 * The load callback argument is not kept. Only the shown event clears AdManager.admobInterstitial;
 * dismissal and show failure only log.
 */
public class AdShowCallback extends k {

    public AdShowCallback(DialogAdLoadCallback loadCallback) {
    }

    @Override
    public void a() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void a(g.e.b.a.a.a adError) {
        // Called when the ad failed to show full screen content.
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void b() {
        // Called when the ad is shown.
        AdManager.admobInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }
}
