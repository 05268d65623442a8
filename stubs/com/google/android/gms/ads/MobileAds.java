// Stand-in for the ad service's MobileAds: starts with the app id from the manifest meta-data, as the service reads it.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private static String applicationId;

    /** Reads the app id from the manifest meta-data, keeps it and tells the listener it has started. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        String id;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            id = metaData != null ? metaData.getString("com.google.android.gms.ads.APPLICATION_ID", "") : "";
        } catch (PackageManager.NameNotFoundException e) {
            id = "";
        }
        applicationId = id;
        // The listener is called synchronously inside initialize() here; the SDK calls it later,
        // once initialization has finished.
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus(id));
        }
    }

    /** The app id the service last started with, or null before it was started. */
    public static String getApplicationId() {
        return applicationId;
    }
}
