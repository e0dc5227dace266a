// Stand-in for the full-screen ad of Google Mobile Ads (play-services-ads), which no registry here
// serves. It loads and shows no ad, so its listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }
}
