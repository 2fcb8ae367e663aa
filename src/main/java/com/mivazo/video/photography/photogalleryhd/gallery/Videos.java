/*
 * Shows the videos of one album as a grid of still frames. The album list comes from
 * Get_Video.al_video and the album index from Const.PATH. onCreate runs the shared interstitial
 * check, binds the banner, titles the action bar with Const.folder_name and attaches
 * SingleAlbumAdapter. Tapping a frame copies every path of that album into Const.data_vi, with the
 * tapped position in Const.pos_vi, then opens Detail_activity_video. The adapter owns a
 * MediaPlayer that onDestroy releases.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.All_Banner_Data;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Banner_11;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Clicks;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.ConnectionDetector;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Intertial_44;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.advertise_constants;

import java.io.File;
import java.util.ArrayList;

public class Videos extends AppCompatActivity {
    GridView rv_video;
    String folder_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);

        // adname is shared static state. When it matches Fb_Inter (ignoring case), the stored
        // Facebook interstitial is shown and the name becomes "b", so the next screen running this
        // check skips it.
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)){
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        Addbind();

        folder_name = Const.folder_name;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.side_nav_bar));
        actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + folder_name + "</font>"));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.back_in);

        rv_video = findViewById(R.id.rv_video);
        // Const.PATH picks which album of Get_Video.al_video the grid shows; it must be a valid
        // index, since getCount and getView call get on it directly.
        rv_video.setAdapter(new SingleAlbumAdapter(this, Get_Video.al_video, Const.PATH));

    }

    private void Addbind() {
        // The page's banner count is written to the shared All_Banner_Data field before the same
        // value is passed to Banner_11.
        RelativeLayout lin = findViewById(R.id.rl_ad);
        All_Banner_Data.ads_count_BANNER = Clicks.Video_name_page_banner;
        new Banner_11(0,Videos.this,lin, All_Banner_Data.ads_count_BANNER);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The cast holds because onCreate always sets a SingleAlbumAdapter on rv_video.
     */
    @Override
    protected void onDestroy() {
        ((SingleAlbumAdapter) rv_video.getAdapter()).mp.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each cell is an index into the album's path list, so getItem and getItemId both return the
     * position itself.
     */
    class SingleAlbumAdapter extends BaseAdapter {

        Context context;
        ArrayList<Model_video> data;
        int albumIndex;
        MediaPlayer mp = new MediaPlayer();
        File file;

        public SingleAlbumAdapter(Context context, ArrayList<Model_video> data, int albumIndex) {
            this.context = context;
            this.data = data;
            this.albumIndex = albumIndex;
        }

        @Override
        public int getCount() {
            // The cell count is the number of video paths in the selected album, so an empty album
            // gives an empty grid.
            return data.get(albumIndex).getAl_videopath().size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            SingleAlbumViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new SingleAlbumViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.get_all_design, null);
                view.setTag(viewHolder);
            } else {
                viewHolder = (SingleAlbumViewHolder) view.getTag();
            }

            viewHolder.photo_im = view.findViewById(R.id.imag_my_art);
            // A new listener is attached on each bind, so it captures this call's position rather
            // than the one the recycled cell had before.
            viewHolder.photo_im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Wraps every path of the album, in order, as items named "Image 0", "Image 1"
                    // and so on, so list index i matches grid position i.
                    final ArrayList<ImageModel_g> photo_all = new ArrayList<ImageModel_g>();
                    for (int i = 0; i < Get_Video.al_video.get(albumIndex).getAl_videopath().size(); i++) {
                        ImageModel_g imageModel = new ImageModel_g();
                        imageModel.setName("Image " + i);
                        imageModel.setUrl(Get_Video.al_video.get(albumIndex).getAl_videopath().get(i));
                        photo_all.add(imageModel);
                    }

                    // The detail screen gets its data through these statics, so they must be set
                    // before either launch path below.
                    Const.pos_vi = position;
                    Const.data_vi = photo_all;
                    All_Banner_Data.ads_count_Inter = Clicks.VIDEOS_NAME_inter;

                    // With a connection, the launch is handed to AdShowQue with the target class
                    // and this page's interstitial count; without one, the activity is started
                    // directly.
                    if (new ConnectionDetector(context).isConnectingToInternet()){
                        Intertial_44.AdShowQue(0,context,(AppCompatActivity)context,Detail_activity_video.class,"",All_Banner_Data.ads_count_Inter);
                    }else {
                        Intent intent = new Intent(context, Detail_activity_video.class);
                        // Start the activity only if it resolves
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }

                }
            });

            RequestOptions requestOptions = new RequestOptions();
            // Glide's frame option takes microseconds, so 3000000 picks the frame at the 3-second
            // mark of each video as its thumbnail.
            requestOptions = requestOptions.frame(3000000);
            Glide.with(getApplicationContext()).asBitmap()
                    .load(data.get(albumIndex).getAl_videopath().get(position))
                    .apply(requestOptions)
                    .into(viewHolder.photo_im);

            return view;
        }

        class SingleAlbumViewHolder {
            public ImageView photo_im;
            int position;
        }

    }

}
