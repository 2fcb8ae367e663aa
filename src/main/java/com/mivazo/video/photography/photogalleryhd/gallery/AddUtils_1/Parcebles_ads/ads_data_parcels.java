/*
 * Groups one priority element's id, app id and priority with its entries, exit ads and network
 * flags. Only the entry list can be read back, through getAdver_pList; the other fields are stored
 * and never exposed.
 */
package com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads;

import java.util.List;

/**
 * One priority element of the configuration, with all its entries.
 */
public class ads_data_parcels {
    private String priority_id;
    private String app_id;
    private String adver_priority;
    private List<adver_p> adver_pList;
    private List<Exit_ads> exit_adsList;
    private app_info app_info;

    public ads_data_parcels(String priority_id, String app_id, String adver_priority, List<adver_p> adver_pList, List<Exit_ads> exit_adsList, app_info app_info) {
        this.priority_id = priority_id;
        this.app_id = app_id;
        this.adver_priority = adver_priority;
        this.adver_pList = adver_pList;
        this.exit_adsList = exit_adsList;
        this.app_info = app_info;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<adver_p> getAdver_pList() {
        return adver_pList;
    }
}
