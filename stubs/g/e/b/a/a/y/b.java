package g.e.b.a.a.y;

import g.e.b.a.a.l;

/** Stand-in for AdMob's interstitial load callback: a(l) failed, a(Object) loaded. */
public abstract class b {
    public abstract void a(l loadAdError);

    public abstract void a(Object interstitialAd);
}
