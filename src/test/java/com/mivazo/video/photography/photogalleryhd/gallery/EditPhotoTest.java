/*
 * Runs the photo editor on a real 40 by 30 bitmap, with native graphics so crops have real pixels.
 * The detail screen's edit button opens Edit_2, which hands off to Edit_Crop; Edit_Crop finishes
 * and starts a new Edit_2 showing the result. Saving writes a new file and broadcasts a media scan
 * for it.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {
    String photo;

    @Before
    public void setUp() throws Exception {
        TestMedia.reset();
        photo = TestMedia.image("Camera", "a.jpg", 40, 30, Color.RED);
    }

    static Bitmap shown(Edit_2 edit) {
        // Returns the image Edit_2 displays, as a bitmap that can be measured.
        return ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.edit_image)).getDrawable()).getBitmap();
    }

    @Test
    public void editCropSquareAndSaveAsNewImage() {
        PhotoDetailTest.open(0).findViewById(R.id.btn_edit).performClick();
        Edit_2 edit = TestMedia.next(Edit_2.class);
        // The uncropped image keeps its 40-pixel width.
        assertEquals(40, shown(edit).getWidth());

        edit.findViewById(R.id.btn_crop).performClick();
        Edit_Crop crop = TestMedia.next(Edit_Crop.class);
        crop.findViewById(R.id.button1_1).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        assertTrue(crop.isFinishing());
        Edit_2 cropped = TestMedia.next(Edit_2.class);
        // A square crop of a 40 by 30 image takes the short side, giving 30 by 30.
        assertEquals(30, shown(cropped).getWidth());
        assertEquals(30, shown(cropped).getHeight());

        cropped.findViewById(R.id.btn_save).performClick();
        File[] files = new File(photo).getParentFile().listFiles();
        // The folder holds the original plus the saved copy, so nothing was overwritten.
        assertEquals(2, files.length);
        // The newest broadcast is the scan request for the saved file.
        Intent scan = shadowOf(TestMedia.app()).getBroadcastIntents().get(shadowOf(TestMedia.app()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(scan.getData().getPath().endsWith(".jpg"));
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropButtonsPickTheirFramesAndCancelCloses() {
        // Edit_Crop reads its image from this static, so it must be set before the activity is
        // built.
        Const.img_path_crop = photo;
        Edit_Crop crop = Robolectric.buildActivity(Edit_Crop.class).setup().get();
        CropImageView view = crop.findViewById(R.id.cropImageView);
        crop.findViewById(R.id.button3_4).performClick();
        // A 3:4 frame on a 30-pixel height is 30 * 3 / 4 = 22.5 wide, which comes out as 22.
        assertEquals(22, view.getCroppedBitmap().getWidth());
        crop.findViewById(R.id.buttonFree).performClick();
        // Free mode puts the frame back over the whole 40-pixel width.
        assertEquals(40, view.getCroppedBitmap().getWidth());
        crop.findViewById(R.id.button_round).performClick();
        Bitmap circle = view.getCroppedBitmap();
        assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0));
        // A round crop leaves the corner transparent and the centre opaque.
        assertEquals(255, Color.alpha(circle.getPixel(15, 15)));

        crop.findViewById(R.id.buttonCancel).performClick();
        assertTrue(crop.isFinishing());
    }
}
