/*
 * Central static ad state and loaders for two ad networks. The network is chosen by comparing the
 * network string resource with "mopub" ignoring case, and any other value selects AdMob. Banners
 * are built into a layout container, while interstitials are loaded and cached in static fields
 * that the callback classes and the thumbnail touch listener read, clear and refill.
 * requestConsent builds and loads a consent form and shows it once loaded; when the form closes,
 * the chosen consent status decides which AdMob ads to load. Because the fields are static, the
 * latest ad outlives the activity that loaded it.
 */
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.forgamers.qualitywallpaper.R;
import com.forgamers.qualitywallpaper.activity.MainActivity;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.net.MalformedURLException;
import java.net.URL;

public class AdManager {

    /**
     * Log tag shared with the consent callbacks; it takes MainActivity's simple class name.
     */
    public static String logTag = MainActivity.class.getSimpleName();
    /**
     * Counts thumbnail taps; the touch listener shows an interstitial whenever the incremented
     * value is a multiple of 7.
     */
    public static int interstitialCounter = 0;
    public static int adRequestCount = 0;

    /**
     * Set by requestConsent before loading starts so the form listener can reach the form it
     * belongs to; each call replaces it.
     */
    public static ConsentForm consentForm;

    // Banner Ad
    public static AdView admobBanner;
    public static MoPubView mopubBanner;

    // Interstitial Ad
    public static InterstitialAd admobInterstitial;
    /**
     * Cached interstitials, where null means nothing is held. Load callbacks fill these fields and
     * show or dismiss callbacks clear them. A non-null AdMob value is treated as ready to show.
     */
    public static MoPubInterstitial mopubInterstitial;

    /**
     * The view must contain either R.id.adView, a MoPubView from the layout, or
     * R.id.bannerContainer for AdMob. In the AdMob case each call adds another AdView to that
     * container, and nothing removes an earlier one.
     */
    public static void loadBanner(final Activity activity, View view) {
        if (activity.getResources().getString(R.string.network).equalsIgnoreCase("mopub")) {
            mopubBanner = view.findViewById(R.id.adView);
            mopubBanner.setAdUnitId(activity.getResources().getString(R.string.bannerAdUnit_MoPub));
            mopubBanner.loadAd();
        } else {
            admobBanner = new AdView(activity);
            admobBanner.setAdSize(AdSize.BANNER);
            admobBanner.setAdUnitId(activity.getResources().getString(R.string.banner_id_admob));
            RelativeLayout bannerContainer = view.findViewById(R.id.bannerContainer);
            bannerContainer.addView(admobBanner);

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            admobBanner.loadAd(adRequest);
        }
    }

