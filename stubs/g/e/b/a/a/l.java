package g.e.b.a.a;

/** Stand-in for AdMob's load error; field b is its message. */
public class l extends a {
    public l(String message) {
        super(message);
    }
}
