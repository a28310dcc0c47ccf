/*
 * Full-screen callback for an AdMob interstitial shown from an activity. Every outcome clears the
 * shared AdManager.admobInterstitial so a shown ad is not reused, and dismissal also starts
 * preloading the next interstitial for that activity.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ActivityAdCallback extends FullScreenContentCallback {
    public final Activity activity;

    public ActivityAdCallback(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before the reload call, because loadMopubInterstitial only requests a new AdMob
        // ad while this field is null.
        AdManager.admobInterstitial = null;
        AdManager.loadMopubInterstitial(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.admobInterstitial = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.admobInterstitial = null;
    }
}
