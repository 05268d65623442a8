// Stand-in for the ad SDK's load error: a code and a message.
package com.google.android.gms.ads;

public class LoadAdError {

    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
