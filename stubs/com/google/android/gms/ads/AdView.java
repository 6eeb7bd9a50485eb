// Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): a banner view that
// shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    /** What the last loadAd() asked an ad server for. */
    public AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * This stub also ignores the ad unit ID.
     */
    public void loadAd(AdRequest adRequest) {
        lastRequest = adRequest;
    }
}
