/*
 * Stores an exit ad's id and view id; there are no getters, so nothing reads them back.
 */
package com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads;

/**
 * One exit ad of the configuration.
 */
public class Exit_ads {
    private String exit_id;
    private String view_id;

    public Exit_ads(String exit_id, String view_id) {
        this.exit_id = exit_id;
        this.view_id = view_id;
    }
}
