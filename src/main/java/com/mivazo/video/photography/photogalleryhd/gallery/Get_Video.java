/*
 * The video counterpart of MainActivity. After showing any pending interstitial and binding a
 * banner, it asks for the video read permission. Once the permission is granted, it groups the
 * media store's videos by folder into the static al_video. Tapping a folder stores its index and
 * name in Const and opens Videos through the interstitial queue.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.All_Banner_Data;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Banner_11;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Clicks;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Intertial_44;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.advertise_constants;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Lists the device's video folders, one Model_video each, and opens Videos on the tapped one.
 */
public class Get_Video extends AppCompatActivity implements video_folder_adapter.Onclick {
    /**
     * Replaced on each fill rather than cleared, so a reference held elsewhere keeps the old
     * folders.
     */
    public static ArrayList<Model_video> al_video = new ArrayList<>();
    RecyclerView rv_video_folder;
    /**
     * From API 33, media read permission is split by type, so only the video permission is
     * requested there; older versions use the general storage permission.
     */
    String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_video);

        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        Addbind();

        rv_video_folder = findViewById(R.id.rv_video_folder);
        rv_video_folder.setLayoutManager(new GridLayoutManager(this, 2));

        // Without permission the grid stays empty until onRequestPermissionsResult calls
        // fn_videopath.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            fn_videopath();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, MainActivity.REQUEST_PERMISSIONS);
        }
    }

    private void Addbind() {
        RelativeLayout ad_container = findViewById(R.id.rl_ad);
        All_Banner_Data.ads_count_BANNER = Clicks.defult_banner;
        new Banner_11(0, this, ad_container, All_Banner_Data.ads_count_BANNER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal leaves the screen with no adapter, and nothing asks for the permission again.
        if (requestCode == MainActivity.REQUEST_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fn_videopath();
        }
    }

    /**
     * Fills al_video from the media store, newest first, and shows it.
     */
    public void fn_videopath() {
        al_video = new ArrayList<>();
        // The query orders rows newest first, so the first folder holds the latest video and each
        // path list starts with its newest file.
        LinkedHashMap<String, ArrayList<String>> folders = MainActivity.group_by_folder(getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        for (String folder : folders.keySet()) {
            Model_video model = new Model_video();
            model.str_folder = folder;
            model.al_videopath = folders.get(folder);
            al_video.add(model);
        }
        rv_video_folder.setAdapter(new video_folder_adapter(this, al_video, this));
    }

    @Override
    public void onClick(int position, String name) {
        // position indexes al_video, which Videos reads through Const.PATH; only the last segment
        // of the folder path is kept as the title.
        Const.PATH = position;
        Const.folder_name = new File(name).getName();
        // Written before open_screen, which reads the entry index from All_Banner_Data.
        All_Banner_Data.ads_count_Inter = Clicks.VIDEO_FOL_inter;
        MainActivity.open_screen(this, Videos.class);
    }

    @Override
    protected void onDestroy() {
        // The folder list has no adapter when the permission was refused.
        if (rv_video_folder.getAdapter() != null) {
            ((video_folder_adapter) rv_video_folder.getAdapter()).mp.release();
        }
        super.onDestroy();
    }
}
