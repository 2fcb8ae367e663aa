/*
 * Shows a swipeable pager of video thumbnails over the list in Const.data_vi, opening at index
 * Const.pos_vi, with the activity, its static data field and the adapter all holding that same
 * list object. Each page fragment draws one frame of its video with Glide, and its play button
 * stores the video URL and the chosen effect in Const before opening vide_effects. When online it
 * opens vide_effects through Intertial_44.AdShowQue, and when offline it starts it directly. The
 * overflow menu's info, delete and share actions work on the path in st, which page selection
 * updates and which falls back to data.get(pos) until the first swipe. Effects picked from the
 * submenu go into the static selected_effects, which is reset to "None" in onCreate and onResume.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import java.util.Date;

public class Detail_activity_video extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the application context in onCreate before the adapter is attached, because each
     * page's thumbnail load reads it.
     */
    public static Context mcontext;
    protected SectionsPagerAdapter_detail_video mSectionsPagerAdapter_detail_video;
    /**
     * Replaced in onCreate by Const.data_vi itself, not a copy, so a removal in Delete_f also
     * changes Const.data_vi and the adapter's list.
     */
    public static ArrayList<ImageModel_g> data = new ArrayList<>();
    private ViewPager mViewPager;
    /**
     * pos is the opening index, copied from Const.pos_vi; swiping never updates it.
     */
    public int pos, i;
    Toolbar toolbar;
    ImageView btn_back_detail_video, menu_detail_vi;
    FrameLayout Frame_video;
    /**
     * Read only when a page's play button is tapped, so the value at that moment travels to the
     * effects screen.
     */
    public static String selected_effects = "None";
    RelativeLayout layout_top_detail_video, center_i, rlEffect;
    Handler mHandler;
    Runnable mRunnable = null;

    /**
     * Path of the page last reported by onPageSelected; it stays null until the user swipes, and
     * Info, Delete_f and Share_f then fill it from data.get(pos).
     */
    public String st = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_video);
        selected_effects = "None";

        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        Addbind();

        mcontext = getApplicationContext();

        data = Const.data_vi;

        Frame_video = findViewById(R.id.Frame_video);

        btn_back_detail_video = findViewById(R.id.btn_back_detail_video);
        btn_back_detail_video.setOnClickListener(this);

        pos = Const.pos_vi;

        menu_detail_vi = findViewById(R.id.menu_detail_vi);
        menu_detail_vi.setOnClickListener(this);

        layout_top_detail_video = findViewById(R.id.layout_top_detail_video);
        center_i = findViewById(R.id.center_i);

        layout_top_detail_video.setVisibility(View.VISIBLE);

        mSectionsPagerAdapter_detail_video = new SectionsPagerAdapter_detail_video(this, getSupportFragmentManager(), data);

        mViewPager = findViewById(R.id.container_detail_video);
        // The true argument draws pages in reverse order, which a transformer that stacks pages in
        // depth needs.
        mViewPager.setPageTransformer(true, new DepthPageTransformer());

        mViewPager.setAdapter(mSectionsPagerAdapter_detail_video);
        // The page-change listener is added only after this call, so selecting the opening page
        // leaves st null.
        mViewPager.setCurrentItem(pos);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // Keeps st in step with the page on screen, so menu actions act on the video being
                // viewed.
                st = data.get(position).getUrl();
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void Addbind() {
        RelativeLayout ad_container = findViewById(R.id.rl_ad);
        // The banner count is taken from the click setting for this page and then handed to
        // Banner_11 along with the rl_ad container.
        All_Banner_Data.ads_count_BANNER = Clicks.Video_play_btn_page_banner;
        new Banner_11(0, this, ad_container, All_Banner_Data.ads_count_BANNER);

    }

    /**
     * Builds a File from st, or from the opening item if no swipe has happened, and passes its
     * name, absolute path, size and modified time to DetailActivity.getInfo with this activity as
     * context. For a missing file, File.length gives 0 and lastModified gives 0, so the date shown
     * is the epoch.
     */
    public void Info() {
        DetailActivity dAct = new DetailActivity();

        File file;
        // Caching the fallback path in st means later menu actions reuse it without reading pos
        // again.
        if (st == null) {
            st = data.get(pos).getUrl();
            file = new File(st);
        } else {
            file = new File(st);
        }
        dAct.getInfo(this, file.getName(), file.getAbsolutePath(), file.length(), new Date(file.lastModified()));
    }

    /**
     * Asks for confirmation before deleting the current video. On success it sends a media-scan
     * broadcast for the file, removes its entry and refreshes the pager. On failure the list and
     * the pager stay unchanged and only a toast is shown.
     */
    public void Delete_f() {

        File file;
        if (st == null) {
            st = data.get(pos).getUrl();
            file = new File(st);
        } else {
            file = new File(st);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("DELETE");
        builder.setMessage("Are you sure you want to delete this?");

        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {

                // The file is the one on the page shown, the opening page or a swiped-to one.
                int current = mViewPager.getCurrentItem();
                if (file.delete()) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    // The scan broadcast lets the media store pick up that the file is gone.
                    sendBroadcast(intent);

                    // The next video takes the deleted one's place in the list and on screen.
                    data.remove(current);
                    // getItemPosition returns POSITION_NONE, so this refresh drops and recreates
                    // every page rather than shifting fragments.
                    mSectionsPagerAdapter_detail_video.notifyDataSetChanged();
                    // ViewPager clamps an index past the end: with 3 items showing index 2,
                    // removal leaves 2 items and this lands on index 1, whose URL then goes into
                    // st.
                    mViewPager.setCurrentItem(current);
                    // If the last video was removed, there is no page to read, so st keeps the
                    // deleted path.
                    if (!data.isEmpty()) {
                        st = data.get(mViewPager.getCurrentItem()).getUrl();
                    }
                } else {
                    Toast.makeText(Detail_activity_video.this, "could not delete", Toast.LENGTH_LONG).show();
                }

                di.dismiss();
            }
        });

        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    /**
     * Sends the file as an ACTION_SEND stream with a wildcard type through a chooser, using the
     * same st fallback as Info.
     */
    public void Share_f() {
        File file;
        if (st == null) {
            st = data.get(pos).getUrl();
            file = new File(st);
        } else {
            file = new File(st);
        }

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("*/*");
        Uri screenshotUri = Uri.fromFile(file);

        // Default VM policy so a file:// URI can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // StrictMode's VM policy is process-wide, so this default policy stays in force after the
        // share.
        StrictMode.setVmPolicy(builder.build());

        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);

        startActivity(Intent.createChooser(sharingIntent, "Share Sound File!"));
    }

    /**
     * Both checks run on every click, and a view can match at most one of them.
     */
    public void onClick(View view) {
        if (view == btn_back_detail_video) {
            onBackPressed();
        }
        if (view == menu_detail_vi) {
            pop_up_detail_menu();
        }
    }

    /**
     * Opens the detail menu anchored to the menu icon and routes each item id to the effects
     * submenu, Info, Delete_f or Share_f. The item is then passed on to the activity's
     * onOptionsItemSelected.
     */
    public void pop_up_detail_menu() {
        PopupMenu popup = new PopupMenu(Detail_activity_video.this, menu_detail_vi);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.detail_menu_effect) {
                    pop_up_effects();
                }

                if (item.getItemId() == R.id.detail_menu_info) {
                    Info();
                }

                if (item.getItemId() == R.id.detail_menu_delete) {
                    Delete_f();
                }
                if (item.getItemId() == R.id.detail_menu_share) {
                    Share_f();
                }
                return onOptionsItemSelected(item);
            }
        });
        popup.inflate(R.menu.detail_menu);
        popup.show();
    }

    /**
     * Maps each item of the effects menu to a fixed name in selected_effects; any other id leaves
     * the current choice unchanged. Because onResume resets the choice to "None", a pick lasts
     * only until the screen is left and shown again.
     */
    public void pop_up_effects() {
        PopupMenu popup = new PopupMenu(Detail_activity_video.this, menu_detail_vi);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.Bl_whi) {
                    selected_effects = "B&W";
                }
                if (item.getItemId() == R.id.Auto) {
                    selected_effects = "AUTO";
                }
                if (item.getItemId() == R.id.None) {
                    selected_effects = "None";
                }
                if (item.getItemId() == R.id.LamoishEffect) {
                    selected_effects = "LamoishEffect";
                }
                if (item.getItemId() == R.id.PosterizeEffect) {
                    selected_effects = "PosterizeEffect";
                }
                if (item.getItemId() == R.id.InvertColorsEffect) {
                    selected_effects = "InvertColorsEffect";
                }
                if (item.getItemId() == R.id.GreyScaleEffect) {
                    selected_effects = "GreyScaleEffect";
                }
                if (item.getItemId() == R.id.DocumentaryEffect) {
                    selected_effects = "DocumentaryEffect";
                }
                if (item.getItemId() == R.id.CrossProcessEffect) {
                    selected_effects = "CrossProcessEffect";
                }
                if (item.getItemId() == R.id.SepiaEffect) {
                    selected_effects = "SepiaEffect";
                }
                return Detail_activity_video.super.onOptionsItemSelected(item);
            }
        });
        popup.inflate(R.menu.effect_items);
        popup.show();
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void onResume() {
        // Returning from the effects screen clears the earlier choice, so the next play starts
        // without an effect unless one is picked again.
        selected_effects = "None";
        super.onResume();
    }

    /**
     * One pager page: a still frame of one video plus a play button that hands the URL and the
     * current effect to the effects screen.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        private static final String ARG_IMG_TITLE = "image_title";
        private static final String ARG_IMG_URL = "image_url";

        public String url, name;

        /**
         * The activity passed from getItem. A page restored after rotation has none, so the play
         * button uses getActivity().
         */
        Context context;

        int posi;
        public ImageView vi_play_btn;
        public ImageView videoView;

        public PlaceholderFragment() {
        }

        @Override
        public void setArguments(Bundle args) {
            super.setArguments(args);
            posi = args.getInt(ARG_SECTION_NUMBER);
            name = args.getString(ARG_IMG_TITLE);
            url = args.getString(ARG_IMG_URL);
        }

        /**
         * Stores the activity in context directly and the position, name and URL in the argument
         * bundle, which setArguments then copies into fields.
         */
        public static PlaceholderFragment newInstance(Context con, int sectionNumber, String name, String url) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            fragment.context = con;
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putString(ARG_IMG_TITLE, name);
            args.putString(ARG_IMG_URL, url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootViewVideo = inflater.inflate(R.layout.content_of_video, container, false);
            videoView = rootViewVideo.findViewById(R.id.detail_video);

            Glide.get(getActivity()).getBitmapPool();
            // Thumbnail taken from the video frame at 3,000,000 microseconds
            RequestOptions requestOptions = new RequestOptions().frame(3000000);
            // Loading with the static application context ties the request to the application's
            // lifecycle rather than to this fragment's.
            Glide.with(mcontext).asBitmap().load(url).apply(requestOptions).into(videoView);

            vi_play_btn = rootViewVideo.findViewById(R.id.vi_play_btn);
            vi_play_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Const.video_url and Const.selected_effect are set before vide_effects is
                    // opened, so both are in place whichever path opens it.
                    Const.video_url = url;

                    Const.selected_effect = selected_effects;

                    All_Banner_Data.ads_count_Inter = Clicks.video_play_btn_inter;

                    // getActivity() is cast to AppCompatActivity because AdShowQue takes the host
                    // both as a context and as an activity.
                    if (new ConnectionDetector(getActivity()).isConnectingToInternet()) {
                        Intertial_44.AdShowQue(0, getActivity(), (AppCompatActivity) getActivity(), vide_effects.class, "", All_Banner_Data.ads_count_Inter);
                    } else {
                        Intent intent = new Intent(getActivity(), vide_effects.class);
                        // resolveActivity guards against an intent that no activity can handle,
                        // which would otherwise make startActivity throw.
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            getActivity().startActivity(intent);
                        }
                    }
                }
            });

            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            return rootViewVideo;
        }

    }

    /**
     * The adapter calls getItem only for positions that have no fragment yet. An edit to the list
     * rebuilds the pages.
     */
    public class SectionsPagerAdapter_detail_video extends FragmentStatePagerAdapter {
        /**
         * Records the position of the most recent getItem call, that is, the last page built.
         */
        public int last_created_pos;
        Context context;
        public ArrayList<ImageModel_g> data = new ArrayList<>();

        public SectionsPagerAdapter_detail_video(Context con, FragmentManager supportFragmentManager, ArrayList<ImageModel_g> data1) {
            super(supportFragmentManager);
            // The empty default list is replaced by the caller's list, so this adapter's count
            // follows edits made through the activity's data.
            data = data1;
            context = con;
        }

        public Fragment getItem(int position) {
            last_created_pos = position;
            // The outer activity is passed as the fragment's context; the adapter's own context
            // field is not used here.
            return PlaceholderFragment.newInstance(Detail_activity_video.this, position, data.get(position).getName(), data.get(position).getUrl());
        }

        public int getCount() {
            return data.size();
        }

        public CharSequence getPageTitle(int position) {
            return data.get(position).getName();
        }

        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
