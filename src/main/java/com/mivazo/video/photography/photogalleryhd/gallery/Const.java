/*
 * Static fields shared by the screens. Each holds the last value written, so a screen sees
 * whatever the previous screen set before opening it.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import java.util.ArrayList;

/**
 * Values handed from one screen to the next, since the screens are started without extras.
 */
public class Const {
    /** Image shown by Edit_2 when calling is 1001. */
    public static String PIC;
    /** Name of the folder that photos and Videos show in their action bar. */
    public static String folder_name;
    public static String video_url;
    public static String selected_effect;
    public static String img_path_crop;
    /** Who opened Edit_2: 1001 DetailActivity, 1002 Edit_Crop. */
    public static int calling;
    public static int pos;
    public static int pos_vi;
    /** Index of the opened folder in MainActivity.al_images or Get_Video.al_video. */
    public static int PATH;
    /**
     * Created once at class load and never reassigned here, so every reader sees the same list
     * object.
     */
    public static ArrayList<ImageModel_g> data = new ArrayList<>();
    public static ArrayList<ImageModel_g> data_vi = new ArrayList<>();
}
