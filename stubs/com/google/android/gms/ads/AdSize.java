// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad is ever sized.
package com.google.android.gms.ads;

public class AdSize {

    public AdSize(int width, int height) {
    }
}
