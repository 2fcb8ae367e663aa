/*
 * Public static int indexes, one per screen and ad kind, that choose a priority group. Banner_11
 * falls back to defult_banner when its group index reaches the banner list size. Example:
 * Video_screen_page_banner = 2 selects the third group, and with only two groups it wraps to group
 * 0.
 */
package com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1;

public class Clicks {
    public static int Dialog_native = 0;
    public static int default_native = 0  ;
    public static int defult_inter =0;
    public static int defult_banner =0;
    public static int PHOTOS_NAME_inter = 0;
    public static int splash_banner = 0;
    public static int photo_edit_inter =0;
    public static int photo_crop_inter = 0;
    public static int photo_crop_done_inter = 0 ;
    public static int Splash_native = 2 ;
    public static int Splash_inter =1;
    public static int VIDEOS_NAME_inter = 2 ;
    public static int video_play_btn_inter =1;
    public static int VIDEO_FOL_inter = 1 ;
    public static int PHotos_FOL_inter = 2 ;
    public static int Photos_name_page_banner =0 ;
    public static int Photos_edit_page_banner = 0 ;
    public static int  Video_name_page_banner = 1 ;
    public static int  Video_screen_page_banner = 2 ;
    public static int Video_play_btn_page_banner = 0 ;

}
