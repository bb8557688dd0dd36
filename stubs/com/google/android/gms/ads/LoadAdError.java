// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here:
// why a load failed; the stand-in's loads never fail.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
