/*
 * Holds the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "wallpapers.universalstudio.wallpaperimage.wallpaperimages.permission.C2D_MESSAGE";
    }
}
