/*
 * Covers the photo pager DetailActivity, reached by tapping the first folder and then a grid cell,
 * with three images in Camera. It checks the pager's opening position, the bars that a tap on the
 * image toggles, and the info, delete, wallpaper, share and slideshow buttons. Info, delete and
 * slideshow are also checked after a swipe, since each must act on the page now shown rather than
 * the page opened.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailTest {
    /**
     * Paths of a.jpg, b.jpg and c.jpg, which sit at grid positions 0, 1 and 2.
     */
    String first, second, third;

    @Before
    public void setUp() throws Exception {
        TestMedia.reset();
        first = TestMedia.image("Camera", "a.jpg", 40, 30, Color.RED);
        second = TestMedia.image("Camera", "b.jpg", 40, 30, Color.GREEN);
        third = TestMedia.image("Camera", "c.jpg", 40, 30, Color.BLUE);
    }

    /** From the launcher: the first folder, then the photo at position in its grid. */
    static DetailActivity open(int position) {
        androidx.recyclerview.widget.RecyclerView rv = BrowsePhotosTest.launch().findViewById(R.id.rv_folder);
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.folder_im).performClick();
        GridView grid = TestMedia.next(photos.class).findViewById(R.id.rv_photos);
        // The grid is not laid out, so the cell view comes from the adapter and its thumbnail is
        // tapped.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.imag_my_art).performClick();
        return TestMedia.next(DetailActivity.class);
    }

    /** Presses a button of the last dialog; its listener runs from the main looper. */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photoOpensAtItsImageSwipesAndTapTogglesBars() {
        DetailActivity detail = open(1);
        ViewPager pager = detail.findViewById(R.id.container);
        assertEquals(1, pager.getCurrentItem());
        View top = detail.findViewById(R.id.layout_top_photo);
        View bottom = detail.findViewById(R.id.layout_bottom_photo);
        // The bars start hidden when the pager opens.
        assertEquals(View.GONE, top.getVisibility());

        View image = null;
        // The pager holds fragments for neighbouring pages too, so the one shown is found by its
        // url.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (second.equals(((DetailActivity.PlaceholderFragment) f).url)) {
                image = f.getView().findViewById(R.id.detail_image);
            }
        }
        image.performClick();
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        image.performClick();
        // The second tap hides the bars again.
        assertEquals(View.GONE, bottom.getVisibility());

        // After a swipe the buttons act on the image now shown.
        pager.setCurrentItem(2);
        detail.findViewById(R.id.btn_info).performClick();
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.txt_info_name);
        assertEquals("Name: c.jpg", name.getText().toString());
    }

    @Test
    public void infoShowsNameSizePathAndDateAndOkCloses() {
        DetailActivity detail = open(0);
        detail.findViewById(R.id.btn_info).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Integer division drops the remainder: a 2500-byte file reads as 2 KB.
        long kb = new File(first).length() / 1024;
        assertEquals("Size: " + kb + " KB", ((TextView) sheet.findViewById(R.id.txt_info_size)).getText().toString());
        assertEquals("Path: " + first, ((TextView) sheet.findViewById(R.id.txt_info_path)).getText().toString());
        // Only the label is checked, since the date comes from the file.
        assertTrue(((TextView) sheet.findViewById(R.id.txt_info_created_on)).getText().toString().startsWith("Created on: "));
        sheet.findViewById(R.id.txt_info_ok).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void deleteAsksNoKeepsYesDeletesTheShownImageAndScans() {
        DetailActivity detail = open(0);
        detail.findViewById(R.id.btn_delete_de).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(first).exists());

        // After a swipe, the image shown goes from the file, the list and the pager.
        ViewPager pager = detail.findViewById(R.id.container);
        // Swipes to b.jpg so the delete must follow the page shown.
        pager.setCurrentItem(1);
        detail.findViewById(R.id.btn_delete_de).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(second).exists());
        TestMedia.assertScanned(second);
        // Three pages become two.
        assertEquals(2, pager.getAdapter().getCount());
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            assertNotEquals(second, ((DetailActivity.PlaceholderFragment) f).url);
        }
        detail.findViewById(R.id.btn_info).performClick();
        // c.jpg moved into the deleted page's place, so the info sheet now names it.
        assertEquals("Name: c.jpg", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_info_name)).getText().toString());
    }

    @Test
    public void wallpaperAsksThenSetsTheImage() throws Exception {
        DetailActivity detail = open(0);
        detail.findViewById(R.id.btn_wallpaper).performClick();
        // The wallpaper button asks first, and yes confirms.
        press(DialogInterface.BUTTON_POSITIVE);
        WallpaperManager wallpaper = WallpaperManager.getInstance(detail);
        // A width of 40, the image's own width, shows that this image became the system wallpaper.
        assertEquals(40, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensAChooserWithTheFile() {
        DetailActivity detail = open(2);
        detail.findViewById(R.id.btn_Share).performClick();
        // The pager was opened at position 2, so the chooser must carry c.jpg.
        TestMedia.assertShared(third);
    }

    @Test
    public void slideshowGoesOnFromTheShownPageUntilTheScreenCloses() throws Exception {
        DetailActivity detail = open(0);
        final ViewPager pager = detail.findViewById(R.id.container);
        pager.setCurrentItem(1);
        // Started twice: the second start replaces the first.
        detail.findViewById(R.id.btn_slide_show).performClick();
        detail.findViewById(R.id.btn_slide_show).performClick();
        // Sleeps wall-clock time before idling the looper, so work timed by the clock rather than
        // by the looper gets its chance to run.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // After 1.5 seconds the slideshow has not yet moved from page 1.
        assertEquals(1, pager.getCurrentItem());
        // It steps on from the shown page 1, not from page 0 where the screen opened.
        TestMedia.waitFor(() -> pager.getCurrentItem() == 2);

        // Destroys the screen, then moves to page 0 to see whether anything still advances the
        // pager.
        TestMedia.last.pause().stop().destroy();
        pager.setCurrentItem(0);
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 stays 3.5 seconds later, so the slideshow ended with the screen.
        assertEquals(0, pager.getCurrentItem());
    }
}
