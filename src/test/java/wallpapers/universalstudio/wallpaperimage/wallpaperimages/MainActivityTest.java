/*
 * Starts MainActivity over a database each test writes. It checks that the two tabs and the pager
 * stay in step, and that the featured grid lists the Featured node and opens the viewer at the
 * tapped picture. It checks that an unreadable database leaves that grid without an adapter. It
 * also checks that the fourth category tile opens lollywood, traced all the way to the picture
 * list that ImagesActivity passes on.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsTheTwoTabsInStepWithThePager() {
        MainActivity activity = start(MainActivity.class, null);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals("FEATURED", tabs.getTabAt(0).getText());
        assertEquals("CATEGORIES", tabs.getTabAt(1).getText());
        // Both directions are checked: moving the pager selects the tab, and selecting the tab
        // moves the pager.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void featuredGridShowsTheFeaturedNodeAndOpensTheTappedPicture() throws Exception {
        String first = picture("first.png");
        String second = picture("second.png");
        database("{\"Featured\":" + pictures(first, second) + "}");
        MainActivity activity = start(MainActivity.class, null);
        RecyclerView grid = activity.findViewById(R.id.recycler_featured);
        // The adapter is set only when the Featured snapshot arrives, so the test waits for it.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        tapItem(grid, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImgeShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("positonclick", -1));
        assertEquals(Arrays.asList(first, second), urls(viewer));
    }

    @Test
    public void aDatabaseFileThatCantBeReadLeavesTheGridEmpty() throws Exception {
        // The path points at a file that does not exist, so no data arrives and no adapter is ever
        // set.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, folder.getRoot() + "/missing.json");
        MainActivity activity = start(MainActivity.class, null);
        RecyclerView grid = activity.findViewById(R.id.recycler_featured);
        assertNull(grid.getAdapter());
    }

    @Test
    public void categoriesShowSixTilesAndTheFourthOpensLollywood() throws Exception {
        String actor = picture("actor.png");
        database("{\"Categories\":{\"bollywood\":{\"actor\":" + pictures(picture("other.png"))
                + "},\"lollywood\":{\"actor\":" + pictures(actor) + "}}}");
        MainActivity activity = start(MainActivity.class, null);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        GridView tiles = activity.findViewById(R.id.gridview_categories);
        assertEquals(6, tiles.getAdapter().getCount());
        // Each item of the categories adapter is its drawable id, so item 3 is the lollywood
        // picture.
        assertEquals(R.drawable.lollywood, tiles.getAdapter().getItem(3));

        tiles.performItemClick(tiles.getAdapter().getView(3, null, tiles), 3, 3);
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(3, category.getIntExtra("categories_position", -1));

        // Starting from the captured intent means the real extra drives the next screen. Getting
        // lollywood's picture rather than bollywood's proves that index 3 selects the lollywood
        // node.
        ImagesActivity images = start(ImagesActivity.class, category);
        RecyclerView actors = images.findViewById(R.id.recycler_acter);
        tapItem(actors, 0);
        assertEquals(Arrays.asList(actor), urls(shadowOf(images).getNextStartedActivity()));
    }
}
