/*
 * Checks the photo side of the launcher against media seeded by TestMedia: two images in Camera
 * and one in Screenshots give two folder rows, and each row opens its grid. The other test classes
 * also use launch() as their way into the app.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowsePhotosTest {

    @Before
    public void setUp() throws Exception {
        TestMedia.reset();
        TestMedia.image("Camera", "a.jpg", 40, 30, Color.RED);
        TestMedia.image("Camera", "b.jpg", 40, 30, Color.GREEN);
        TestMedia.image("Screenshots", "c.jpg", 20, 20, Color.BLUE);
    }

    /**
     * Runs MainActivity through setup, then gives the folder list a fixed 720 by 1280 size and
     * lays it out, so its rows are bound and findViewByPosition can return them.
     */
    static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.rv_folder);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return main;
    }

    @Test
    public void launcherListsFoldersWithCountAndCover() throws Exception {
        MainActivity main = launch();
        RecyclerView rv = main.findViewById(R.id.rv_folder);
        assertEquals(2, rv.getAdapter().getItemCount());
        final View first = rv.getLayoutManager().findViewByPosition(0);
        // The row text is the folder name, its image count in parentheses and a trailing space.
        assertEquals("Camera ( 2 ) ", ((TextView) first.findViewById(R.id.folder_name)).getText().toString());
        // The cover arrives later than the row, so it is waited for rather than checked at once.
        TestMedia.waitFor(() -> ((ImageView) first.findViewById(R.id.folder_im)).getDrawable() != null);
    }

    @Test
    public void folderOpensItsGrid() {
        RecyclerView rv = launch().findViewById(R.id.rv_folder);
        // Row 1 is Screenshots, the folder with one image.
        rv.getLayoutManager().findViewByPosition(1).findViewById(R.id.folder_im).performClick();
        photos screen = TestMedia.next(photos.class);
        assertEquals("Screenshots", screen.getSupportActionBar().getTitle().toString());
        assertEquals(1, ((GridView) screen.findViewById(R.id.rv_photos)).getAdapter().getCount());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noMediaShowsNoFolder() {
        // Clears the images that setUp stored, before launch() queries them.
        TestMedia.images.clear();
        MainActivity main = launch();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_folder)).getAdapter().getItemCount());
    }
}
