package android.app.wallpaper;

/**
 * Test support only: Robolectric 4.18.1's wallpaper shadow names this class of Android 16 in its
 * method signatures, and SDK 35 lacks it, so WallpaperManager cannot load without it.
 */
public final class WallpaperDescription {
}
