package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import stubs.AdNetwork;

/**
 * Stand-in for AdMob's interstitial. A load reports later on the main looper: the ad when the
 * device is online, a load error when it is not. Showing opens a plain full-screen dialog.
 */
public class InterstitialAd {
    public final String adUnitId;
    public FullScreenContentCallback callback;
    public Dialog dialog;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        AdNetwork.later(() -> {
            if (AdNetwork.online(context)) {
                loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError("No network connection"));
            }
        });
    }

    /** Shows the ad; the callback, set after this call, hears "shown" later on the main looper. */
    public void show(Activity activity) {
        // A missing callback throws NullPointerException here, unlike AdMob; each call opens a new
        // dialog, where AdMob fails a second show.
        dialog = AdNetwork.showFullScreen(activity, d -> callback.onAdDismissedFullScreenContent());
        AdNetwork.later(() -> callback.onAdShowedFullScreenContent());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
