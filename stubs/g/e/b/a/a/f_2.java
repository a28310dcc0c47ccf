package g.e.b.a.a;

/** Stand-in for AdMob's ad size, in dp; h is the standard banner. */
public final class f_2 {
    public static final f_2 h = new f_2(320, 50);

    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
