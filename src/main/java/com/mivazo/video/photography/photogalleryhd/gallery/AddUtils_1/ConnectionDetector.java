/*
 * Wraps a Context to ask ConnectivityManager for an active network; Banner_11 skips all ad loading
 * when this returns false.
 */
package com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectionDetector
{
    private Context _context;

    public ConnectionDetector(Context context)
    {
        this._context = context;
    }

    /**
     * Checks whether there is an active network
     **/
    public boolean isConnectingToInternet()
    {
        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // True for any active network, even one with no working internet access.
        return connectivity.getActiveNetworkInfo() != null;
    }
}
