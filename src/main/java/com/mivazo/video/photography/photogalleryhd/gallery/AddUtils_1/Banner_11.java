/*
 * Loads one banner into a container by walking a server-defined priority list of ad providers. The
 * constructor checks connectivity, parses the cached priority JSON from PrefManager_data into
 * All_Banner_Data.list_Banner_ads, then starts the walk. The static group index
 * All_Banner_Data.ads_count_BANNER picks a group, and the static request_count points at the next
 * provider inside it. Each provider is tried in turn, and the Facebook and AdMob failure callbacks
 * call load_next_data to move on. Parsing has to come first, because the walk reads the flags and
 * the list that get_data stores.
 */
package com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.banner_ads.Banners.BannerAdsClass;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads.Exit_ads;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads.View_t;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads.ads_data_parcels;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads.adv_data;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads.adver_p;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads.app_info;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads.type_p;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Banner_11 {
    /**
     * Static, so every instance shares it; each constructor that finds a network replaces it with
     * the freshly parsed list.
     */
    public static List<adver_p> banner_ads = new ArrayList<>();
    Activity activity;
    ConnectionDetector cd;
    /**
     * Assigned only when a network is present; load_next_add_banner and load_next_data dereference
     * it, so it must be set before they run.
     */
    public static PrefManager_data prefManager_data;
    /**
     * Index of the next provider to try within the current group; each branch of load_next_data
     * advances it before showing anything.
     */
    public static int request_count;
    public static int banner_count;
    RelativeLayout app_opti_banner_container;
    private static final String TAG = "Banner_11";

    /**
     * r is the starting provider index and bannernumber the group index, for example
     * Clicks.Video_name_page_banner = 1 picks the second banner group. With no active network
     * nothing is parsed and no view is added.
     */
    public Banner_11(int r, Activity a, RelativeLayout banner_container, int bannernumber) {
        activity = a;
        request_count = r;
        banner_count = bannernumber;
        All_Banner_Data.ads_count_BANNER = bannernumber;
        app_opti_banner_container = banner_container;
        cd = new ConnectionDetector(a);
        if (cd.isConnectingToInternet()) {
            prefManager_data = new PrefManager_data(a);
            String priorityData = prefManager_data.getJsonData();
            // Runs before the list is read because get_data replaces
            // All_Banner_Data.list_Banner_ads.
            get_data(priorityData, prefManager_data);
            banner_ads = All_Banner_Data.list_Banner_ads;
            // Still null when no parse has ever filled the list, for example when status is not
            // "1" or a key is missing.
            if (banner_ads != null) {
                load_next_add_banner();
            }
        }
    }

    /**
     * Starts or restarts the walk. When the group index is past the list, it resets the group to
     * Clicks.defult_banner and request_count to 0, then calls itself again. Example: with 2 groups
     * and index 2, it wraps to group 0 and tries its first provider. The size check before this
     * keeps an empty list from recursing.
     */
    public void load_next_add_banner() {
        // When the stored AdMob flag is null, nothing loads.
        if (prefManager_data.getApp_Admb_Banner_ads() != null) {
            // Continues when any one of the four banner flags differs from "false", compared
            // case-insensitively.
            if (!prefManager_data.getApp_Startup_Banner_ads().equalsIgnoreCase("false")
                    || !prefManager_data.getApp_Admb_Banner_ads().equalsIgnoreCase("false")
                    || !prefManager_data.getApp_Cust_Banner_ads().equalsIgnoreCase("false")
                    || !prefManager_data.getApp_fb_banner_ads().equalsIgnoreCase("false")) {
                if (banner_ads.size() != 0) {
                    if ( All_Banner_Data.ads_count_BANNER < banner_ads.size()) {
                        load_next_data();
                    } else {
                        All_Banner_Data.ads_count_BANNER = Clicks.defult_banner;
                        request_count = 0;
                        load_next_add_banner();
                    }
                }

            }

        }
    }

    /**
     * Tries the provider at request_count in the current group. A disabled or unknown provider is
     * skipped by recursing at once. A shown provider leaves request_count pointing past itself, so
     * a failure callback that calls back here picks the next entry. Example: for a group [Fb,
     * Admb], Fb is shown and the count becomes 1; Fb's onError tries Admb and the count becomes 2;
     * if Admb also fails, 2 equals the size and nothing more happens, because there is no wrap
     * inside a group.
     */
    public void load_next_data() {
        // An out-of-range group index goes to the else branch, which falls back to the default
        // group.
        if (All_Banner_Data.ads_count_BANNER < banner_ads.size())
        {
            // Once every provider in the group has been tried, the method returns without adding a
            // view.
            if (request_count < banner_ads.get( All_Banner_Data.ads_count_BANNER).getType_pList().size()) {

                adv_data advob = banner_ads.get( All_Banner_Data.ads_count_BANNER).getType_pList().get(request_count).getAdvertise_ob();

                String view_id = banner_ads.get( All_Banner_Data.ads_count_BANNER).getType_pList().get(request_count).getView_id();

                // Provider names are matched case-insensitively against advertise_constants.
                if (advob.getAdv_name().equalsIgnoreCase(advertise_constants.Cust_Banner)) {
                    request_count = request_count + 1;

                    if (prefManager_data.getApp_Cust_Banner_ads().equalsIgnoreCase("true")) {
                        // The web-banner branch and the custom-flag branch both show the same
                        // BannerAdsClass banner keyed by the entry's view_id; nothing here moves
                        // on to another provider after showDialog.
                        if (prefManager_data.getApp_web_banner().equalsIgnoreCase("true")) {
                            BannerAdsClass ma = new BannerAdsClass();
                            // The cast requires the Activity passed to the constructor to be an
                            // AppCompatActivity, or it throws ClassCastException.
                            ma.showDialog((AppCompatActivity) activity,
                                    app_opti_banner_container, view_id);
                        } else if (prefManager_data.getApp_Cust_Banner_ads().equalsIgnoreCase("true")) {
                            BannerAdsClass ma = new BannerAdsClass();
                            ma.showDialog((AppCompatActivity) activity,
                                    app_opti_banner_container, view_id);
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }

                }
                else if (advob.getAdv_name().equalsIgnoreCase(advertise_constants.Fb_Banner)) {
                    request_count = request_count + 1;
                    if (prefManager_data.getApp_fb_banner_ads().equalsIgnoreCase("true")) {
                        // A failure reaches onError in Banner_fbb, which continues with the next
                        // provider.
                        Banner_fbb(activity, app_opti_banner_container, advob.getAd_key());
                    } else {
                        load_next_data();
                    }

                }
                else if (advob.getAdv_name().equalsIgnoreCase(advertise_constants.Admb_Banner)) {
                    request_count = request_count + 1;

                    if (prefManager_data.getApp_Admb_Banner_ads().equalsIgnoreCase("true")) {
                        // A failure reaches onAdFailedToLoad in BannerCommon_admob, which
                        // continues with the next provider.
                        BannerCommon_admob(activity, app_opti_banner_container, advob.getAd_key());
                    } else {
                        load_next_data();
                    }

                }
                else if (advob.getAdv_name().equalsIgnoreCase(advertise_constants.Startup_Banner)) {

                    request_count = request_count + 1;
                    if (prefManager_data.getApp_Startup_Banner_ads().equalsIgnoreCase("true")) {
                        // The StartApp banner is added directly with no listener, so the walk ends
                        // at this provider.
                        Banner startAppBanner = new Banner(activity);
                        app_opti_banner_container.addView(startAppBanner);
                    } else {
                        load_next_data();
                    }

                }
                else {
                    // An unrecognised provider name is skipped.
                    request_count = request_count + 1;
                    load_next_data();
                }

            }
        }
        else
        {
            // Wraps to the default group and its first provider.
            All_Banner_Data.ads_count_BANNER = Clicks.defult_banner;
            request_count = 0;
            load_next_add_banner();
        }
    }

    /**
     * Parses the JSON. If status is "1", each entry of the priority array stores its app_id and
     * every app_info flag in prefManager, builds the adver_p groups, and rebuilds the static
     * banner list. Because each entry overwrites the same settings and the same list, the last
     * priority entry wins. A missing key or bad JSON throws into the empty catch, which keeps
     * whatever was already written; a status other than "1" changes nothing.
     */
    public void get_data(String MainData, PrefManager_data prefManager) {
        try {
            JSONObject json = new JSONObject(MainData);
            String app_id = "";
            // status is compared as the string "1".
            if (json.getString("status").equals("1")) {
                JSONArray priority = json.getJSONArray("priority");
                for (int i = 0; i < priority.length(); i++) {
                    JSONObject priority_obj = priority.getJSONObject(i);
                    String priority_id = priority_obj.getString("priority_id");
                    app_id = priority_obj.getString("app_id");
                    prefManager.setApp_id(app_id);
                    String adver_priority = priority_obj.getString("adver_priority");
                    List<adver_p> adver = new ArrayList<>();
                    JSONArray adver_p_ = priority_obj.getJSONArray("adver_p");
                    JSONObject app_info_obj = priority_obj.getJSONObject("app_info");
                    String app_Fb_Banner_ads = app_info_obj.getString("app_Fb_Banner_ads");
                    String app_Fb_Inter_ads = app_info_obj.getString("app_Fb_Inter_ads");
                    String app_Fb_Full_Native_ads = app_info_obj.getString("app_Fb_Full_Native_ads");
                    String app_Fb_Half_Native_ads = app_info_obj.getString("app_Fb_Half_Native_ads");
                    String app_Fb_Native_Banner_ads = app_info_obj.getString("app_Fb_Native_Banner_ads");
                    String app_Admb_Banner_ads = app_info_obj.getString("app_Admb_Banner_ads");
                    String app_Admb_Inter_ads = app_info_obj.getString("app_Admb_Inter_ads");
                    String app_Admb_Native_ads = app_info_obj.getString("app_Admb_Native_ads");
                    String app_Startup_Banner_ads = app_info_obj.getString("app_Startup_Banner_ads");
                    String app_Startup_Native_ads = app_info_obj.getString("app_Startup_Native_ads");
                    String app_Startup_Inter_ads = app_info_obj.getString("app_Startup_Inter_ads");
                    String app_Cust_Banner_ads = app_info_obj.getString("app_Cust_Banner_ads");
                    String app_Cust_Inter_ads = app_info_obj.getString("app_Cust_Inter_ads");
                    String app_Cust_Native_ads = app_info_obj.getString("app_Cust_Native_ads");
                    String app_Cust_Native_Banner_ads = app_info_obj.getString("app_Cust_Native_Banner_ads");

                    String app_web_inter = app_info_obj.getString("app_web_inter");
                    String app_web_native = app_info_obj.getString("app_web_native");
                    String app_web_banner = app_info_obj.getString("app_web_banner");
                    // Flags are saved before the groups are parsed, so a later missing key leaves
                    // the new flags alongside the old banner list.
                    prefManager.setApp_web_banner(app_web_banner);
                    prefManager.setApp_web_inter(app_web_inter);
                    prefManager.setApp_web_native(app_web_native);

                    prefManager.setApp_fb_banner_ads(app_Fb_Banner_ads);
                    prefManager.setApp_Fb_Inter_ads(app_Fb_Inter_ads);
                    prefManager.setApp_Fb_Full_Native_ads(app_Fb_Full_Native_ads);
                    prefManager.setApp_Fb_Half_Native_ads(app_Fb_Half_Native_ads);
                    prefManager.setApp_Fb_Native_Banner_ads(app_Fb_Native_Banner_ads);
                    prefManager.setApp_Admb_Banner_ads(app_Admb_Banner_ads);
                    prefManager.setApp_Admb_Inter_ads(app_Admb_Inter_ads);
                    prefManager.setApp_Admb_Native_ads(app_Admb_Native_ads);
                    prefManager.setApp_Startup_Banner_ads(app_Startup_Banner_ads);
                    prefManager.setApp_Startup_Native_ads(app_Startup_Native_ads);
                    prefManager.setApp_Startup_Inter_ads(app_Startup_Inter_ads);
                    prefManager.setApp_Cust_Banner_ads(app_Cust_Banner_ads);
                    prefManager.setApp_Cust_Inter_ads(app_Cust_Inter_ads);
                    prefManager.setApp_Cust_Native_ads(app_Cust_Native_ads);
                    prefManager.setApp_Cust_Native_Banner_ads(app_Cust_Native_Banner_ads);

                    app_info app_info_ = new app_info(app_Fb_Banner_ads, app_Fb_Inter_ads, app_Fb_Full_Native_ads, app_Fb_Half_Native_ads, app_Fb_Native_Banner_ads, app_Admb_Banner_ads, app_Admb_Inter_ads, app_Admb_Native_ads, app_Startup_Banner_ads, app_Startup_Native_ads, app_Startup_Inter_ads, app_Cust_Banner_ads, app_Cust_Inter_ads, app_Cust_Native_ads, app_Cust_Native_Banner_ads);
                    for (int j = 0; j < adver_p_.length(); j++) {
                        JSONObject adver_p_obj = adver_p_.getJSONObject(j);
                        String Ad_p_id = adver_p_obj.getString("Ad_p_id");
                        String adver_priority_p = adver_p_obj.getString("adver_priority");
                        String priority_p = adver_p_obj.getString("priority");
                        String Type = adver_p_obj.getString("Type");
                        String Type_priority = adver_p_obj.getString("Type_priority");
                        List<type_p> type_p_ = new ArrayList<>();
                        // Only groups of type "B" get their type_p entries parsed; other groups
                        // keep an empty list.
                        if (Type.equals("B")) {
                            JSONArray types_p_ = adver_p_obj.getJSONArray("type_p");
                            for (int k = 0; k < types_p_.length(); k++) {
                                JSONObject types_p_json = types_p_.getJSONObject(k);
                                String B_id = types_p_json.getString("B_id");
                                String Type_priority_p = types_p_json.getString("Type_priority");
                                String adver_id = types_p_json.getString("adver_id");
                                String view_id = types_p_json.getString("view_id");
                                View_t view_t_obj = null;
                                String apps = "";
                                // A view_id of "0" or the literal "null" gets an all-"0" View_t
                                // and apps "0", and view_detail is not read.
                                if (view_id.equals("0")||view_id.equals("null")) {
                                    view_t_obj = new View_t("0", "0", "0", "0", "0", "0", "0", "0");
                                    apps = "0";
                                } else {
                                    apps = types_p_json.getString("apps");
                                    JSONObject view_detail = types_p_json.getJSONObject("view_detail");
                                    String view_id_v = view_detail.getString("view_id");
                                    String shown_app_id = view_detail.getString("shown_app_id");
                                    String view = view_detail.getString("view");
                                    String app_id_v = view_detail.getString("app_id");
                                    String is_banner = view_detail.getString("is_banner");
                                    String is_intertial = view_detail.getString("is_intertial");
                                    String is_native_banner = view_detail.getString("is_native_banner");
                                    String is_native_intertial = view_detail.getString("is_native_intertial");
                                    view_t_obj = new View_t(view_id_v, view, app_id_v, is_banner, is_intertial, is_native_banner, is_native_intertial, shown_app_id);
                                }
                                String B_priority = types_p_json.getString("B_priority");
                                JSONObject advertise = types_p_json.getJSONObject("advertise");
                                String adv_name = advertise.getString("adv_name");
                                String adv_type = advertise.getString("adv_type");
                                String ad_key = advertise.getString("ad_key");
                                String adv_id = advertise.getString("adv_id");
                                adv_data adv_data_obj = new adv_data(adv_id, adv_name, adv_type, ad_key);
                                type_p_.add(new type_p(B_id, Type_priority_p, adver_id, view_id, apps, B_priority, adv_data_obj, view_t_obj));
                            }
                        }

                        // B_priority is compared as a string, so the order is lexicographic: "10"
                        // sorts before "2".
                        Collections.sort(type_p_, new Comparator<type_p>() {
                            @Override
                            public int compare(type_p f1, type_p f2) {
                                return f1.getB_priority().compareTo(f2.getB_priority());
                            }
                        });
                        adver.add(new adver_p(Ad_p_id, adver_priority_p, priority_p, Type, Type_priority, type_p_));
                    }
                    // Read from the top-level object, not the priority entry; a missing exit_ads
                    // key aborts the parse through the catch.
                    JSONArray exit_ads = json.getJSONArray("exit_ads");
                    List<Exit_ads> adl = new ArrayList<>();

                    for (int o = 0; o < exit_ads.length(); o++) {
                        JSONObject jsonobj_ = exit_ads.getJSONObject(o);
                        String exit_id = jsonobj_.getString("exit_id");
                        String view_id = jsonobj_.getString("view_id");
                        adl.add(new Exit_ads(exit_id, view_id));
                    }
                    ads_data_parcels ads_data = new ads_data_parcels(priority_id, app_id, adver_priority, adver, adl, app_info_);
                    // A new list for each priority entry, holding the "B" groups in server order;
                    // only the providers inside each group are sorted.
                    All_Banner_Data.list_Banner_ads = new ArrayList<adver_p>();
                    for (int k = 0; k < ads_data.getAdver_pList().size(); k++) {
                        if (ads_data.getAdver_pList().get(k).getType().equals("B")) {
                            All_Banner_Data.list_Banner_ads.add(ads_data.getAdver_pList().get(k));
                        }
                    }

                }

            }

        } catch (Exception e) {


        }
    }

    /**
     * Initialises the Facebook SDK and activates app event logging with the banner key, then adds
     * a 50dp banner view to the container before it loads. Unlike the AdMob path, the container is
     * not cleared, and the view is placed whether or not an ad arrives.
     */
    public void Banner_fbb(Activity mainActivity, RelativeLayout banner_container, String facebook_banner_key) {
        FacebookSdk.sdkInitialize(mainActivity.getApplicationContext());
        AppEventsLogger.activateApp(mainActivity, facebook_banner_key);
        AdView adView = new AdView(mainActivity, facebook_banner_key, AdSize.BANNER_HEIGHT_50);
        banner_container.addView(adView);


        // The listener is attached before loadAd, so a load error reaches onError.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Moves to the next provider, using the request_count already advanced by
                // load_next_data.
                load_next_data();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }
        });

        // Request an ad
        adView.loadAd();

    }




    /**
     * Builds a standard-size AdMob banner for the given unit id and requests an ad. The view is
     * placed only on success: onAdLoaded clears the container and adds it, so only this banner
     * remains. A failure continues the walk through load_next_data.
     */
    public void BannerCommon_admob(Activity activity, RelativeLayout container, String admob_banner_Key) {
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(activity);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(admob_banner_Key);
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Removes anything an earlier provider put in the container.
                container.removeAllViews();
                container.addView(mAdView);
            }

            @Override
            public void onAdFailedToLoad(int adError) {
                load_next_data();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }
}
