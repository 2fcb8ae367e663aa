// Stand-in for the Facebook Audience Network InterstitialAd: there is no ad server here, so loadAd reports a
// failure ("No fill") to the listener on the main looper, and show() shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * The context and placement id are ignored here, whereas the Audience Network SDK uses them to
     * request the ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialAdListener current = listener;
                if (current != null) {
                    current.onError(InterstitialAd.this, new AdError(1000, "No fill"));
                }
            }
        });
    }

    public boolean show() {
        return false;
    }
}
