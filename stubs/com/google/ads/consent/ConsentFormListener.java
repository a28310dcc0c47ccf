package com.google.ads.consent;

/**
 * Stand-in for the consent form's listener: a() loaded, a(String) error, b() opened,
 * a(ConsentStatus, Boolean) closed with the user's choice.
 */
public abstract class ConsentFormListener {
    public abstract void a();

    public abstract void a(String reason);

    public abstract void b();

    public abstract void a(ConsentStatus consentStatus, Boolean userPrefersAdFree);
}
