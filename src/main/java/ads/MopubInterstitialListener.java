/*
 * MoPub listener that only tracks the shared cache. A load stores the ad in
 * AdManager.mopubInterstitial and dismissal clears it. Failures, shows and clicks are ignored, and
 * nothing requests a new ad.
 */
package ads;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public final class MopubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {
    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        AdManager.mopubInterstitial = null;
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial loadedInterstitial) {
        AdManager.mopubInterstitial = loadedInterstitial;
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }
}
