/*
 * Checks LikedImagesActivity against the liked-URL set in SharedPreferences. With nothing stored
 * the grid is empty. With two stored URLs a three-column grid shows both, and a tap opens an
 * overlay from which the picture can be set as wallpaper or shared as a PNG, while cancel hides
 * it.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LikedImagesActivityTest extends AppTestBase {

    @Test
    public void nothingLikedShowsAnEmptyGrid() {
        // A null intent is enough because the screen reads only the stored set.
        LikedImagesActivity activity = start(LikedImagesActivity.class, null);
        RecyclerView grid = activity.findViewById(R.id.recycler_likedimages);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void likedPicturesOpenInTheOverlayToSetAsWallpaperOrShare() throws Exception {
        // commit writes synchronously, so the set is in place before the activity reads it during
        // start.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.dbname, Context.MODE_PRIVATE).edit()
                .putStringSet(Constants.dblistname, new HashSet<>(Arrays.asList(picture("a.png"), picture("b.png")))).commit();
        LikedImagesActivity activity = start(LikedImagesActivity.class, null);
        RecyclerView grid = activity.findViewById(R.id.recycler_likedimages);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View overlay = activity.findViewById(R.id.layoutfinalshare);
        ImageView picture = activity.findViewById(R.id.imageforshareandset);

        // A string set has no fixed order, so the test taps by position without caring which URL
        // sits there.
        tapItem(grid, 1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        waitFor(() -> picture.getDrawable() != null && picture.getWidth() > 0);
        activity.findViewById(R.id.setwallpaperbtnfinal).performClick();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(View.GONE, overlay.getVisibility());

        tapItem(grid, 0);
        waitFor(() -> picture.getWidth() > 0);
        activity.findViewById(R.id.shareimagebtnfinal).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        // The shared stream must resolve through FileProvider to the cached localimage.png with a
        // matching size.
        assertTrue(readsBack(share, new File(activity.getCacheDir(), "localimage.png")));
        activity.findViewById(R.id.canceliconfinal).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
