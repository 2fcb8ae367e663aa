/*
 * Crops the image stored at Const.img_path_crop. The file is decoded into a CropImageView, and
 * four buttons switch the crop shape between 3:4, square, free and circle. Done stores the crop in
 * the static selectedBitmap, sets Const.calling, finishes and opens Edit_2, through
 * Intertial_44.AdShowQue when online or directly otherwise; Cancel only finishes.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.All_Banner_Data;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Clicks;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.ConnectionDetector;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Intertial_44;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.advertise_constants;

public class Edit_Crop extends AppCompatActivity implements View.OnClickListener {

    static final int DRAG = 1;
    static final int NONE = 0;
    static final int ZOOM = 2;
    CropImageView cropImageView;
    ImageButton buttonDone, buttonCancel;
    ImageView button3_4, buttonFree, button1_1, button_round;
    /**
     * Holds the latest cropped result; it is set before Edit_2 is started and kept until the next
     * Done.
     */
    public static Bitmap selectedBitmap;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit__crop);

        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        cropImageView = findViewById(R.id.cropImageView);
        buttonDone = findViewById(R.id.buttonDone);
        buttonCancel = findViewById(R.id.buttonCancel);
        button3_4 = findViewById(R.id.button3_4);
        buttonFree = findViewById(R.id.buttonFree);
        button1_1 = findViewById(R.id.button1_1);
        button_round = findViewById(R.id.button_round);


        buttonDone.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
        button3_4.setOnClickListener(this);
        button1_1.setOnClickListener(this);
        buttonFree.setOnClickListener(this);
        button_round.setOnClickListener(this);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Default options decode the file at full size; decodeFile returns null for a path it
        // cannot decode.
        Bitmap yourSelectedImage = BitmapFactory.decodeFile(Const.img_path_crop, options);

        cropImageView.setImageBitmap(yourSelectedImage);
    }

    public void onClick(View v) {
        if (v == buttonDone) {
            // The crop is taken before finish, and finish does not stop the rest of this method,
            // so Edit_2 is still started from this activity.
            selectedBitmap = cropImageView.getCroppedBitmap();
            finish();
            Const.calling = 1002;
            All_Banner_Data.ads_count_Inter = Clicks.photo_crop_done_inter;
            // When offline, Edit_2 is started directly, and resolveActivity guards that call.
            if (new ConnectionDetector(this).isConnectingToInternet()) {
                Intertial_44.AdShowQue(0, Edit_Crop.this, Edit_Crop.this, Edit_2.class, "", All_Banner_Data.ads_count_Inter);
            } else {
                Intent intent = new Intent(Edit_Crop.this, Edit_2.class);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        }
        if (v == buttonCancel) {
            finish();
        }
        if (v == button3_4) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
        }
        if (v == button1_1) {
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        }
        if (v == buttonFree) {
            cropImageView.setCropMode(CropImageView.CropMode.FREE);
        }
        if (v == button_round) {
            cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
        }
    }

}
