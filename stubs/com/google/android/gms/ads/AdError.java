package com.google.android.gms.ads;

/** Stand-in for AdMob's ad error: its message. */
public class AdError {
    /**
     * Message only; AdMob's error also carries a code and domain.
     */
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
