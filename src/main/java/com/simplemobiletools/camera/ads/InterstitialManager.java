/*
 * Keeps one interstitial ad per process, created and set loading on the first getInstance call.
 */
package com.simplemobiletools.camera.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the one interstitial ad of the process. It starts loading when the instance is made.
 */
public class InterstitialManager {

    private static InterstitialManager instance;
    private final InterstitialAd interstitialAd;

    private InterstitialManager(Context context, AdListener adListener) {

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static InterstitialManager getInstance(Context context, AdListener adListener) {

        // Only the first call's context and listener are used, and later callers get the same
        // instance with their listener ignored. The application context keeps the static field
        // from holding an activity.
        if (instance == null) {
            instance = new InterstitialManager(context.getApplicationContext(), adListener);
        }
        return instance;
    }
}
