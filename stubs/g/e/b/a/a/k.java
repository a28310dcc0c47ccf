package g.e.b.a.a;

/** Stand-in for AdMob's full-screen content callback: a() dismissed, b() shown, a(a) failed to show. */
public abstract class k {
    public void a() {
    }

    public void b() {
    }

    public void a(a adError) {
    }
}
