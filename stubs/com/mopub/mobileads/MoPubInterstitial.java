package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;

import stubs.AdNetwork;

/**
 * Stand-in for MoPub's interstitial. A load reports later on the main looper, loaded when the
 * device is online and failed when it is not; showing a loaded ad opens a plain full-screen dialog.
 */
public class MoPubInterstitial {
    public final Activity activity;
    public final String adUnitId;
    public InterstitialAdListener listener;
    public boolean ready;
    public Dialog dialog;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdNetwork.later(() -> {
            ready = AdNetwork.online(activity);
            if (ready) {
                // No null check on the listener, so one must be set before load; MoPub skips
                // events when none is set.
                listener.onInterstitialLoaded(this);
            } else {
                listener.onInterstitialFailed(this, MoPubErrorCode.NO_CONNECTION);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows a loaded ad; the listener set at that time hears "shown" later on the main looper. */
    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        dialog = AdNetwork.showFullScreen(activity, d -> listener.onInterstitialDismissed(this));
        AdNetwork.later(() -> listener.onInterstitialShown(this));
        return true;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        /**
         * Never called by this stub, unlike MoPub, which reports ad clicks.
         */
        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
