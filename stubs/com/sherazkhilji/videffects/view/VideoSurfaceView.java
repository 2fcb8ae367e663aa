// Stand-in for the video-effects library's GL video view: it shows the player's video on its own surface
// unfiltered (the effect is kept but not applied) and prepares the player, which the caller never does itself.
package com.sherazkhilji.videffects.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sherazkhilji.videffects.ShaderInterface;

public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private MediaPlayer mediaPlayer;
    private ShaderInterface effect;

    public VideoSurfaceView(Context context) {
        this(context, null);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void init(MediaPlayer mediaPlayer, ShaderInterface effect) {
        this.mediaPlayer = mediaPlayer;
        this.effect = effect;
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            // No data source was set (the caller's setDataSource failed), so the player cannot prepare.
        }
    }

    public void onResume() {
        // The real view resumes its GL render thread here; this stand-in has no render thread.
    }

    public void onPause() {
        // The real view pauses its GL render thread here.
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDisplay(null);
            } catch (IllegalStateException e) {
                // The player was already released.
            }
        }
    }
}
