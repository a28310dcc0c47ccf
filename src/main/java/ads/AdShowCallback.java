package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The load callback argument is not kept. Only the shown event clears AdManager.admobInterstitial;
 * dismissal and show failure only log.
 */
public class AdShowCallback extends FullScreenContentCallback {

    public AdShowCallback(DialogAdLoadCallback loadCallback) {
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
