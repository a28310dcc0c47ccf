/*
 * Holds a listener, a dialog and a page. Loading any URL into the page queues, through
 * AdNetwork.later, the LOADED state and onConsentFormLoaded. Unlike the SDK's form, it has no load
 * or show methods and no builder setters.
 */
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import java.net.URL;

import stubs.AdNetwork;

/**
 * Stand-in for the consent SDK's form. Its page cannot run here: loading it marks the form LOADED
 * and reports listener.onConsentFormLoaded() on the main looper, and the user's choice arrives
 * as a call of listener.onConsentFormClosed(status, adFree).
 */
public class ConsentForm {
    public final Context context;
    public final ConsentFormListener listener;
    public final Dialog dialog;
    public final Page webView;
    public LoadState loadState = LoadState.NOT_READY;

    public ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        webView = new Page(this);
        dialog = new Dialog(context);
        dialog.setContentView(webView);
    }

    public enum LoadState {
        NOT_READY,
        LOADING,
        LOADED
    }

    public static class Builder {
        public final Context context;
        public final URL privacyUrl;
        public ConsentFormListener listener;
        public boolean personalizedAdsOption;
        public boolean nonPersonalizedAdsOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }
    }

    /** The form's page. */
    public static class Page extends WebView {
        public final ConsentForm form;

        public Page(ConsentForm form) {
            super(form.context);
            this.form = form;
        }

        @Override
        public void loadUrl(String url) {
            super.loadUrl(url);
            AdNetwork.later(() -> {
                form.loadState = LoadState.LOADED;
                form.listener.onConsentFormLoaded();
            });
        }
    }

    /** The form dialog's on-show listener: it tells the form's listener that the form opened. */
    public static class ShowListener implements DialogInterface.OnShowListener {
        public final ConsentForm form;

        public ShowListener(ConsentForm form) {
            this.form = form;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            form.listener.onConsentFormOpened();
        }
    }
}
