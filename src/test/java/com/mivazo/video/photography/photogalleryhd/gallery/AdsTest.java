/*
 * Drives the ad code through whole screens. Each test stores an ad configuration with TestMedia,
 * launches the gallery, and then either reads which banner views the callbacks left in the
 * screen's rl_ad container or taps a folder to go through the interstitial. Static ad state
 * outlives any one activity, so setUp clears the interstitial, and the tests assert on the parsed
 * banner list, the interstitial and adname directly.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.All_Banner_Data;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Banner_11;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Clicks;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Intertial_44;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.advertise_constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        TestMedia.reset();
        // The interstitial is static, so one left by an earlier test would break the assertNull
        // checks here.
        Intertial_44.FbInterstitialAd = null;
        // One image gives the launcher one folder row for tapFolder to tap.
        TestMedia.image("Camera", "a.jpg", 40, 30, Color.RED);
    }

    static String sample() {
        // With the delimiter \A, the start of input, the whole resource comes back as a single
        // token.
        return new Scanner(AdsTest.class.getResourceAsStream("/ads_sample.json"), "UTF-8").useDelimiter("\\A").next();
    }

    /** The banner views after the ad callbacks ran: "facebook" or the house banner's view id. */
    static String banners(ViewGroup container) {
        // Runs the ad callbacks posted to the main looper first, so the container holds what they
        // added.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            shown.append(v instanceof com.facebook.ads.AdView ? "facebook" : v.getTag()).append(' ');
        }
        // Children are joined with spaces, so an empty container gives the empty string that the
        // unconfigured test expects.
        return shown.toString().trim();
    }

    static String banners(Activity screen) {
        return banners((ViewGroup) screen.findViewById(R.id.rl_ad));
    }

    static void tapFolder(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.rv_folder);
        // Relies on the row at position 0 being laid out, which launch() does.
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.folder_im).performClick();
    }

    @Test
    public void failedFacebookBannerFallsThroughToHouseBanner() {
        TestMedia.storeAds(sample());
        // The AdView stays in the container, and the chain still goes on to the house banner after
        // it.
        assertEquals("facebook 7", banners(BrowsePhotosTest.launch()));

        // Turning only the Facebook flag off drops its AdView and leaves the house banner in
        // place.
        TestMedia.storeAds(sample().replace("\"app_Fb_Banner_ads\": \"true\"", "\"app_Fb_Banner_ads\": \"false\""));
        assertEquals("7", banners(BrowsePhotosTest.launch()));
    }

    @Test
    public void bannerItemsAreTriedInBPriorityOrder() {
        // Listed first, the Facebook item now comes after the house banner, which ends the chain.
        TestMedia.storeAds(sample().replace("\"B_priority\": \"1\"", "\"B_priority\": \"3\""));
        assertEquals("7", banners(BrowsePhotosTest.launch()));
    }

    @Test
    public void screenEntryPastTheListWrapsToDefaultBanner() {
        TestMedia.storeAds(sample());
        MainActivity main = BrowsePhotosTest.launch();
        banners(main);
        RelativeLayout container = new RelativeLayout(main);
        // A banner chain built by hand for another screen entry, into a fresh container, shows the
        // same two views.
        new Banner_11(0, main, container, Clicks.Video_name_page_banner);
        assertEquals("facebook 7", banners(container));
    }

    @Test
    public void malformedConfigurationKeepsThePreviousBanners() {
        TestMedia.storeAds(sample());
        MainActivity main = BrowsePhotosTest.launch();
        banners(main);
        List<?> parsed = All_Banner_Data.list_Banner_ads;

        // An unparsable configuration is stored before the next screen reads it.
        TestMedia.storeAds("{");
        tapFolder(main);
        photos screen = TestMedia.next(photos.class);
        assertEquals("facebook 7", banners(screen));
        // It is the same list object, so the failed parse neither replaced nor cleared it.
        assertSame(parsed, All_Banner_Data.list_Banner_ads);
    }

    @Test
    public void folderTapGoesThroughInterstitialAndStillOpens() {
        TestMedia.storeAds(sample());
        MainActivity main = BrowsePhotosTest.launch();
        tapFolder(main);
        assertNotNull(Intertial_44.FbInterstitialAd);
        // No activity has started yet, because the tap waits on the interstitial.
        assertNull(shadowOf(TestMedia.app()).peekNextStartedActivity());

        // As a loaded Facebook interstitial would leave it: the target's onCreate shows it once.
        advertise_constants.adname = advertise_constants.Fb_Inter;
        TestMedia.next(photos.class);
        assertEquals("b", advertise_constants.adname);
    }

    @Test
    public void unconfiguredOrOfflineShowsNoAdsAndTapsOpenDirectly() {
        // With no configuration stored, no banner is added.
        assertEquals("", banners(BrowsePhotosTest.launch()));

        // Parsed while online (flags stored), then the connection drops.
        TestMedia.storeAds(sample());
        MainActivity main = BrowsePhotosTest.launch();
        TestMedia.offline();
        tapFolder(main);
        assertEquals("", banners(TestMedia.next(photos.class)));
        // Offline, the tap creates no interstitial and opens the grid directly.
        assertNull(Intertial_44.FbInterstitialAd);
    }
}
