/*
 * Static ad priority groups and exit ads, plus index cursors that start at -1, shared by all ad
 * loaders; Banner_11 fills the banner list and moves the banner cursor.
 */
package com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1;

import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads.Exit_ads;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads.adver_p;

import java.util.List;

public class All_Banner_Data {
    public static List<adver_p> list_Banner_ads;
    public static List<adver_p> list_intertial_ads;
    public static List<adver_p> list_native_ads;

    public static List<Exit_ads> exit_add_list;

    /**
     * Index of the current banner group; Banner_11 sets it from its bannernumber and resets it to
     * Clicks.defult_banner when it runs past the list.
     */
    public static int ads_count_BANNER = -1;
    public static int ads_count_native_banner = -1;
    public static int ads_count_native = -1;
    public static int ads_count_Inter = -1;

}
