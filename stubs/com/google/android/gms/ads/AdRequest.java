// Stand-in for the ad request of Google Mobile Ads (play-services-ads), which no registry here
// serves. It carries nothing: the stand-in views load no ad.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
