/*
 * Pairs one folder path with the list of video paths found in it.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import java.util.ArrayList;

/**
 * One video folder: its path and the paths of its videos.
 */
public class Model_video {
    String str_folder;
    ArrayList<String> al_videopath = new ArrayList<>();

    public String getStr_folder() {
        return str_folder;
    }

    public ArrayList<String> getAl_videopath() {
        // Returns the stored list itself, so edits by callers change this model.
        return al_videopath;
    }
}
