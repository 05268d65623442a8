// Stand-in for the ad SDK's ad listener: onAdLoaded() when an ad has loaded, onAdFailedToLoad(error) when a load failed.
package com.google.android.gms.ads;

/**
 * The SDK's AdListener also has onAdClicked, onAdOpened, onAdClosed and onAdImpression, which are
 * absent here.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
