/*
 * Routes the result of a consent-information update to an ad load for the held activity.
 * NON_PERSONALIZED leads to loadAdmobInterstitial, which requests non-personalized banner and
 * interstitial ads. PERSONALIZED leads to loadAdmobBanner, a banner with a default request.
 * UNKNOWN and a failed update both depend on whether the request location is in the EEA or
 * unknown.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public final class ConsentUpdateCallback implements ConsentInfoUpdateListener {
    public final Activity activity;

    public ConsentUpdateCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        switch (consentStatus) {
            case UNKNOWN:
                Log.d(AdManager.logTag, "Requesting Consent");
                // For UNKNOWN in the EEA or at an unknown location, non-personalized ads load at
                // once and the consent form is requested. Otherwise a plain banner loads.
                if (ConsentInformation.getInstance(activity.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                    AdManager.loadAdmobInterstitial(activity);
                    AdManager.requestConsent(activity);
                } else {
                    AdManager.loadAdmobBanner(activity);
                }
                break;
            case NON_PERSONALIZED:
                Log.d(AdManager.logTag, "Showing Non-Personalized ads");
                AdManager.loadAdmobInterstitial(activity);
                break;
            case PERSONALIZED:
                Log.d(AdManager.logTag, "Showing Personalized ads");
                AdManager.loadAdmobBanner(activity);
                break;
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // A failed update follows the UNKNOWN rule but never opens the consent form. In the EEA or
        // at an unknown location non-personalized ads load; elsewhere a default banner loads.
        if (ConsentInformation.getInstance(activity.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
            AdManager.loadAdmobInterstitial(activity);
        } else {
            AdManager.loadAdmobBanner(activity);
        }
    }
}