    /**
     * Builds the form with a listener, stores it in consentForm, then reports an error, reports it
     * loaded, or begins loading. Showing the form happens later, in onConsentFormLoaded.
     */
    public static void requestConsent(final Activity activity) {
        URL privacyUrl = null;
        try {
            // If the literal fails to parse, the stack trace is printed and the builder receives
            // null.
            privacyUrl = new URL("https://policy.example/privacy-policy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm.Builder formBuilder = new ConsentForm.Builder(activity, privacyUrl);
        formBuilder.listener = new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                Log.d(logTag, "Requesting Consent: onConsentFormLoaded");

                if (consentForm == null) Log.d(logTag, "Consent form is null");
                if (consentForm != null) {
                    Log.d(logTag, "Showing consent form");
                    // Display the loaded form full screen, reporting why it can't be shown otherwise
                    ConsentForm loadedForm = consentForm;
                    ConsentFormListener formListener;
                    String error;
                    // The checks run in order: the form must have finished loading, the user must
                    // not be tagged under the age of consent, and the dialog must be showing after
                    // show().
                    if (loadedForm.loadState != ConsentForm.LoadState.LOADED) {
                        formListener = loadedForm.listener;
                        error = "Consent form is not ready to be displayed.";
                    } else if (ConsentInformation.getInstance(loadedForm.context).isTaggedForUnderAgeOfConsent()) {
                        formListener = loadedForm.listener;
                        error = "Error: tagged for under age of consent";
                    } else {
                        // The dialog fills the screen over a transparent background.
                        loadedForm.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        loadedForm.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        loadedForm.dialog.setOnShowListener(new ConsentForm.ShowListener(loadedForm));
                        loadedForm.dialog.show();
                        // Returns early on success; only a dialog that is still not showing after
                        // show() falls through to the error.
                        if (loadedForm.dialog.isShowing()) {
                            return;
                        }
                        formListener = loadedForm.listener;
                        error = "Consent form could not be displayed.";
                    }
                    formListener.onConsentFormError(error);
                } else {
                    Log.d(logTag, "Not Showing consent form");
                }
            }

            @Override
            public void onConsentFormError(String s) {
                Log.d(logTag, "Requesting Consent: onConsentFormError. Error - " + s);
            }

            @Override
            public void onConsentFormOpened() {
                Log.d(logTag, "Requesting Consent: onConsentFormOpened");
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                Log.d(logTag, "Requesting Consent: onConsentFormClosed");
                // Choosing ad-free only logs and loads no ads.
                if (userPrefersAdFree) {
                    Log.d(logTag, "Requesting Consent: User prefers AdFree");
                } else {
                    Log.d(logTag, "Requesting Consent: Requesting consent again");
                    // UNKNOWN and NON_PERSONALIZED both load non-personalized banner and
                    // interstitial ads. PERSONALIZED loads only a banner with a default request.
                    switch (consentStatus) {
                        case UNKNOWN:
                            loadAdmobInterstitial(activity);
                            break;
                        case NON_PERSONALIZED:
                            loadAdmobInterstitial(activity);
                            break;
                        case PERSONALIZED:
                            loadAdmobBanner(activity);
                            break;
                    }
                }
            }
        };
        formBuilder.personalizedAdsOption = true;
        formBuilder.nonPersonalizedAdsOption = true;
        ConsentForm form = new ConsentForm(formBuilder);
        // Stored before the load-state check so that onConsentFormLoaded, which reads consentForm,
        // sees this form even when it is called synchronously just below.
        consentForm = form;
        ConsentForm.LoadState loadState = form.loadState;
        // A form that is already loading reports an error instead of starting a second load. A
        // loaded form goes straight to the show path. Otherwise the state is marked LOADING before
        // the bundled consentform.html asset is loaded into the form's WebView.
        if (loadState == ConsentForm.LoadState.LOADING) {
            form.listener.onConsentFormError("Cannot simultaneously load multiple consent forms.");
        } else if (loadState == ConsentForm.LoadState.LOADED) {
            form.listener.onConsentFormLoaded();
        } else {
            form.loadState = ConsentForm.LoadState.LOADING;
            form.webView.loadUrl("file:///android_asset/consentform.html");
        }
    }

    /**
     * Works like loadBanner's AdMob branch, but it finds the container in the activity's own view
     * hierarchy, so the activity layout must contain R.id.bannerContainer. Each call adds another
     * AdView.
     */
    public static void loadAdmobBanner(Activity activity) {
        admobBanner = new AdView(activity);
        admobBanner.setAdSize(AdSize.BANNER);
        admobBanner.setAdUnitId(activity.getResources().getString(R.string.banner_id_admob));
        RelativeLayout bannerContainer = activity.findViewById(R.id.bannerContainer);
        bannerContainer.addView(admobBanner);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        admobBanner.loadAd(adRequest);
    }

