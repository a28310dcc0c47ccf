package com.google.ads.consent;

import android.content.DialogInterface;

/** Stand-in for the consent form's on-show listener: it tells the form's listener it opened. */
public class ConsentForm$3 implements DialogInterface.OnShowListener {
    public final ConsentForm form;

    public ConsentForm$3(ConsentForm form) {
        this.form = form;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        form.listener.b();
    }
}
