/*
 * MoPub listener for an interstitial loaded behind a progress dialog. A successful load caches the
 * ad in AdManager.mopubInterstitial, dismisses the dialog and shows the ad at once; a failure only
 * dismisses the dialog. When the shown ad closes, the cache is cleared so a later check of the
 * field sees no ad.
 */
package ads;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public final class DialogMopubListener implements MoPubInterstitial.InterstitialAdListener {

    public final dmax.dialog.SpotsDialog dialog;

    public DialogMopubListener(dmax.dialog.SpotsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial loadedInterstitial) {
        AdManager.mopubInterstitial = loadedInterstitial;
        if (AdManager.mopubInterstitial != null) {
            dialog.dismiss();
            AdManager.mopubInterstitial.show();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        dialog.dismiss();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        AdManager.mopubInterstitial = null;
        dialog.dismiss();
    }
}
