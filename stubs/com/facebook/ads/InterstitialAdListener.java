// Stand-in for the Facebook Audience Network InterstitialAdListener: the ad callbacks plus display and dismissal.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
