package android.app.wallpaper;

/**
 * Host shim for the tests: Robolectric 4.18.1's ShadowWallpaperManager names this class of SDK 36
 * in its methods, so on SDK 35 WallpaperManager fails to load without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
