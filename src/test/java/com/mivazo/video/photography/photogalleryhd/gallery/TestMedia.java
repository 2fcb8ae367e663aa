/*
 * Sets up a fake device for Robolectric tests by registering itself as the content provider for
 * the MediaStore authority, so every media query returns the file paths that image() and video()
 * recorded in the static images and videos lists. reset() must run first in each test, because
 * those lists and the app's static ad and media fields are cleared nowhere else in this code. The
 * other helpers write real files under the app's external files dir, take the network away and
 * seed stored ad JSON. They also check the intents and broadcasts the app sends, and next() turns
 * the last started intent into a live screen, which it keeps in last.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;


import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.All_Banner_Data;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.PrefManager_data;
import com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1.advertise_constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test fixture: sample media files in folders, offered through the media store as a device would,
 * and the screen-to-screen steps the app takes.
 */
public class TestMedia extends ContentProvider {
    /**
     * Absolute paths that query() returns for every URI whose path lacks "video". image() appends
     * to it and reset() clears it, and rows come back in the order the files were added.
     */
    static final List<String> images = new ArrayList<>();
    /**
     * Paths returned for URIs whose path contains "video", in the order video() added them.
     */
    static final List<String> videos = new ArrayList<>();
    /** The lifecycle of the screen that next() made last. */
    static ActivityController<? extends Activity> last;

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Only the DATA column exists, and projection, selection, args and sort are all ignored,
        // so asking this cursor for any other column by getColumnIndexOrThrow throws
        // IllegalArgumentException.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        // The list is chosen by substring alone: a path such as /external/video/media gets the
        // videos, and any other path, an audio or file URI included, gets the images.
        for (String path : uri.getPath().contains("video") ? videos : images) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are dropped and return null, so code that adds to the media store gets no URI
        // and no new row.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Deletes report 0 rows and leave the lists untouched, so a deleted file's path is still
        // returned by query() unless the test removes it.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh device: no media, media permissions granted, online, no stored ad configuration. */
    static void reset() {
        images.clear();
        videos.clear();
        // Puts this provider under the MediaStore authority so ContentResolver queries on media
        // URIs reach query(); this must happen before the app first queries.
        Robolectric.setupContentProvider(TestMedia.class, MediaStore.AUTHORITY);
        // Only these two media permissions are granted, so code that checks another storage
        // permission still sees it denied.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // The app's static fields outlive a single screen, so they are reset here to keep one
        // test's ads and media lists out of the next.
        All_Banner_Data.list_Banner_ads = null;
        All_Banner_Data.list_intertial_ads = null;
        advertise_constants.adname = "";
        MainActivity.al_images = new ArrayList<>();
        Get_Video.al_video = new ArrayList<>();
    }

    static File folder(String name) {
        // mkdirs leaves an existing folder as it is, so calling this again with the same name
        // returns the same folder.
        File dir = new File(app().getExternalFilesDir(null), name);
        dir.mkdirs();
        return dir;
    }

    /** Writes a w x h JPEG of one colour and lists it in the media store. */
    static String image(String folder, String name, int w, int h, int color) throws IOException {
        File file = new File(folder(folder), name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The path is listed only after the file is fully written, so a query never returns a path
        // with no file behind it.
        images.add(file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /** Writes a stand-in video file of 5 s at 640x360, known to the media shadows, and lists it. */
    static String video(String folder, String name) throws IOException {
        File file = new File(folder(folder), name);
        FileOutputStream out = new FileOutputStream(file);
        // Zero bytes only; the width, height and duration the app reads come from the shadows
        // registered below, not from this content.
        out.write(new byte[2048]);
        out.close();
        // The shadows are keyed by this absolute path, so the app must open the video with the
        // same path string to find the metadata.
        DataSource ds = DataSource.toDataSource(file.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        // MediaInfo(5000, 0) means a duration of 5000 ms and a preparation delay of 0, so prepare
        // completes without waiting.
        ShadowMediaPlayer.addMediaInfo(ds, new ShadowMediaPlayer.MediaInfo(5000, 0));
        videos.add(file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, code that calls getActiveNetworkInfo() gets null, just as
        // with no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void storeAds(String json) {
        // commit() writes synchronously, so the JSON is in place before the app starts and reads
        // it under the same file name and key.
        app().getSharedPreferences(PrefManager_data.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(PrefManager_data.KEY_JSON_DATA, json).commit();
    }

    /** The screen the app started last, as the system would create it. */
    static <T extends Activity> T next(Class<T> screen) {
        // Runs pending main-looper work first, so a startActivity posted from a handler or
        // callback is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each started screen is taken
        // once and the next call sees the one after it.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the screen is fully shown
        // and sees the intent extras the app sent.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Kept so a test can later pause, recreate or destroy this screen through its controller.
        last = controller;
        return controller.get();
    }

    /** The app started a chooser to send the file. */
    static void assertShared(String path) {
        // The looper is not idled first, so the share must already have been started; like next(),
        // this takes the intent off the queue.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The app's last broadcast asked the media scanner to scan the file. */
    static void assertScanned(String path) {
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        // Only the most recent broadcast is checked; with no broadcast at all, get(-1) throws
        // IndexOutOfBoundsException instead of failing an assertion.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(path)), scan.getData());
    }

    /** Runs the main looper until the condition holds, as background loads (Glide) finish. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 300 rounds of idle, check and a 20 ms sleep, which is about 6 s of sleeping
        // before the test fails.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The sleep gives work on other threads, such as Glide's loads, time to post its
            // results to the main looper before the next idle.
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }
}
