/*
 * Pairs one folder path with the list of image paths found in it.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import java.util.ArrayList;

/**
 * One image folder: its path and the paths of its images.
 */
public class Model_images {
    String str_folder;
    ArrayList<String> al_imagepath = new ArrayList<>();

    public String getStr_folder() {
        return str_folder;
    }

    public ArrayList<String> getAl_imagepath() {
        // Hands out the stored list itself, not a copy.
        return al_imagepath;
    }
}
