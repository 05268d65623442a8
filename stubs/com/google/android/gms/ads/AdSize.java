// Stand-in for the ad SDK's ad size.
package com.google.android.gms.ads;

public class AdSize {

    /** The standard banner, 320x50 dp. */
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
