// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here:
// what initialising reports; nothing reads it.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
