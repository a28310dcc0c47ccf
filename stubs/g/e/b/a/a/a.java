package g.e.b.a.a;

/** Stand-in for AdMob's ad error: its message. */
public class a {
    public final String b;

    public a(String message) {
        b = message;
    }
}
