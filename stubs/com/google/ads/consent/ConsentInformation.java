package com.google.ads.consent;

import android.content.Context;

import stubs.AdNetwork;

/**
 * Stand-in for the consent SDK's information. No choice is stored and the location is unknown
 * here, so a status request answers UNKNOWN when online, and the request counts as in the EEA.
 */
public final class ConsentInformation {
    public final Context context;

    ConsentInformation(Context context) {
        this.context = context;
    }

    public static ConsentInformation getInstance(Context context) {
        // New instance per call; the consent SDK keeps one shared instance.
        return new ConsentInformation(context.getApplicationContext());
    }

    /** Whether the request location is in the EEA or unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    /** Whether the user is tagged under the age of consent. */
    public boolean isTaggedForUnderAgeOfConsent() {
        return false;
    }

    /** Requests the consent status for the publisher ids; the answer arrives on the main looper. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        AdNetwork.later(() -> {
            if (AdNetwork.online(context)) {
                // Publisher ids unused; the consent SDK sends them in its request.
                listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
            } else {
                listener.onFailedToUpdateConsentInfo("Could not update consent status: no network connection");
            }
        });
    }
}
