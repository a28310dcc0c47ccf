package com.google.ads.consent;

/** Stand-in for the consent SDK's status listener: a(ConsentStatus) updated, a(String) failed. */
public interface ConsentInfoUpdateListener {
    void a(ConsentStatus consentStatus);

    void a(String errorDescription);
}
