// Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): loadAd() has an ad
// ready at once; show() uses it up and reports it closed, as there is no ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;
    /** What the last loadAd() asked an ad server for. */
    public AdRequest lastRequest;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        lastRequest = adRequest;
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        // This runs inside show(), not later as in the SDK.
        adListener.onAdClosed();
    }
}
