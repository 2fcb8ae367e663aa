// Stand-in for the Facebook Audience Network AdView: there is no ad server here, so loadAd reports a failure
// ("No fill") to the listener on the main looper, and the view stays empty.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private AdListener listener;

    /**
     * The placement id and size are ignored here, unlike the Audience Network SDK, which requests
     * an ad for them.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener current = listener;
                if (current != null) {
                    current.onError(AdView.this, new AdError(1000, "No fill"));
                }
            }
        });
    }
}