    /**
     * Adds a banner to R.id.bannerContainer and loads an interstitial. Both requests carry the npa
     * extra set to "1", which asks AdMob for non-personalized ads. The loaded interstitial is only
     * cached by AdMobInterstitialCallback, not shown.
     */
    public static void loadAdmobInterstitial(Activity activity) {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest adRequest = builder.build();

        admobBanner = new AdView(activity);
        admobBanner.setAdSize(AdSize.BANNER);
        admobBanner.setAdUnitId(activity.getResources().getString(R.string.banner_id_admob));
        RelativeLayout bannerContainer = activity.findViewById(R.id.bannerContainer);
        bannerContainer.addView(admobBanner);

        admobBanner.loadAd(adRequest);

        Bundle extrasInterstitial = new Bundle();
        extrasInterstitial.putString("npa", "1");
        AdRequest.Builder builderInterstitial = new AdRequest.Builder();
        builderInterstitial.addNetworkExtrasBundle(AdMobAdapter.class, extrasInterstitial);
        AdRequest adRequestInterstitial = builderInterstitial.build();
        InterstitialAd.load(activity, activity.getResources().getString(R.string.interstial_id_admob), adRequestInterstitial, new AdMobInterstitialCallback());
    }

    /**
     * Preloads an interstitial for the configured network without showing it. For MoPub the field
     * is set as soon as the object is created, so further calls do nothing while a load is in
     * flight or an ad waits. For AdMob the guard only covers an ad that has already loaded, so a
     * call made while a load is pending starts another request.
     */
    public static void loadMopubInterstitial(final Activity activity) {
        if (activity.getResources().getString(R.string.network).equalsIgnoreCase("mopub")) {
            if (mopubInterstitial == null) {
                mopubInterstitial = new MoPubInterstitial(activity, activity.getResources().getString(R.string.intersAdUnit_MoPub));
                mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial loadedInterstitial) {
                        mopubInterstitial = loadedInterstitial;
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                        // Clearing on failure lets the next call create a fresh MoPubInterstitial.
                        mopubInterstitial = null;
                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        // Clears and then reloads so the null guard above lets a new ad be
                        // created, keeping one interstitial ready after each dismissal.
                        mopubInterstitial = null;
                        loadMopubInterstitial(activity);
                    }
                });
                mopubInterstitial.load();
            }
        } else {
            if (admobInterstitial == null) {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                InterstitialAd.load(activity, activity.getResources().getString(R.string.interstial_id_admob),
                        adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.i("Mediation", loadAdError.getMessage());
                                admobInterstitial = null;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                admobInterstitial = interstitialAd;
                                Log.i("Mediation", "onAdLoaded");
                            }
                        });
            }
        }
    }

    /**
     * Loads and immediately shows an interstitial behind a non-cancelable progress dialog,
     * ignoring any ad already cached. The MoPub branch creates a new object and replaces the
     * field; the AdMob branch starts a fresh load. Both load failure and load success dismiss the
     * dialog.
     */
    public static void showInterstitial(final Activity activity) {
        final dmax.dialog.SpotsDialog dialog = new dmax.dialog.SpotsDialog(activity, R.style.Custom);
        dialog.setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        if (activity.getResources().getString(R.string.network).equalsIgnoreCase("mopub")) {
            mopubInterstitial = new MoPubInterstitial(activity, activity.getResources().getString(R.string.intersAdUnit_MoPub));
            mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial loadedInterstitial) {
                    mopubInterstitial = loadedInterstitial;
                    if (mopubInterstitial != null) {
                        dialog.dismiss();
                        mopubInterstitial.show();
                    }
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    dialog.dismiss();
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    // After the ad closes the field is cleared; nothing reloads here, unlike in
                    // loadMopubInterstitial.
                    mopubInterstitial = null;
                    dialog.dismiss();
                }
            });
            mopubInterstitial.load();
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            InterstitialAd.load(activity, activity.getResources().getString(R.string.interstial_id_admob),
                    adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            dialog.dismiss();
                            Log.i("Mediation", loadAdError.getMessage());
                            admobInterstitial = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            dialog.dismiss();
                            admobInterstitial = interstitialAd;
                            Log.i("Mediation", "onAdLoaded");
                            // The loaded ad is shown immediately and then given an
                            // AdDismissCallback, which clears the cache once the ad appears.
                            if (admobInterstitial != null) {
                                admobInterstitial.show(activity);
                                admobInterstitial.setFullScreenContentCallback(new AdDismissCallback(this));
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }
                    });
        }
    }

}
