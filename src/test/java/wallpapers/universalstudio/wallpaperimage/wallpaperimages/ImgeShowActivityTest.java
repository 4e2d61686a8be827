/*
 * Opens ImgeShowActivity the way the grids do, with a position and a list of ModelClass pictures
 * the test writes. It checks paging, liking, downloading, sharing, setting the wallpaper and going
 * back. Likes are read from the SharedPreferences set named in Constants, downloads from external
 * storage, and shares back through FileProvider. Wallpapers are read from Robolectric's
 * WallpaperManager shadow. Toast texts are compared exactly, so any change of wording in the
 * activity breaks these checks.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import wallpapers.universalstudio.wallpaperimage.wallpaperimages.model.ModelClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImgeShowActivityTest extends AppTestBase {

    /** Opens the viewer as a grid does, on pictures of the test's own, at position. */
    private ImgeShowActivity viewer(int position, String... urls) throws InterruptedException {
        ArrayList<ModelClass> list = new ArrayList<>();
        for (String url : urls) {
            ModelClass picture = new ModelClass();
            picture.setUrl_l(url);
            list.add(picture);
        }
        ImgeShowActivity activity = start(ImgeShowActivity.class, new Intent(RuntimeEnvironment.getApplication(), ImgeShowActivity.class)
                .putExtra("positonclick", position).putParcelableArrayListExtra("list_data", list));
        ViewPager pager = activity.findViewById(R.id.viewpagerimageshow);
        // Waiting for the adapter lets every caller use the pager and its buttons straight away.
        waitFor(() -> pager.getAdapter() != null);
        return activity;
    }

    private static boolean toasted(String text) {
        // Calling equals on the expected text gives false rather than an error when no toast has
        // been shown yet.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewerOpensAtTheTappedPictureAndPagesThroughTheList() throws Exception {
        ImgeShowActivity activity = viewer(1, picture("a.png"), picture("b.png"), picture("c.png"));
        ViewPager pager = activity.findViewById(R.id.viewpagerimageshow);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void likeTogglesTheShownPictureInTheLikedSet() throws Exception {
        String first = picture("a.png");
        String second = picture("b.png");
        ImgeShowActivity activity = viewer(0, first, second);
        ViewPager pager = activity.findViewById(R.id.viewpagerimageshow);
        View like = activity.findViewById(R.id.idlikedbutton);
        // The button acts on the page being shown: it adds a, then adds b, and a third press back
        // on page 0 removes a, leaving only b.
        like.performClick();
        assertEquals(Collections.singleton(first), liked());
        pager.setCurrentItem(1);
        like.performClick();
        assertEquals(new HashSet<>(Arrays.asList(first, second)), liked());
        pager.setCurrentItem(0);
        like.performClick();
        assertEquals(Collections.singleton(second), liked());
    }

    private static Set<String> liked() {
        // Returns null when nothing has ever been liked.
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.dbname, Context.MODE_PRIVATE)
                .getStringSet(Constants.dblistname, null);
    }

    @Test
    public void downloadSavesThePictureOnceWithStoragePermission() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A wallpaper-sized picture: too big for Picasso's memory cache, so each load is a fresh one.
        BufferedImage big = new BufferedImage(1080, 1920, BufferedImage.TYPE_INT_RGB);
        File sunset = new File(folder.getRoot(), "sunset.png");
        ImageIO.write(big, "png", sunset);
        ImgeShowActivity activity = viewer(1, picture("a.png"), Uri.fromFile(sunset).toString());
        activity.findViewById(R.id.iddownloadbutton).performClick();
        System.gc();
        waitFor(() -> toasted("Image Saved "));
        // The saved name is the URL's last segment with a jpg extension, inside a Wallpaper App
        // folder; for example, sunset.png is saved as sunset.jpg.
        File saved = new File(Environment.getExternalStorageDirectory(), "Wallpaper App/sunset.jpg");
        assertTrue(saved.length() > 0);

        activity.findViewById(R.id.iddownloadbutton).performClick();
        // A second press finds the existing file and only toasts, so the folder still holds
        // exactly one file.
        waitFor(() -> toasted("imge already downloded"));
        assertEquals(1, saved.getParentFile().list().length);
    }

    @Test
    public void downloadWithoutWritePermissionAsksForIt() throws Exception {
        // Only read access is granted. The press toasts straight away and asks for write access
        // instead of saving.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImgeShowActivity activity = viewer(0, picture("a.png"));
        activity.findViewById(R.id.iddownloadbutton).performClick();
        assertTrue(toasted("permission not granted"));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void downloadWhereTheFolderCannotBeMadeSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain file at the folder's path means the directory cannot be created, and the
        // activity reports this in a toast starting with Exception.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Wallpaper App").createNewFile());
        ImgeShowActivity activity = viewer(0, picture("a.png"));
        activity.findViewById(R.id.iddownloadbutton).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Exception "));
    }

    @Test
    public void shareSendsTheShownPictureAsPng() throws Exception {
        ImgeShowActivity activity = viewer(0, picture("a.png"));
        activity.findViewById(R.id.idsharebutton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The stream must be a content URI that FileProvider resolves to the cached localimage.png
        // with the same size, which is what a receiving app would read.
        assertTrue(readsBack(share, new File(activity.getCacheDir(), "localimage.png")));
    }

    @Test
    public void setWallpaperHandsTheOverlayPictureToWallpaperManager() throws Exception {
        ImgeShowActivity activity = viewer(0, picture("a.png"));
        View buttons = activity.findViewById(R.id.btnlayout);
        View overlay = activity.findViewById(R.id.wallpaperlayout);
        activity.findViewById(R.id.idsetwallpaperbutton).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, buttons.getVisibility());
        ImageView picture = activity.findViewById(R.id.imageforwallpaper);
        // The wait lasts until the overlay picture has loaded and been laid out, so the set button
        // has a sized picture to hand over.
        waitFor(() -> picture.getDrawable() != null && picture.isShown() && picture.getWidth() > 0);

        activity.findViewById(R.id.setwallpaperbtn).performClick();
        assertTrue(toasted("Wallpaper Set"));
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(View.GONE, overlay.getVisibility());

        // Opening the overlay again and cancelling must restore the button row.
        activity.findViewById(R.id.idsetwallpaperbutton).performClick();
        activity.findViewById(R.id.cancelicon).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, buttons.getVisibility());
    }

    @Test
    public void backReturnsToTheMainScreenWithNoAdFilled() throws Exception {
        ImgeShowActivity activity = viewer(0, picture("a.png"));
        activity.findViewById(R.id.idbackbutton).performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Tests fill no interstitial ad, so back goes straight to MainActivity with CLEAR_TOP.
        assertFalse(activity.interstitialAdbackpress.isLoaded());
    }
}
