/*
 * Immutable holder for one network item of an entry. Intertial_44 builds one per type_p JSON
 * object, reads the advertiser through getAdvertise_ob and sorts by getB_priority. view_id and
 * B_priority stay strings, so their ordering is by text.
 */
package com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads;

/**
 * One network of an entry: which advertiser (advertise_ob), the house-banner view and its
 * priority.
 */
public class type_p {
    private String B_id;
    private String Type_priority;
    private String adver_id;
    private String view_id;
    private String apps;
    private String B_priority;
    private adv_data advertise_ob;
    /**
     * Null on every item that Intertial_44 builds.
     */
    private View_t view_t;

    public type_p(String B_id, String Type_priority, String adver_id, String view_id, String apps, String B_priority, adv_data advertise_ob, View_t view_t) {
        this.B_id = B_id;
        this.Type_priority = Type_priority;
        this.adver_id = adver_id;
        this.view_id = view_id;
        this.apps = apps;
        this.B_priority = B_priority;
        this.advertise_ob = advertise_ob;
        this.view_t = view_t;
    }

    public adv_data getAdvertise_ob() {
        return advertise_ob;
    }

    public String getView_id() {
        return view_id;
    }

    public String getB_priority() {
        return B_priority;
    }
}
