// Stand-in for the ad listener of Google Mobile Ads (play-services-ads), which no registry here
// serves. The stand-in ads never call it.
package com.google.android.gms.ads;

public abstract class AdListener {
}
