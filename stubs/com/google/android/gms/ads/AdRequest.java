package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for AdMob's ad request, made by its Builder. */
public final class AdRequest {
    public final Map<Class<?>, Bundle> networkExtras;

    AdRequest(Builder builder) {
        networkExtras = builder.networkExtras;
    }

    /** The request builder; addNetworkExtrasBundle adds an adapter's extras, such as "npa". */
    public static final class Builder {
        public final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        /**
         * Any class is accepted; AdMob's builder takes only mediation adapter classes.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
