/*
 * Drives the ad and consent flow through the running app: taps and page changes set it off, and
 * each test reads the resulting banners, interstitials and consent form from the views and from
 * AdManager's static fields. Tests under the mcc999 qualifier get MoPub ads where the rest get
 * AdMob ones.
 */
package com.forgamers.qualitywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import app.wallpaper.dialog.ImageSliderFragment;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import ads.AdManager;
import ads.ConsentUpdateCallback;
import ads.MopubInterstitialListener;

import dmax.dialog.SpotsDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends WallpaperFixture {

    /** MainActivity's banners, which the consent flow loads. */
    private AdView mainBanner(int index) {
        // Each consent load adds a banner, so the index counts loads: the first sits at 0 and the
        // next at 1, and an unfilled index gives null.
        return (AdView) ((ViewGroup) activity.findViewById(R.id.bannerContainer)).getChildAt(index);
    }

    private static boolean nonPersonalized(AdView banner) {
        // AdMob marks a non-personalized request with npa = "1" in the AdMobAdapter extras; a
        // personalized one here has no extras, checked as an empty map.
        Bundle extras = banner.request.networkExtras.get(AdMobAdapter.class);
        return extras != null && "1".equals(extras.getString("npa"));
    }

    @Test
    public void slideshowLoadsAnAdmobBannerIntoItsBannerContainer() {
        ImageSliderFragment slideshow = tap(0);
        ViewGroup container = slideshow.getView().findViewById(R.id.bannerContainer);
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(activity.getString(R.string.banner_id_admob), banner.adUnitId);
        assertTrue(banner.getMinimumHeight() > 0);
    }

    @Test
    public void unknownConsentInTheEeaLoadsNonPersonalizedAdsAndShowsTheForm() {
        // Cleared so that the last check proves this flow, not the start-up preload, loaded an
        // interstitial.
        AdManager.admobInterstitial = null;
        tap(0);
        // The tap's consent check gives an unknown status, so the form loads and shows while
        // non-personalized ads load meanwhile.
        assertEquals(ConsentForm.LoadState.LOADED, AdManager.consentForm.loadState);
        assertTrue(AdManager.consentForm.dialog.isShowing());
        assertTrue(nonPersonalized(mainBanner(0)));
        assertNotNull(AdManager.admobInterstitial);
    }

    @Test
    public void theFormsChoiceLoadsAdsByIt() {
        tap(0);
        ConsentFormListener form = AdManager.consentForm.listener;
        // An ad-free choice adds no banner, so index 1 stays empty; the personalized choice then
        // fills it.
        form.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, true);
        assertNull(mainBanner(1));
        form.onConsentFormClosed(ConsentStatus.PERSONALIZED, false);
        assertTrue(mainBanner(1).request.networkExtras.isEmpty());
        AdManager.admobInterstitial = null;
        form.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false);
        // The third choice's banner and interstitial appear only after the main looper runs.
        idle();
        assertTrue(nonPersonalized(mainBanner(2)));
        assertNotNull(AdManager.admobInterstitial);
    }

    @Test
    public void knownConsentStatusesLoadAdsByThemWithoutTheForm() {
        AdManager.admobInterstitial = null;
        // Calling the callback directly skips the SDK request; each status adds one banner.
        ConsentUpdateCallback callback = new ConsentUpdateCallback(activity);
        callback.onConsentInfoUpdated(ConsentStatus.PERSONALIZED);
        idle();
        assertTrue(mainBanner(0).request.networkExtras.isEmpty());
        // A personalized status loads no interstitial here; the non-personalized one below does,
        // and neither builds a form.
        assertNull(AdManager.admobInterstitial);
        callback.onConsentInfoUpdated(ConsentStatus.NON_PERSONALIZED);
        idle();
        assertTrue(nonPersonalized(mainBanner(1)));
        assertNotNull(AdManager.admobInterstitial);
        assertNull(AdManager.consentForm);
    }

    @Test
    public void aFailedConsentUpdateLoadsNonPersonalizedAdsWithoutTheForm() {
        // With no active network the update fails, and the app falls back to non-personalized ads
        // without a form.
        goOffline();
        tap(0);
        assertTrue(nonPersonalized(mainBanner(0)));
        assertNull(AdManager.consentForm);
    }

    @Test
    public void theConsentFormShowsOnlyOnceLoaded() {
        AdManager.requestConsent(activity);
        ConsentForm form = AdManager.consentForm;
        assertEquals(ConsentForm.LoadState.LOADING, form.loadState);
        // Even after the loaded callback, the dialog shows only once the main looper runs, so
        // showing is deferred.
        form.listener.onConsentFormLoaded();
        assertFalse(form.dialog.isShowing());
        idle();
        assertTrue(form.dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "mcc999")
    public void mopubServesTheSlideshowsBannerAndTheGallerysInterstitial() {
        // Start-up preloaded this MoPub interstitial; a counter of 6 makes the coming tap the
        // seventh, which shows it.
        MoPubInterstitial preloaded = AdManager.mopubInterstitial;
        assertTrue(preloaded.isReady());
        AdManager.interstitialCounter = 6;
        ImageSliderFragment slideshow = tap(0);
        MoPubView banner = slideshow.getView().findViewById(R.id.adView);
        assertEquals(activity.getString(R.string.bannerAdUnit_MoPub), banner.adUnitId);
        assertTrue(banner.getMinimumHeight() > 0);
        assertTrue(preloaded.dialog.isShowing());
        assertTrue(preloaded.listener instanceof MopubInterstitialListener);
        preloaded.dialog.dismiss();
        // Once the looper runs, the dismissal clears the cached MoPub interstitial.
        idle();
        assertNull(AdManager.mopubInterstitial);
    }

    @Test
    @Config(qualifiers = "mcc999")
    public void mopubOnTheFourteenthPageChangeShowsTheAdOrGivesUpWaiting() {
        ImageSliderFragment slideshow = tap(0);
        // A count of 13 makes this change the fourteenth, which opens a SpotsDialog while an
        // interstitial loads.
        AdManager.adRequestCount = 13;
        slideshow.viewPager.setCurrentItem(1, false);
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof SpotsDialog);
        idle();
        assertFalse(waiting.isShowing());
        assertTrue(AdManager.mopubInterstitial.dialog.isShowing());

        // Offline the load fails: the wait still closes, and no dialog follows it, since the
        // latest dialog is still the wait.
        goOffline();
        AdManager.adRequestCount = 13;
        slideshow.viewPager.setCurrentItem(2, false);
        waiting = ShadowDialog.getLatestDialog();
        idle();
        assertFalse(waiting.isShowing());
        assertSame(waiting, ShadowDialog.getLatestDialog());
    }
}
