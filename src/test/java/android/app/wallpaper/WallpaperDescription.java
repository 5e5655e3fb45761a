package android.app.wallpaper;

/**
 * Test class path only. Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its
 * method signatures; android-all for SDK 35 lacks it, so WallpaperManager would not load
 * (robolectric/robolectric#11520). The shadow's SDK 36 methods never run at SDK 35.
 */
public final class WallpaperDescription {
}
