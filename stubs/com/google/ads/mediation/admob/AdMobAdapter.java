// Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): names the network
// that an ad request's extras are for.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
