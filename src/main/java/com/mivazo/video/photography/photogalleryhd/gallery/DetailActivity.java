/*
 * Shows a list of gallery images full screen, one per page, and acts on the image shown: edit,
 * share, delete, set as wallpaper, show file details or run a slideshow. onCreate takes the list
 * and the opening index from Const. After that, the activity, the pager adapter and Const all hold
 * the same ArrayList, so a delete removes the entry everywhere. Each page is a PlaceholderFragment
 * that loads its path with Glide and, when tapped, toggles the activity's static top and bottom
 * bars, which start hidden. The path of the page shown is kept in st, which is filled on the first
 * page change; until then each button handler falls back to the opening index pos.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.All_Banner_Data;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Banner_11;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Clicks;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.ConnectionDetector;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Intertial_44;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.advertise_constants;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the click listener for every toolbar button; onClick tells them apart by comparing the
 * clicked view with each button field in turn.
 */
public class DetailActivity extends AppCompatActivity implements View.OnClickListener {
	public ArrayList<ImageModel_g> data = new ArrayList<>();
	/**
	 * Path of the image on the page shown, or null until the pager first reports a page change.
	 */
	String st = null;
	private SectionsPagerAdapter mSectionsPagerAdapter;
	private ViewPager mViewPager;
	int pos;
	ImageView btn_Share;
	Toolbar toolbar;
	ImageView btn_back;
	ImageView btn_wallpaper;
	RelativeLayout center_i_photo;
	ImageView btn_delete;
	static int back_count;
	ImageView btn_edit;
	ImageView btn_slide_show;
	ImageView btn_info;
	FrameLayout frame_main;
	Boolean back_from_img=false;
	private BottomSheetDialog mBottomSheetDialog;
	Timer timer;
	/**
	 * Static so that the static PlaceholderFragment can reach them; each onCreate points them at
	 * the newest activity's views.
	 */
	static LinearLayout layout_bottom_photo;
	public static RelativeLayout layout_top_photo;
	int i;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		// The Facebook interstitial is shown only when adname matches Fb_Inter, and adname is
		// changed right after, so a later onCreate shows it again only if adname is set back.
		if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
			Intertial_44.FbInterstitialAd.show();
			advertise_constants.adname = "b";

		}

		Addbind();
		// Broadcasts a media scan request for the external images collection as the viewer opens.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));

		btn_edit = findViewById(R.id.btn_edit);
		btn_info = findViewById(R.id.btn_info);
		btn_back = findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		btn_delete = findViewById(R.id.btn_delete_de);
		btn_delete.setOnClickListener(this);

		btn_wallpaper = findViewById(R.id.btn_wallpaper);
		btn_wallpaper.setOnClickListener(this);

		btn_Share = findViewById(R.id.btn_Share);
		btn_Share.setOnClickListener(this);
		btn_slide_show = findViewById(R.id.btn_slide_show);
		center_i_photo = findViewById(R.id.center_i_photo);
		center_i_photo.setOnClickListener(this);
		layout_top_photo = findViewById(R.id.layout_top_photo);
		layout_bottom_photo = findViewById(R.id.layout_bottom_photo);
		btn_edit.setOnClickListener(this);
		btn_info.setOnClickListener(this);
		btn_slide_show.setOnClickListener(this);


		// Not a copy: this list is also Const.data and is handed to the adapter below, so removing
		// an image here removes it from both.
		data = Const.data;
		// pos is the page the activity opened on. Swiping does not change it; the slideshow starts
		// it from the page shown and advances it.
		pos = Const.pos;

		// The bars stay hidden until a page is tapped; see PlaceholderFragment.onCreateView.
		layout_bottom_photo.setVisibility(LinearLayout.GONE);
		layout_top_photo.setVisibility(RelativeLayout.GONE);


		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), data);
		mViewPager = findViewById(R.id.container);

		mViewPager.setPageTransformer(true, new DepthPageTransformer());
		mViewPager.setAdapter(mSectionsPagerAdapter);

		mViewPager.setCurrentItem(pos);

		// Added after setCurrentItem(pos), so the opening page fires no onPageSelected; that is
		// why st stays null until the first page change.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				st=data.get(i).getUrl();

			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

	}

	private void Addbind() {
		RelativeLayout relativeLayout = findViewById(R.id.rl_ad);
		// Stores the edit-page banner count in the shared All_Banner_Data field and passes it,
		// with the rl_ad container, to Banner_11.
		All_Banner_Data.ads_count_BANNER=Clicks.Photos_edit_page_banner;
		new Banner_11(0,this,relativeLayout,All_Banner_Data.ads_count_BANNER);
	}

	@Override
	public void onClick(View view) {
		if (view == btn_edit) {
			// No page change yet, so the opening page is the one shown.
			if (st == null){
				st=data.get(pos).getUrl();

			}
			Const.PIC=st;
			Const.calling = 1001;
			All_Banner_Data.ads_count_Inter=Clicks.photo_edit_inter;
			 ConnectionDetector cd = new ConnectionDetector(DetailActivity.this);
            // When online, Edit_2 is opened through Intertial_44.AdShowQue with the interstitial
            // count. When offline, it is started directly, and only if some activity resolves the
            // intent.
            if (cd.isConnectingToInternet()) {
					Intertial_44.AdShowQue(0, DetailActivity.this,this, Edit_2.class,"",All_Banner_Data.ads_count_Inter);
            }else{
				Intent intoEdit = new Intent(DetailActivity.this, Edit_2.class);
				if (intoEdit.resolveActivity(getPackageManager()) != null) {
					startActivity(intoEdit);
				}
			}
		}
		if (view == btn_back){
			// Marks that the toolbar back button, not the system key, closed the viewer.
			back_from_img=true;
			onBackPressed();

}

		if (view == btn_wallpaper) {

			// The dialog is not cancelable, so only YES or CANCEL closes it. YES decodes and
			// applies the image on the main thread before dismissing.
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Are you sure?");
			builder.setMessage("SET IMAGE AS WALLPAPER");
			builder.setCancelable(false);
			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (set_Wallpaper()) {
						Toast.makeText(DetailActivity.this, "wallpaper set successfully", Toast.LENGTH_LONG).show();
					}
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}

		if (view == btn_info) {
			if (st==null){
				st=data.get(pos).getUrl();
				File file =new File(st);
				// Name, size and modification time are read from the file at tap time, so they
				// reflect the file as it is now.
				getInfo(this,file.getName(), file.getAbsolutePath(), file.length(), new Date(file.lastModified()));

			}else{
				File file =new File(st);
				getInfo(this,file.getName(), file.getAbsolutePath(), file.length(), new Date(file.lastModified()));

			}
		}



		if (view == btn_slide_show) {
			set_slide_show();
		}

		if (view== btn_delete){
			File imgFile;
			if (st==null){
				st=data.get(pos).getUrl();
				 imgFile = new  File(st);

			}else{
				 imgFile = new  File(st);
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("DELETE");
			builder.setMessage("Are you sure you want to delete this?");

			// Both the index and the file are taken when YES is pressed. After removal, the list
			// entry that followed moves into the same index, and the adapter rebuilds every page
			// because getItemPosition returns POSITION_NONE.
			builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The file is the one on the page shown, the opening page or a swiped-to one.
					int current = mViewPager.getCurrentItem();
					if (imgFile.delete()) {
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						mediaScanIntent.setData(Uri.fromFile(imgFile));
						sendBroadcast(mediaScanIntent);

						// The next image takes the deleted one's place in the list and on screen.
						data.remove(current);
						mSectionsPagerAdapter.notifyDataSetChanged();
						mViewPager.setCurrentItem(current);
						if (!data.isEmpty()) {
							st = data.get(mViewPager.getCurrentItem()).getUrl();
						}
					} else {
						Toast.makeText(DetailActivity.this, "could not delete", Toast.LENGTH_LONG).show();
					}
					dialog.dismiss();

				}
			});

			builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.show();


		}

		if (view == btn_Share){
			File imgUrl;
			if (st==null){
				st=data.get(pos).getUrl();
				imgUrl = new File(st);
			}else{
				 imgUrl = new File(st);
			}
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("*/*");
			Uri uri = Uri.fromFile(imgUrl);
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());
			shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
			startActivity(Intent.createChooser(shareIntent, "Share Sound File!"));
		}


	}

	/**
	 * Starts a slideshow from the page shown. Pages advance forward only, one per tick, until the
	 * timer is cancelled.
	 */
	public void set_slide_show() {
	final Handler handler = new Handler();
	pos = mViewPager.getCurrentItem();
     final Runnable Update = new Runnable() {
          public void run() {
				layout_bottom_photo.setVisibility(LinearLayout.GONE);
				layout_top_photo.setVisibility(RelativeLayout.GONE);
				// Post-increment: starting on page 4, the tick at 1 s sets page 4 (no change) and
				// pos becomes 5; the tick at 4 s shows page 5. Each move also fires
				// onPageSelected, keeping st on the page shown.
				mViewPager.setCurrentItem(pos++,true);
			}
		};
		// Advance the pager every 3 seconds, starting after 1 second. A new start replaces a running
		// slideshow, and onDestroy ends it.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new TimerTask(){
			@Override
			public void run() {
				// TimerTask runs on the timer's own thread. The page change is therefore posted to
				// the Handler, which was created on the UI thread in onClick, where views may be
				// touched.
				handler.post(Update);
			}
		}, 1000, 3000);
	}

	/**
	 * Uses st, or the opening page when no page change has happened yet. It decodes the whole file
	 * at full size with default options and returns false only when setWallpaper throws
	 * IOException.
	 */
	public boolean set_Wallpaper() {
		if (st==null){
			st=data.get(pos).getUrl();
		}
		Bitmap wallbitmap;
		BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
		wallbitmap = BitmapFactory.decodeFile(st, btmapOptions);
		try {
			setWallpaper(wallbitmap);
		} catch (IOException e) {
			return false;
		}
		return true;

	}

	/**
	 * Fills the design_info layout with the file details and shows it in a bottom sheet that stays
	 * open until OK is pressed.
	 */
	public void getInfo(final Context context, String name, String path, long sizeImages, Date createImage) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View bottomSheetLayout = inflater.inflate(R.layout.design_info, null);
		TextView txt_name = bottomSheetLayout.findViewById(R.id.txt_info_name);
		TextView txt_size = bottomSheetLayout.findViewById(R.id.txt_info_size);
		TextView txt_path = bottomSheetLayout.findViewById(R.id.txt_info_path);
		TextView txt_created_on = bottomSheetLayout.findViewById(R.id.txt_info_created_on);

		// hh is the 12-hour clock that the "a" marker belongs to, for example "02:05:00 PM".
		SimpleDateFormat sdff = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
		String date_created = sdff.format(createImage);

		txt_name.setText(context.getString(R.string.Name) +": "+ name);
		txt_path.setText(context.getString(R.string.Path) + ": "+path);
		txt_created_on.setText(context.getString(R.string.Created_on) +": "+ date_created);
		// Integer division, and MB is used only above 1024 KB. For example, 3,500,000 bytes gives
		// 3417 KB, shown as 3 Mb. 500,000 bytes gives 488 KB. Exactly 1024 KB still shows as 1024
		// KB.
		int sizeImg = (int) sizeImages;
		int kbFile = sizeImg / 1024;
		if (kbFile > 1024) {
			int mbfile = kbFile / 1024;
			String mb = context.getString(R.string.Size) +": "+ mbfile + " Mb";
			txt_size.setText(mb);
		} else {
			String kb = context.getString(R.string.Size) +": "+ kbFile + " KB";
			txt_size.setText(kb);
		}

		bottomSheetLayout.findViewById(R.id.txt_info_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mBottomSheetDialog is read at tap time, when it already holds the dialog created
				// below, not when the listener is built.
				mBottomSheetDialog.dismiss();
				if (bottomSheetLayout != null) {
					ViewGroup parent = (ViewGroup) bottomSheetLayout.getParent();
					parent.removeView(bottomSheetLayout);
				}
			}
		});

		// Each call builds a new dialog and overwrites the field. Because the dialog is not
		// cancelable, the OK button is the only way to close it.
		mBottomSheetDialog = new BottomSheetDialog(context);
		mBottomSheetDialog.setContentView(bottomSheetLayout);
		mBottomSheetDialog.setCancelable(false);
		mBottomSheetDialog.show();
	}


	@Override
	public void onBackPressed() {
			finish();
			super.onBackPressed();

	}

	@Override
	protected void onDestroy() {
		// Stops the slideshow timer; otherwise its thread would keep posting page changes to this
		// activity's pager after it is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * One pager page. Its position, title and path come only from the arguments bundle set by
	 * newInstance.
	 */
	public static class PlaceholderFragment extends Fragment {

		private static final String ARG_SECTION_NUMBER = "section_number";
		private static final String ARG_IMG_TITLE = "image_title";
		private static final String ARG_IMG_URL = "image_url";
		int pos;
		public String name;
		public String url;

		/**
		 * Copies the bundle into the fields whenever arguments are set, so onCreateView can read
		 * url directly.
		 */
		@Override
		public void setArguments(Bundle args) {
			super.setArguments(args);

			pos = args.getInt(ARG_SECTION_NUMBER);
			name = args.getString(ARG_IMG_TITLE);
			url = args.getString(ARG_IMG_URL);
		}

		public static PlaceholderFragment newInstance(int sectionNumber, String title, String url) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			args.putString(ARG_IMG_TITLE, title);
			args.putString(ARG_IMG_URL, url);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.content_of_photo_video, container, false);
			ImageView img = rootView.findViewById(R.id.detail_image);
			// With no disk cache, Glide reads the file from its path each time the page is built.
			Glide.with(getActivity()).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(img);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The top bar's visibility decides the new state, and both bars are set
					// together so they always match.
					if (layout_top_photo.getVisibility() == View.VISIBLE) {
						layout_top_photo.setVisibility(RelativeLayout.GONE);
						layout_bottom_photo.setVisibility(LinearLayout.GONE);
					} else {
						layout_top_photo.setVisibility(View.VISIBLE);
						layout_bottom_photo.setVisibility(View.VISIBLE);
					}
				}
			});

			return rootView;
		}
	}


	/**
	 * Inner (non-static) class so it can be built with the activity's fragment manager. Page count
	 * and titles come straight from data, and a change to data rebuilds the pages.
	 */
	public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

		public ArrayList<ImageModel_g> data = new ArrayList<>();
			public int last_created_pos;

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles come from the shared list, so they follow deletions made by the activity.
			return data.get(position).getName();
		}

		public SectionsPagerAdapter(FragmentManager fm, ArrayList<ImageModel_g> data) {
			super(fm);
			this.data=data;

		}

		@Override
		public Fragment getItem(int position) {
			// The adapter keeps the fragments near the page shown and calls getItem only for
			// positions it has not built yet. last_created_pos is therefore the last page created,
			// not necessarily the one on screen.
			last_created_pos=position;
			return PlaceholderFragment.newInstance(position,data.get(position).getName(),data.get(position).getUrl());
		}


		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
