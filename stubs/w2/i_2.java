// Stand-in for the ad SDK's banner view: a load reports success when an ad unit id is set and an error when it is empty.
package w2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {

    private h_2 adSize;
    private String adUnitId = "";
    private d_2 adListener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(h_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(d_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad for the request; the listener hears the outcome later on the main thread, as from a service. */
    public void b(g_2 request) {
        final boolean loaded = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.r();
            } else {
                adListener.k(new m_2(m_2.ERROR_CODE_INVALID_REQUEST, "The ad unit id is empty"));
            }
        });
    }
}
