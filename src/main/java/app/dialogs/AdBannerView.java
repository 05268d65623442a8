/*
 * Keeps a banner ad view inside a frame that stays hidden until an ad arrives. The constructor
 * builds the banner and registers its load callbacks. loadAd hides both views, sets the ad unit id
 * from a stored setting and starts a request. On success both views are shown, the listener is
 * told, and the current account's translate controller, if any, is told to hide its translate
 * dialog for the peer. On failure the frame is hidden. The success callback calls the listener
 * directly, so setListener must be called before a load can complete.
 */
package app.dialogs;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.LayoutHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.autojoin.ProxySettings;

public class AdBannerView extends FrameLayout {

    private AdView adView;
    private AdLoadListener listener;

    public AdBannerView(Context context, long peerId) {
        super(context);

        initAdView(peerId);
    }

    public interface AdLoadListener {
        void onAdLoaded();
    }

    public void loadAd() {
        // Both views are hidden first, so nothing from an earlier ad shows while the new request
        // is pending.
        setVisibility(GONE);
        adView.setVisibility(GONE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdUnitId(ProxySettings.getString2(ProxySettings.PrefKey.orgPhotoCatch));
        adView.loadAd(adRequest);
    }

    public void initAdView(long peerId) {
        adView = new AdView(getContext());
        adView.setAdSize(AdSize.BANNER);
        addView(adView, LayoutHelper.f(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                setVisibility(VISIBLE);
                adView.setVisibility(VISIBLE);
                listener.onAdLoaded();
                if (MessagesController.getInstance(UserConfig.selectedAccount).getTranslateController() != null)
                    MessagesController.getInstance(UserConfig.selectedAccount).getTranslateController().setHideTranslateDialog(peerId, true);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Only the frame is hidden; the banner keeps its own visibility but cannot show
                // inside a hidden parent.
                setVisibility(GONE);
            }
        });
    }

    public void setAdPosition(LookupKind position) {
        loadAd();
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }
}
