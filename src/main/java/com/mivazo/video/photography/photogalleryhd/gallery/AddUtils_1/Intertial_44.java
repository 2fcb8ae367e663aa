/*
 * Runs a chain of full-screen ad attempts before opening a screen, and opens that screen whatever
 * the outcome. AdShowQue stores the caller, target and start position in static fields, then
 * reparses the stored configuration into All_Banner_Data.list_intertial_ads and picks an entry.
 * load_next_inter then walks that entry's items from request_count. A Facebook attempt continues
 * the walk from its callbacks: an error re-enters load_next_inter, and a load opens the target.
 * The fields hold one queue at a time, so a new AdShowQue call replaces the target and position of
 * any earlier one.
 */
package com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads.adv_data;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads.adver_p;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Parcebles_ads.type_p;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The interstitial queue, the twin of Banner_11 for full-screen ads: walks the networks of the
 * chosen "I" entry in B_priority order and always ends by opening the target screen. A loaded
 * Facebook interstitial is kept in FbInterstitialAd and shown by the target's onCreate, which
 * checks advertise_constants.adname. Progress lives in static fields, as in Banner_11.
 */
public class Intertial_44 {
    public static InterstitialAd FbInterstitialAd;
    public static PrefManager_data prefManager_data;
    /**
     * Index of the next item to try in the chosen entry's type_p list. For example, starting at 0,
     * if item 0 fails, the error callback resumes at 1.
     */
    public static int request_count;
    /**
     * context starts the target screen and activity builds the ad; open_screen passes the same
     * activity for both.
     */
    static Context context;
    static AppCompatActivity activity;
    static Class<?> target;

    /**
     * r is the starting position inside the entry's type_p list and inter_number the entry. The
     * String is not used by any screen.
     */
    public static void AdShowQue(int r, Context con, AppCompatActivity act, Class<?> target_class, String s, int inter_number) {
        // These fields must be set before get_data and load_next_inter run, because the Facebook
        // callbacks read them later, after this method has returned.
        request_count = r;
        context = con;
        activity = act;
        target = target_class;
        prefManager_data = new PrefManager_data(con);
        // Reparsed on every call, so a configuration stored since the last call takes effect; a
        // failed parse keeps the earlier list.
        get_data(prefManager_data.getJsonData());
        List<adver_p> inter_ads = All_Banner_Data.list_intertial_ads;
        // Past the last entry, this wraps to Clicks.defult_inter, as Banner_11 does for banners.
        if (inter_ads != null && inter_number >= inter_ads.size()) {
            inter_number = Clicks.defult_inter;
        }
        All_Banner_Data.ads_count_Inter = inter_number;
        // A null list means no configuration has parsed, so no ad is tried. For example, with 2
        // entries an inter_number of 5 becomes defult_inter, and if that is also 2 or more the
        // target opens at once.
        if (inter_ads == null || inter_number >= inter_ads.size()) {
            open_target();
        } else {
            load_next_inter();
        }
    }

    /**
     * Tries the item at request_count; names other than Fb_Inter, and disabled networks, are
     * skipped. With no item left, the target opens.
     */
    static void load_next_inter() {
        List<type_p> types = All_Banner_Data.list_intertial_ads.get(All_Banner_Data.ads_count_Inter).getType_pList();
        // Items that do not match are passed over synchronously; only a Facebook attempt leaves
        // the method early, and its callbacks re-enter here.
        while (request_count < types.size()) {
            adv_data advob = types.get(request_count).getAdvertise_ob();
            // Advanced before the attempt, so onError resumes with the following item and a
            // failing item is never retried.
            request_count = request_count + 1;
            // The constant-first equalsIgnoreCase returns false for a flag never written (null),
            // so an unset flag counts as disabled.
            if (advob.getAdv_name().equalsIgnoreCase(advertise_constants.Fb_Inter)
                    && "true".equalsIgnoreCase(prefManager_data.getApp_Fb_Inter_ads())) {
                Inter_fb(advob.getAd_key());
                return;
            }
        }
        // Reached when every remaining item was skipped or failed, so the user still gets the
        // screen, without an ad.
        open_target();
    }

    static void Inter_fb(String facebook_inter_key) {
        FbInterstitialAd = new InterstitialAd(activity, facebook_inter_key);
        FbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // request_count already points past the failed item, so this tries the next one of
                // the same entry.
                load_next_inter();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Must be set before the target starts, because the target's onCreate decides from
                // adname whether to call show().
                advertise_constants.adname = advertise_constants.Fb_Inter;
                open_target();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Returns at once, so AdShowQue returns before any screen opens; what follows is decided
        // by the listener above.
        FbInterstitialAd.loadAd();
    }

    static void open_target() {
        // Started with no extras, so the target reads what it needs from Const.
        context.startActivity(new Intent(context, target));
    }

    /**
     * Reads the "I" entries of the same configuration that Banner_11 reads. Malformed text, a
     * missing key or a status other than "1" leaves list_intertial_ads as it was.
     */
    static void get_data(String MainData) {
        try {
            JSONObject json = new JSONObject(MainData);
            // getString throws when status is absent, ending the parse before the list is touched.
            if (json.getString("status").equals("1")) {
                JSONArray priority = json.getJSONArray("priority");
                for (int i = 0; i < priority.length(); i++) {
                    JSONArray adver_p_ = priority.getJSONObject(i).getJSONArray("adver_p");
                    List<adver_p> inter = new ArrayList<>();
                    for (int j = 0; j < adver_p_.length(); j++) {
                        JSONObject adver_p_obj = adver_p_.getJSONObject(j);
                        // Only "I" entries are kept, so positions in list_intertial_ads count
                        // interstitial entries alone.
                        if (!adver_p_obj.getString("Type").equals("I")) {
                            continue;
                        }
                        List<type_p> type_p_ = new ArrayList<>();
                        JSONArray types_p_ = adver_p_obj.getJSONArray("type_p");
                        for (int k = 0; k < types_p_.length(); k++) {
                            JSONObject t = types_p_.getJSONObject(k);
                            JSONObject advertise = t.getJSONObject("advertise");
                            adv_data adv_data_obj = new adv_data(advertise.getString("adv_id"), advertise.getString("adv_name"),
                                    advertise.getString("adv_type"), advertise.getString("ad_key"));
                            // apps uses optString, so a missing apps gives an empty string; every
                            // other key is required, and one absence aborts the whole parse.
                            // view_t is always null here.
                            type_p_.add(new type_p(t.getString("B_id"), t.getString("Type_priority"), t.getString("adver_id"),
                                    t.getString("view_id"), t.optString("apps"), t.getString("B_priority"), adv_data_obj, null));
                        }
                        // B_priority is a String, so the order is by text: "10" sorts before "9".
                        Collections.sort(type_p_, new Comparator<type_p>() {
                            @Override
                            public int compare(type_p f1, type_p f2) {
                                return f1.getB_priority().compareTo(f2.getB_priority());
                            }
                        });
                        inter.add(new adver_p(adver_p_obj.getString("Ad_p_id"), adver_p_obj.getString("adver_priority"),
                                adver_p_obj.getString("priority"), "I", adver_p_obj.getString("Type_priority"), type_p_));
                    }
                    // Assigned inside the outer loop, so with several priority elements only the
                    // last element's "I" entries remain, and an element with none leaves an empty
                    // list.
                    All_Banner_Data.list_intertial_ads = inter;
                }
            }
        } catch (Exception e) {
        }
    }
}
