/*
 * Mutable static flags and string values shared by the ad code, starting at the defaults below.
 */
package com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1;

public class  Datas  {
    public  static  boolean is_from_adv = true;
    public  static  boolean is_from_back = false;
    public  static  boolean is_from_dialog_back = false;
    public  static  String native_fb_full_key = "2323";
    public  static  String view_id = "0";
}
