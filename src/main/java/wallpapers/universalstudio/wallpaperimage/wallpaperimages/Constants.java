package wallpapers.universalstudio.wallpaperimage.wallpaperimages;

/**
 * Names of the SharedPreferences file and of the set of liked image URLs kept in it.
 */
public class Constants {
    public static final String dbname = "wallpaper_db";
    public static final String dblistname = "liked_images";
}
