/*
 * Immutable holder for one entry; only Type and the type_p list can be read back. The list is kept
 * as passed, so its order is the one the parser gave it, which in Intertial_44 is ascending
 * B_priority compared as text.
 */
package com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads;

import java.util.List;

/**
 * One entry of the ad configuration: its Type ("B" banner, "I" interstitial) and the networks to
 * try, in B_priority order.
 */
public class adver_p {
    private String Ad_p_id;
    private String adver_priority;
    private String priority;
    private String Type;
    private String Type_priority;
    private List<type_p> type_pList;

    public adver_p(String Ad_p_id, String adver_priority, String priority, String Type, String Type_priority, List<type_p> type_pList) {
        this.Ad_p_id = Ad_p_id;
        this.adver_priority = adver_priority;
        this.priority = priority;
        this.Type = Type;
        this.Type_priority = Type_priority;
        this.type_pList = type_pList;
    }

    public String getType() {
        return Type;
    }

    public List<type_p> getType_pList() {
        return type_pList;
    }
}
