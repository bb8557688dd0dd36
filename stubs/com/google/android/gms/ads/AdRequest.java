// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here:
// a request carries nothing, since every load succeeds.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
