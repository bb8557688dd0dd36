// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here:
// told when initialising is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
