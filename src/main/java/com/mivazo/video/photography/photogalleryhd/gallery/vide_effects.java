/*
 * Plays one video file through a video surface view that applies a colour effect chosen by name,
 * with a seek bar, elapsed and total time labels, a details menu and a banner ad container.
 * onCreate reads the path and effect name from Const, sizes the centre frame from the video's
 * metadata, builds the MediaPlayer and hands it with the effect to the surface view through
 * load_mp4. Playback starts only from play_pause, which also shows the banner while paused and
 * hides it while playing. primarySeekBarProgressUpdater refreshes the bar and labels and re-posts
 * itself each second on the shared Handler while the player is playing.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.All_Banner_Data;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Banner_11;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Clicks;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.Intertial_44;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.advertise_constants;
import com.sherazkhilji.videffects.AutoFixEffect;
import com.sherazkhilji.videffects.BlackAndWhiteEffect;
import com.sherazkhilji.videffects.CrossProcessEffect;
import com.sherazkhilji.videffects.DocumentaryEffect;
import com.sherazkhilji.videffects.GreyScaleEffect;
import com.sherazkhilji.videffects.InvertColorsEffect;
import com.sherazkhilji.videffects.LamoishEffect;
import com.sherazkhilji.videffects.NoEffect;
import com.sherazkhilji.videffects.PosterizeEffect;
import com.sherazkhilji.videffects.SepiaEffect;
import com.sherazkhilji.videffects.view.VideoSurfaceView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class vide_effects extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {
    FrameLayout Frame_l;
    FrameLayout vi_center;
    LinearLayout vi_top;
    LinearLayout seek;

    ImageView menu;
    protected Resources mResources;
    private VideoSurfaceView mVideoView = null;
    private MediaPlayer mMediaPlayer = null;
    /**
     * finalTime is never assigned in this class, so it stays 0 and the "remaining" value computed
     * from it equals the elapsed time.
     */
    private double timeElapsed = 0, finalTime = 0;
    private int mediaFileLengthInMilliseconds;
    public String str = null;
    int width, height;
    ImageView video_back;
    ImageView playButton;
    String selected_effect;
    private final Handler handler = new Handler();
    private SeekBar seekBarProgress;
    private TextView duration, duration_total;

    ArrayList<View> arr;
    RelativeLayout rl_ad;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vide_effects);
        rl_ad=findViewById(R.id.rl_ad);
getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Shows the interstitial when the stored ad name matches the Fb_Inter constant, then
        // overwrites the name with "b" so a later visit compares against that value instead.
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        Addbind();

        // The banner container starts hidden. play_pause shows it while paused and hides it again
        // on start.
        hide_ad();
        Frame_l = findViewById(R.id.Frame_l);
        vi_center = findViewById(R.id.vi_center);
        vi_top = findViewById(R.id.vi_top);
        seek = findViewById(R.id.seek);
        menu = findViewById(R.id.im_menu);
        video_back = findViewById(R.id.video_back);


        video_back.setOnClickListener(this);
        menu.setOnClickListener(this);
        // The top bar and seek row start hidden; the centre frame's click handler uses vi_top's
        // visibility as its toggle state.
        vi_top.setVisibility(View.GONE);
        seek.setVisibility(View.GONE);
        this.mVideoView = findViewById(R.id.mVideoSurfaceView);

        selected_effect = Const.selected_effect;


        playButton = findViewById(R.id.sur_img);
        duration_total = findViewById(R.id.duration_total);

        arr = new ArrayList<View>();

        seekBarProgress = findViewById(R.id.SeekBarTestPlay);
        duration = findViewById(R.id.duration);
        // The maximum is 99 while the updater computes percentages up to 100, so a finished video
        // reads as a full bar.
        seekBarProgress.setMax(99);
        seekBarProgress.setOnTouchListener(this);

        str = Const.video_url;
        File file = new File(str);
        // This must run before the layout params below, because they use height, the video's pixel
        // height, as the container height. A missing file or absent metadata throws out of
        // onCreate.
        getWidth_Height(str);
        // The container takes the video's pixel height, not a height scaled to the screen, so a
        // 1080-pixel-tall video gets a 1080-pixel frame.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        param.gravity = Gravity.CENTER;
        vi_center.setLayoutParams(param);
        mMediaPlayer = new MediaPlayer();


        // Any failure while setting the source or listeners is swallowed, and load_mp4 still runs
        // with that player.
        try {
            mMediaPlayer.setDataSource(str);

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    primarySeekBarProgressUpdater();
                }
            });
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnCompletionListener(this);
        } catch (Exception ex) {
        }

        load_mp4(mMediaPlayer);

        playButton.setOnClickListener(this);
        vi_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opening the controls, the icon is play_f1 while playing and pause_f1 while
                // paused, matching the icons play_pause sets.
                if (vi_top.getVisibility() == View.GONE) {
                    playButton.setVisibility(View.VISIBLE);
                    if (mMediaPlayer.isPlaying()) {
                        playButton.setImageResource(R.drawable.play_f1);
                    } else {
                        playButton.setImageResource(R.drawable.pause_f1);
                    }


                    vi_top.setVisibility(View.VISIBLE);
                    seek.setVisibility(View.VISIBLE);
                } else {
                    playButton.setVisibility(View.GONE);
                    vi_top.setVisibility(View.GONE);
                    seek.setVisibility(View.GONE);
                }
            }
        });
        // Registers this activity as completion listener a second time; the earlier call sits
        // inside the try and is skipped if setDataSource throws.
        mMediaPlayer.setOnCompletionListener(this);

    }


    private void Addbind() {
        RelativeLayout adContainer=findViewById(R.id.rl_ad);
        // Copies the page's banner count from Clicks into the shared banner data before Banner_11
        // is built with it.
        All_Banner_Data.ads_count_BANNER= Clicks.Video_screen_page_banner;
        new Banner_11(0, this, adContainer, All_Banner_Data.ads_count_BANNER);

    }

    public void getWidth_Height(String pathname) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(pathname);
            // A missing width or height key gives null, which Integer.valueOf rejects; rethrow
            // passes that on as an unchecked throw.
            width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            retriever.release();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Each call posts at most one follow-up run one second later, and only while playing, so
     * pausing ends the loop and play_pause's call after start begins it again.
     */
    private void primarySeekBarProgressUpdater() {
        timeElapsed = mMediaPlayer.getCurrentPosition();
        mediaFileLengthInMilliseconds = mMediaPlayer.getDuration(); // video length in milliseconds
        double timeRemaining = timeElapsed - finalTime;
        // Worked example: position 30,000 ms of 120,000 ms gives 0.25 × 100 = 25.
        seekBarProgress.setProgress((int) (((float) mMediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); // played part as a percentage of the video length
        duration.setText(String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
                TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))
        ));
        // Worked example: 125,000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "02:05".
        duration_total.setText(String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(mediaFileLengthInMilliseconds),


                TimeUnit.MILLISECONDS.toSeconds(mediaFileLengthInMilliseconds)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaFileLengthInMilliseconds))
        ));
        if (mMediaPlayer.isPlaying()) {
            Runnable notification = new Runnable() {
                public void run() {
                    primarySeekBarProgressUpdater();
                }
            };
            handler.postDelayed(notification, 1000);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Seeks only while playing; returning false lets the SeekBar still handle the touch and
        // move its thumb.
        if (v.getId() == R.id.SeekBarTestPlay) {

            if (mMediaPlayer.isPlaying()) {
                SeekBar sb = (SeekBar) v;
                // The length is divided by 100 in integer maths first: 65,432 ms gives 654 per
                // step, so progress 50 seeks to 32,700 ms.
                int playPositionInMilliseconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
                mMediaPlayer.seekTo(playPositionInMilliseconds);
                primarySeekBarProgressUpdater();
            }
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Resets the controls and then closes the activity, so the video never loops or stays on
        // its last frame.
        seekBarProgress.setProgress(0);
        playButton.setVisibility(View.VISIBLE);
        vi_top.setVisibility(View.VISIBLE);
        seek.setVisibility(View.VISIBLE);

        finish();


    }


    @Override
    protected void onPause() {
        if (!mMediaPlayer.equals(null)) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                playButton.setImageResource(R.drawable.pause_f1);
                primarySeekBarProgressUpdater();
            }
        }
        // The surface view is paused after the player so it stops rendering a paused stream.
        mVideoView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A pending updater run would read the released player, so it goes first.
        handler.removeCallbacksAndMessages(null);
        mMediaPlayer.release();
        super.onDestroy();
    }

    private void hide_ad() {
        rl_ad.setVisibility(View.GONE);
    }

    public void show_ad() {
        rl_ad.setVisibility(View.VISIBLE);
    }

    public void pop_up() {
        //creating a popup menu
        PopupMenu popup = new PopupMenu(vide_effects.this, menu);
        // Pausing before opening details keeps playback from running behind the info view.
        popup.setOnMenuItemClickListener(
                new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.info_vi) {
                            if (mMediaPlayer.isPlaying()) {
                                mMediaPlayer.pause();
                                playButton.setImageResource(R.drawable.pause_f1);
                            }

                            DetailActivity detailsActivity = new DetailActivity();
                            File file = new File(str);
                            String name = file.getName();
                            long size = file.length();

                            String path = file.getAbsolutePath();
                            Date lastModDate = new Date(file.lastModified());
                            detailsActivity.getInfo(vide_effects.this, name, path, size, lastModDate);

                        }

                        // Every item, info included, is then passed to onOptionsItemSelected, and
                        // its result is returned.
                        return onOptionsItemSelected(item);
                    }
                }
        );
        popup.inflate(R.menu.vi_info);
        //displaying the popup
        popup.show();
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent runs 0–100 and marks how much is buffered on the secondary bar.
        seekBarProgress.setSecondaryProgress(percent);
    }

    /**
     * Names match exactly and case-sensitively; an unknown name calls init for no effect, and
     * "AUTO" uses AutoFixEffect with strength 0.0f.
     */
    public void load_mp4(MediaPlayer media) {
        if (selected_effect.equals("None")) {
            mVideoView.init(media, new NoEffect());
        }
        if (selected_effect.equals("DocumentaryEffect")) {


            mVideoView.init(media, new DocumentaryEffect());
        }
        if (selected_effect.equals("GreyScaleEffect")) {


            mVideoView.init(media, new GreyScaleEffect());
        }
        if (selected_effect.equals("InvertColorsEffect")) {


            mVideoView.init(media, new InvertColorsEffect());
        }
        if (selected_effect.equals("PosterizeEffect")) {

            mVideoView.init(media, new PosterizeEffect());
        }
        if (selected_effect.equals("AUTO")) {
            mVideoView.init(media, new AutoFixEffect(0.0f));
        }
        if (selected_effect.equals("B&W")) {


            mVideoView.init(media, new BlackAndWhiteEffect());
        }
        if (selected_effect.equals("SepiaEffect")) {
            mVideoView.init(media, new SepiaEffect());
        }
        if (selected_effect.equals("CrossProcessEffect")) {

            mVideoView.init(media, new CrossProcessEffect());
        }
        if (selected_effect.equals("LamoishEffect")) {


            mVideoView.init(media, new LamoishEffect());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.onResume();
    }

    @Override
    public void onClick(View v) {
        // A failing setDataSource in play_pause is printed and otherwise ignored, leaving the
        // controls unchanged.
        if (v == playButton) {
            try {
                play_pause();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (v == menu) {
            pop_up();
        }

        if (v == video_back) {
            onBackPressed();
        }
    }

    /**
     * Three cases: with no player it rebuilds one with the same listeners and effect but does not
     * start it; while playing it pauses and shows the banner; otherwise it starts and hides the
     * banner.
     */
    public void play_pause() throws IOException {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(str);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    primarySeekBarProgressUpdater();
                }
            });
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            load_mp4(mMediaPlayer);
            primarySeekBarProgressUpdater();
        } else if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            show_ad();
            primarySeekBarProgressUpdater();
            playButton.setVisibility(View.VISIBLE);

            playButton.setImageResource(R.drawable.pause_f1);
        } else {
            mMediaPlayer.start();
            hide_ad();
            primarySeekBarProgressUpdater();


            playButton.setImageResource(R.drawable.play_f1);
        }

    }

    @Override
    public void onBackPressed() {
        // Stops playback before leaving so audio does not continue while the activity is torn
        // down.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();

        }
        super.onBackPressed();
    }

    // rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
