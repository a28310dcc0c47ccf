package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import stubs.AdNetwork;

/**
 * Stand-in for MoPub's banner view, placed in a layout. A load fills it with a plain grey banner
 * when the device is online, and leaves it empty otherwise.
 */
public class MoPubView extends FrameLayout {
    public String adUnitId;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        // Unit id unused here; MoPub requests ads for it.
        AdNetwork.loadBanner(this, 50);
    }
}
