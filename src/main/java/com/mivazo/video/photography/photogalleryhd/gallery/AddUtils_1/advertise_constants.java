/*
 * Holds the network names matched against adv_name, plus adname, the one mutable field. adname
 * carries the signal from Intertial_44 to the next screen's onCreate.
 */
package com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1;

/**
 * Network names as the ad configuration gives them in adv_name (compared ignoring case), and
 * adname, which Intertial_44 sets to Fb_Inter when a Facebook interstitial has loaded for the
 * screen it opens.
 */
public class advertise_constants {
    /**
     * Starts empty; screens set it to another value right after showing, so each loaded ad is
     * shown once.
     */
    public static String adname = "";

    public static final String Cust_Banner = "custom";
    public static final String Fb_Banner = "facebook";
    public static final String Admb_Banner = "admob";
    public static final String Startup_Banner = "startapp";
    /**
     * Equal to Fb_Banner, so both match the same adv_name; only the entry's Type separates banner
     * from interstitial.
     */
    public static final String Fb_Inter = "facebook";
}
