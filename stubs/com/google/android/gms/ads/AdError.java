// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here:
// why an ad failed; the stand-in's ads never fail.
package com.google.android.gms.ads;

public class AdError {
}
