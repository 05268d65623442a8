// Stand-in for the ad service's native ad view: holds the ad and the views that show its assets.
package ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    private View headlineView;
    private View bodyView;
    private View iconView;
    private NativeAdData nativeAd;

    public NativeAdContainer(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setNativeAd(NativeAdData nativeAd) {
        this.nativeAd = nativeAd;
    }
}
