/*
 * Seeds three images and two videos, optionally stores an ad configuration, then resolves and
 * builds whatever activity the manifest marks as launcher. It waits until the last folder row
 * shows a cover and draws the whole window into a PNG.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app in its host, Robolectric, as the launcher would, on sample images and videos in
 * two folders offered through the media store, and writes target/screenshot.png. Not part of the
 * test suite: run it with -Dtest=LaunchApp. -Dads.json=FILE stores that ad configuration first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        TestMedia.reset();
        TestMedia.image("Camera", "sunset.jpg", 320, 240, Color.rgb(230, 120, 40));
        TestMedia.image("Camera", "sea.jpg", 320, 240, Color.rgb(30, 110, 200));
        TestMedia.image("Holidays", "forest.jpg", 240, 320, Color.rgb(40, 150, 70));
        TestMedia.video("Camera", "clip.mp4");
        TestMedia.video("Holidays", "trip.mp4");
        // Without the property, no ad configuration is stored.
        String ads = System.getProperty("ads.json");
        if (ads != null) {
            TestMedia.storeAds(new String(Files.readAllBytes(Paths.get(ads)), "UTF-8"));
        }

        // Read from the package manager, so the run follows the manifest instead of naming
        // MainActivity.
        Intent launch = TestMedia.app().getPackageManager().getLaunchIntentForPackage(TestMedia.app().getPackageName());
        // This unchecked cast is why the method suppresses that warning.
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        final Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        // Polls until the last folder row exists and shows a cover image.
        TestMedia.waitFor(() -> {
            RecyclerView rv = screen.findViewById(R.id.rv_folder);
            View last = rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1);
            return last != null && ((ImageView) last.findViewById(R.id.folder_im)).getDrawable() != null;
        });

        View root = screen.getWindow().getDecorView();
        // The qualifiers give 360 by 640 dp at xhdpi, two pixels per dp, so the screen is 720 by
        // 1280 pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must already exist, or this constructor throws.
        FileOutputStream out = new FileOutputStream("target/screenshot.png");
        // PNG is lossless, so the quality argument 100 has no effect.
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Started " + launcher.getSimpleName() + "; screenshot: target/screenshot.png");
    }
}
