/*
 * Walks the video side of the app. The launcher's videos button opens the folder list, a folder
 * opens its grid, and a grid cell opens a pager of its videos with a popup menu for effect, info,
 * delete and share; a page's play button then opens the effect player. The static helpers chain
 * together: each taps a view and takes the activity it started from TestMedia.next. choose and
 * answer then idle the main looper so that work posted by the listeners has run. Movies holds
 * a.mp4 and b.mp4, so it is row 0 and b.mp4 is its second video.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Intertial_44;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrowseVideosTest {
    /**
     * Path of Movies/b.mp4, the video most tests open or delete.
     */
    String b;

    @Before
    public void setUp() throws Exception {
        TestMedia.reset();
        TestMedia.video("Movies", "a.mp4");
        b = TestMedia.video("Movies", "b.mp4");
        TestMedia.video("Clips", "c.mp4");
    }

    static RecyclerView folders() {
        // btn_videos on the launcher leads to the Get_Video folder screen.
        BrowsePhotosTest.launch().findViewById(R.id.btn_videos).performClick();
        Get_Video screen = TestMedia.next(Get_Video.class);
        RecyclerView rv = screen.findViewById(R.id.rv_video_folder);
        // Laid out at a fixed size so that rows exist for row() and openFolder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv;
    }

    static String row(RecyclerView rv, int pos) {
        return ((TextView) rv.getLayoutManager().findViewByPosition(pos).findViewById(R.id.folder_name)).getText().toString();
    }

    static Videos openFolder(int pos) {
        folders().getLayoutManager().findViewByPosition(pos).findViewById(R.id.folder_im).performClick();
        return TestMedia.next(Videos.class);
    }

    static Detail_activity_video openVideo(int pos) {
        // Always opens folder 0, Movies. Its grid is not laid out, so the cell is built through
        // the adapter and its thumbnail tapped.
        GridView grid = openFolder(0).findViewById(R.id.rv_video);
        grid.getAdapter().getView(pos, null, grid).findViewById(R.id.imag_my_art).performClick();
        return TestMedia.next(Detail_activity_video.class);
    }

    static PopupMenu menu(Detail_activity_video detail) {
        detail.findViewById(R.id.menu_detail_vi).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    static void choose(PopupMenu popup, int id) {
        // Calls the item listener directly instead of tapping the shown popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String infoName() {
        // Reads the name line of the newest dialog, the info sheet.
        Dialog info = ShadowDialog.getLatestDialog();
        return ((TextView) info.findViewById(R.id.txt_info_name)).getText().toString();
    }

    vide_effects playWithSepia() {
        openVideo(1);
        // Turned as a device is: the pages come back without getItem.
        TestMedia.last.recreate();
        // recreate leaves a new activity, so it is read back from the controller instead of using
        // the one openVideo returned.
        Detail_activity_video detail = (Detail_activity_video) TestMedia.last.get();
        choose(menu(detail), R.id.detail_menu_effect);
        choose(ShadowPopupMenu.getLatestPopupMenu(), R.id.SepiaEffect);
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // The pager keeps neighbouring pages alive too, so the fragment is picked by url to
            // press b.mp4's play button.
            if (f instanceof Detail_activity_video.PlaceholderFragment && b.equals(((Detail_activity_video.PlaceholderFragment) f).url)) {
                ((Detail_activity_video.PlaceholderFragment) f).vi_play_btn.performClick();
            }
        }
        vide_effects player = TestMedia.next(vide_effects.class);
        // The static interstitial context must point at the recreated screen, not the destroyed
        // one.
        assertSame(detail, ReflectionHelpers.getStaticField(Intertial_44.class, "context"));
        // The play button hands the video and the chosen effect over through static fields of
        // Const.
        assertEquals(b, Const.video_url);
        assertEquals("SepiaEffect", Const.selected_effect);
        return player;
    }

    @Test
    public void listsVideoFoldersWithCount() {
        RecyclerView rv = folders();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Movies ( 2 ) ", row(rv, 0));
        assertEquals("Clips ( 1 ) ", row(rv, 1));
    }

    @Test
    public void folderOpensItsGrid() {
        Videos videos = openFolder(0);
        assertEquals("Movies", videos.getSupportActionBar().getTitle().toString());
        assertEquals(2, ((GridView) videos.findViewById(R.id.rv_video)).getAdapter().getCount());
        shadowOf(videos).clickMenuItem(android.R.id.home);
        assertTrue(videos.isFinishing());
    }

    @Test
    public void videoOpensPagerWithMenuInfoAndEffects() {
        Detail_activity_video detail = openVideo(1);
        // The pager opens at the tapped cell's position.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.container_detail_video)).getCurrentItem());
        PopupMenu popup = menu(detail);
        Menu m = popup.getMenu();
        assertEquals(4, m.size());
        String[] titles = {"Effect", "Info", "Delete", "Share"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], m.getItem(i).getTitle().toString());
        }
        choose(popup, R.id.detail_menu_info);
        assertEquals("Name: b.mp4", infoName());
        choose(popup, R.id.detail_menu_effect);
        PopupMenu effects = ShadowPopupMenu.getLatestPopupMenu();
        assertNotSame(popup, effects);
        // Choosing Effect opens a second popup of ten effects rather than changing the first one.
        assertEquals(10, effects.getMenu().size());
    }

    @Test
    public void deleteAsksFirstAndDeletesTheShownVideo() {
        Detail_activity_video detail = openVideo(0);
        ViewPager pager = detail.findViewById(R.id.container_detail_video);
        // Swipes to b.mp4 before deleting, so the delete must act on the page shown, not the page
        // opened.
        pager.setCurrentItem(1);
        choose(menu(detail), R.id.detail_menu_delete);
        // Cancel leaves the file in place.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(b).exists());
        choose(menu(detail), R.id.detail_menu_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(b).exists());
        TestMedia.assertScanned(b);
        // Two pages drop to one after the delete.
        assertEquals(1, pager.getAdapter().getCount());
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            assertNotEquals(b, ((Detail_activity_video.PlaceholderFragment) f).url);
        }
        choose(menu(detail), R.id.detail_menu_info);
        // a.mp4 is now the page shown.
        assertEquals("Name: a.mp4", infoName());
    }

    @Test
    public void shareOpensChooser() {
        choose(menu(openVideo(1)), R.id.detail_menu_share);
        TestMedia.assertShared(b);
    }

    @Test
    public void playerPlaysWithControlsAndCloses() {
        vide_effects player = playWithSepia();
        // Total time reads as minutes and seconds: 00:05 for the test clip.
        assertEquals("00:05", ((TextView) player.findViewById(R.id.duration_total)).getText().toString());
        View playBtn = player.findViewById(R.id.sur_img);
        View ad = player.findViewById(R.id.rl_ad);
        playBtn.performClick();
        // Two seconds of looper time move the seek bar forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((SeekBar) player.findViewById(R.id.SeekBarTestPlay)).getProgress() > 0);
        playBtn.performClick();
        // Taps on sur_img alternately show and hide the ad container.
        assertEquals(View.VISIBLE, ad.getVisibility());
        playBtn.performClick();
        assertEquals(View.GONE, ad.getVisibility());
        View top = player.findViewById(R.id.vi_top);
        player.findViewById(R.id.vi_center).performClick();
        // One tap on vi_center shows the top bar and the next tap hides it.
        assertEquals(View.VISIBLE, top.getVisibility());
        player.findViewById(R.id.vi_center).performClick();
        assertEquals(View.GONE, top.getVisibility());
        player.findViewById(R.id.im_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The player's own menu offers the same info sheet as the pager.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.info_vi));
        assertEquals("Name: b.mp4", infoName());
        playBtn.performClick();
        assertFalse(player.isFinishing());
        // Six seconds of looper time run past the five-second clip, after which the screen
        // finishes on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(player.isFinishing());
        TestMedia.last.pause().stop().destroy();
        // After destroy, the player held in mMediaPlayer has been released into the END state.
        MediaPlayer media = ReflectionHelpers.getField(player, "mMediaPlayer");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
    }
}
