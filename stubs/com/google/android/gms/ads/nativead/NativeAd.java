// Stand-in for the ad service's native ad: its headline, body and icon, any of which an ad may lack (null).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * Unlike the SDK's abstract NativeAd, this one is built directly from its assets and has no
 * destroy().
 */
public class NativeAd {

    private final String headline;
    private final String body;
    private final Image icon;

    public NativeAd(String headline, String body, Image icon) {
        this.headline = headline;
        this.body = body;
        this.icon = icon;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public Image getIcon() {
        return icon;
    }

    /** An image asset of a native ad. */
    public static class Image {

        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
