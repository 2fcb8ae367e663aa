/*
 * onCreate first shows any interstitial signalled through advertise_constants.adname, then binds a
 * banner and loads the image. The image stays in the bitmap field, which save_image writes out.
 * Crop stores the path in Const and hands off to Edit_Crop through MainActivity.open_screen and
 * the interstitial queue.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.All_Banner_Data;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Banner_11;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Clicks;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Intertial_44;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.advertise_constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The photo edit screen. Const.calling tells where the image comes from: 1001 the file at
 * Const.PIC (from DetailActivity), 1002 Edit_Crop.selectedBitmap. Crop opens Edit_Crop on
 * Const.PIC; save writes the shown image as a new JPEG beside the original.
 */
public class Edit_2 extends AppCompatActivity implements View.OnClickListener {
    ImageView edit_image;
    Button btn_crop, btn_save;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_2);

        // adname is set only after the Facebook ad has loaded; resetting it to any other value
        // means the ad is shown here once and not again on the next screen.
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        Addbind();

        edit_image = findViewById(R.id.edit_image);
        btn_crop = findViewById(R.id.btn_crop);
        btn_save = findViewById(R.id.btn_save);
        btn_crop.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        if (Const.calling == 1002) {
            bitmap = Edit_Crop.selectedBitmap;
        } else {
            // Any calling other than 1002 decodes Const.PIC; decodeFile returns null for an
            // unreadable file, which leaves the view empty.
            bitmap = BitmapFactory.decodeFile(Const.PIC);
        }
        edit_image.setImageBitmap(bitmap);
    }

    private void Addbind() {
        RelativeLayout ad_container = findViewById(R.id.rl_ad);
        // Set before the banner is built; the constructor receives the same index as its last
        // argument.
        All_Banner_Data.ads_count_BANNER = Clicks.Photos_edit_page_banner;
        new Banner_11(0, this, ad_container, All_Banner_Data.ads_count_BANNER);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_crop) {
            Const.img_path_crop = Const.PIC;
            // Written before open_screen, which reads the entry index from All_Banner_Data rather
            // than from a parameter.
            All_Banner_Data.ads_count_Inter = Clicks.photo_crop_inter;
            MainActivity.open_screen(this, Edit_Crop.class);
        }
        if (v == btn_save) {
            save_image();
        }
    }

    /**
     * Writes the shown image beside Const.PIC under a new name and tells the media scanner.
     */
    public void save_image() {
        // The timestamp gives each save a distinct name, so the original is never overwritten and
        // the copy lands in the same folder.
        File file = new File(new File(Const.PIC).getParent(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; the image is re-encoded, so even an
            // unchanged image produces a new file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan adds the file to the media store, so the folder lists, which read the media
        // store, include it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(this, "Image saved", Toast.LENGTH_SHORT).show();
    }
}
