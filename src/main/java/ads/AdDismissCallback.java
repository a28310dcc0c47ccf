package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The load callback argument is ignored. Showing the ad clears AdManager.admobInterstitial so a
 * later preload is not skipped.
 */
public class AdDismissCallback extends FullScreenContentCallback {

    public AdDismissCallback(InterstitialAdLoadCallback loadCallback) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when the ad failed to show full screen content.
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when the ad is shown.
        AdManager.admobInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }

}
