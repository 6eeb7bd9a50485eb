/*
 * Lets DrawView show or hide the host activity's banner ad.
 */
package com.quavavo.oilclicker;

public interface MyAdListener {

    public void showBannerAd();

    public void hideBannerAd();
}
