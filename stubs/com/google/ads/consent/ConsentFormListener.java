/*
 * Four callbacks through which the form reports.
 */
package com.google.ads.consent;

/** Stand-in for the consent form's listener. */
public abstract class ConsentFormListener {
    public abstract void onConsentFormLoaded();

    public abstract void onConsentFormError(String reason);

    public abstract void onConsentFormOpened();

    public abstract void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);
}
