/*
 * Shows the images of one album as a grid. The album list comes from MainActivity.al_images and
 * the album index from Const.PATH. onCreate runs the shared interstitial check, binds the banner,
 * titles the action bar with Const.folder_name and attaches SingleAlbumAdapter. Tapping an image
 * copies every path of that album into Const.data, with the tapped position in Const.pos, then
 * opens DetailActivity. The launch goes through Intertial_44.AdShowQue when a connection is
 * reported and is made directly otherwise.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.All_Banner_Data;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Banner_11;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Clicks;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.ConnectionDetector;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Intertial_44;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.advertise_constants;

import java.util.ArrayList;

public class photos extends AppCompatActivity {

    ImageView back;
    GridView rv_photos;
    TextView txt_header;

    String folder_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);

        folder_name = Const.folder_name;

        // A matching adname shows the stored Facebook interstitial and switches the name to "b",
        // so later screens running the same check skip it.
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)){
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        Addbind();


        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.side_nav_bar));
        actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + folder_name + "</font>"));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.back_in);


        rv_photos = findViewById(R.id.rv_photos);
        // Const.PATH must be a valid index into MainActivity.al_images, since getCount and getView
        // read that album without a bounds check.
        rv_photos.setAdapter(new SingleAlbumAdapter(this, MainActivity.al_images, Const.PATH));

    }

    private void Addbind() {
        RelativeLayout lin = findViewById(R.id.rl_ad);
        // Writes this page's banner count into the shared All_Banner_Data field before passing the
        // same value to Banner_11.
        All_Banner_Data.ads_count_BANNER = Clicks.Photos_name_page_banner;
        new Banner_11(0,photos.this,lin, All_Banner_Data.ads_count_BANNER);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
     * Each grid cell is a position in the selected album's image path list, so getItem and
     * getItemId return the position itself.
     */
    class SingleAlbumAdapter extends BaseAdapter {

        private Context activity;
        ArrayList<Model_images> data;
        int albumIndex;

        public SingleAlbumAdapter(Context context, ArrayList<Model_images> data, int albumIndex) {
            this.activity = context;
            this.data = data;
            this.albumIndex = albumIndex;
        }

        @Override
        public int getCount() {
            // The count is the size of the album's al_imagepath list, so an empty album yields an
            // empty grid.
            return data.get(albumIndex).al_imagepath.size();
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
        public View getView(int position, View view, final ViewGroup viewGroup) {
            SingleAlbumViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new SingleAlbumViewHolder();
                LayoutInflater layoutInflater = LayoutInflater.from(activity);
                // Inflating against the grid with attachToRoot false applies the cell layout's
                // parameters while leaving the attaching to GridView. The ImageView is found once
                // here and kept in the holder.
                view = layoutInflater.inflate(R.layout.get_all_design, viewGroup, false);

                viewHolder.galleryImage = view.findViewById(R.id.imag_my_art);
                view.setTag(viewHolder);
            } else {
                viewHolder = (SingleAlbumViewHolder) view.getTag();
            }

            // Re-attached on every bind so the listener captures this call's position rather than
            // the recycled cell's old one.
            viewHolder.galleryImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Builds items "Image 0", "Image 1" and so on from the album's paths in order,
                    // so list index equals grid position.
                    final ArrayList<ImageModel_g> photo_all = new ArrayList<ImageModel_g>();
                    for (int i = 0; i < MainActivity.al_images.get(albumIndex).getAl_imagepath().size(); i++) {
                        ImageModel_g imageModel = new ImageModel_g();
                        imageModel.setName("Image " + i);
                        imageModel.setUrl(MainActivity.al_images.get(albumIndex).getAl_imagepath().get(i));
                        photo_all.add(imageModel);
                    }

                    // DetailActivity receives its data through these statics, so they are set
                    // before either launch path.
                    Const.pos = position;
                    Const.data = photo_all;
                    All_Banner_Data.ads_count_Inter = Clicks.PHOTOS_NAME_inter;

                    // With a connection, the launch goes through AdShowQue with this page's
                    // interstitial count; without one, DetailActivity is started straight away.
                    if (new ConnectionDetector(activity).isConnectingToInternet()){
                        Intertial_44.AdShowQue(0,activity,(AppCompatActivity)activity,DetailActivity.class,"",All_Banner_Data.ads_count_Inter);
                    }else {
                        Intent intent = new Intent(activity, DetailActivity.class);
                        // Start the activity only if it resolves
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                        }
                    }

                }
            });

            // Loads the full image with both Glide caches skipped, so scrolling back to a cell
            // decodes it again.
            Glide.with(activity).load(data.get(albumIndex).getAl_imagepath().get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(viewHolder.galleryImage);
            return view;
        }

        class SingleAlbumViewHolder {
            ImageView galleryImage;
        }

    }

}
