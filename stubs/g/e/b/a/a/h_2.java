package g.e.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.AdNetwork;

/**
 * Stand-in for AdMob's banner view. A load fills the view with a plain grey banner of its size
 * when the device is online, and leaves it empty otherwise.
 */
public class h_2 extends FrameLayout {
    public f_2 adSize;
    public String adUnitId;
    public e_2 request;

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(e_2 adRequest) {
        request = adRequest;
        AdNetwork.loadBanner(this, adSize.height);
    }
}
