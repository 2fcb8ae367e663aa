/*
 * Holds eight string fields of a view: its id, content, app id, the four is_ flags and
 * shown_app_id. There are no getters, and Intertial_44 passes null wherever a View_t would go, so
 * on the interstitial path it carries nothing.
 */
package com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads;

/**
 * The house-banner view detail of a network item.
 */
public class View_t {
    private String view_id;
    private String view;
    private String app_id;
    private String is_banner;
    private String is_intertial;
    private String is_native_banner;
    private String is_native_intertial;
    private String shown_app_id;

    public View_t(String view_id, String view, String app_id, String is_banner, String is_intertial, String is_native_banner, String is_native_intertial, String shown_app_id) {
        this.view_id = view_id;
        this.view = view;
        this.app_id = app_id;
        this.is_banner = is_banner;
        this.is_intertial = is_intertial;
        this.is_native_banner = is_native_banner;
        this.is_native_intertial = is_native_intertial;
        this.shown_app_id = shown_app_id;
    }
}
