package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.AdNetwork;

/**
 * Stand-in for AdMob's banner view. A load fills the view with a plain grey banner of its size
 * when the device is online, and leaves it empty otherwise.
 */
public class AdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;
    public AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        // Unit id unchecked; AdMob throws IllegalStateException without size or unit id.
        AdNetwork.loadBanner(this, adSize.height);
    }
}
