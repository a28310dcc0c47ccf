package g.e.b.a.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for AdMob's ad request, built from its builder e_2.a. */
public final class e_2 {
    public final Map<Class<?>, Bundle> networkExtras;

    public e_2(a builder) {
        networkExtras = builder.networkExtras;
    }

    /** The request builder; a(Class, Bundle) adds an adapter's extras, such as "npa". */
    public static final class a {
        public final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public a a(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }
    }
}
