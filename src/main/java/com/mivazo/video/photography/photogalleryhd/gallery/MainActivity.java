/*
 * The first screen: it shows a banner, asks for the image read permission and, once granted,
 * groups the media store's images by folder into the static al_images for the grid. Tapping a
 * folder, or the Videos button, records an interstitial entry in All_Banner_Data and navigates
 * through open_screen, which every screen uses. group_by_folder is shared with Get_Video, so both
 * folder lists are built the same way.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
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
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.ConnectionDetector;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Intertial_44;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The launcher: lists the device's image folders, one Model_images each, and opens photos on the
 * tapped one. The Videos button opens Get_Video.
 */
public class MainActivity extends AppCompatActivity implements folder_adapter.Onclick {
    /**
     * Static so that photos can find the chosen folder by Const.PATH; replaced, not cleared, on
     * each fill.
     */
    public static ArrayList<Model_images> al_images = new ArrayList<>();
    /**
     * Shared request code: Get_Video uses it too, and both results handlers check it.
     */
    static final int REQUEST_PERMISSIONS = 100;
    RecyclerView rv_folder;
    Button btn_videos;
    /**
     * From API 33, media read permission is split by type, so only the image permission is
     * requested there.
     */
    String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Addbind();

        rv_folder = findViewById(R.id.rv_folder);
        rv_folder.setLayoutManager(new GridLayoutManager(this, 2));
        btn_videos = findViewById(R.id.btn_videos);
        btn_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before open_screen because the queue takes the entry index from
                // All_Banner_Data.
                All_Banner_Data.ads_count_Inter = Clicks.defult_inter;
                open_screen(MainActivity.this, Get_Video.class);
            }
        });

        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            fn_imagespath();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSIONS);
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
        // Only the first result is checked, since exactly one permission is requested.
        if (requestCode == REQUEST_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fn_imagespath();
        }
    }

    /**
     * Fills al_images from the media store, newest first, and shows it.
     */
    public void fn_imagespath() {
        al_images = new ArrayList<>();
        LinkedHashMap<String, ArrayList<String>> folders = group_by_folder(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        for (String folder : folders.keySet()) {
            Model_images model = new Model_images();
            model.str_folder = folder;
            model.al_imagepath = folders.get(folder);
            al_images.add(model);
        }
        rv_folder.setAdapter(new folder_adapter(this, al_images, this));
    }

    @Override
    public void onClick(int position, String name) {
        Const.PATH = position;
        Const.folder_name = new File(name).getName();
        // Written before open_screen, which reads the entry index from All_Banner_Data rather than
        // from a parameter.
        All_Banner_Data.ads_count_Inter = Clicks.PHotos_FOL_inter;
        open_screen(this, photos.class);
    }

    /**
     * The file paths of a media store table, grouped by their folder in the order first met. No
     * answer from the media store gives no folder.
     */
    static LinkedHashMap<String, ArrayList<String>> group_by_folder(ContentResolver resolver, Uri uri) {
        LinkedHashMap<String, ArrayList<String>> folders = new LinkedHashMap<>();
        // Only the DATA column is requested, so column 0 is the file path. DATE_MODIFIED DESC
        // orders rows newest first, which fixes both the folder order and each folder's path
        // order.
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        // query returns null when the provider cannot answer; an empty map follows, and the grid
        // shows nothing.
        if (cursor == null) {
            return folders;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // The key is the full parent path, so same-named folders in different places, such as
            // /a/Camera and /b/Camera, stay separate.
            String folder = new File(path).getParent();
            // The first sighting fixes a folder's place; LinkedHashMap keeps insertion order, so
            // the folder of the newest file comes first.
            if (!folders.containsKey(folder)) {
                folders.put(folder, new ArrayList<String>());
            }
            folders.get(folder).add(path);
        }
        cursor.close();
        return folders;
    }

    /**
     * Opens target as every screen does: online through the interstitial queue with the entry in
     * All_Banner_Data.ads_count_Inter, offline directly when the intent resolves.
     */
    static void open_screen(AppCompatActivity activity, Class<?> target) {
        // Online, AdShowQue opens the target itself once the ad queue ends; offline, no ad is
        // tried.
        if (new ConnectionDetector(activity).isConnectingToInternet()) {
            // Starts at item 0 of the chosen entry, with the activity serving as both context and
            // activity.
            Intertial_44.AdShowQue(0, activity, activity, target, "", All_Banner_Data.ads_count_Inter);
        } else {
            Intent intent = new Intent(activity, target);
            // resolveActivity returns null when no activity matches the intent, and then nothing
            // opens.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
    }
}
