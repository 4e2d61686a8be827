/*
 * Opens ImagesActivity with a category index over a database each test writes beforehand, because
 * start runs the whole lifecycle at once. It checks that the toolbar follows the ACTORS and
 * ACTRESS tabs, and that each tab's grid lists that category's pictures and opens ImgeShowActivity
 * at the tapped one. It also checks that rebuilt grids do not duplicate items and drop their
 * adapters once removed. Finally, it checks that the menu opens liked images, store links, share
 * and the privacy dialog.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImagesActivityTest extends AppTestBase {
    /**
     * The store page link built from the app's package name, expected as both the rate target and
     * the shared text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=wallpapers.universalstudio.wallpaperimage.wallpaperimages";

    /**
     * Launches the screen the way Categories_Fr does, passing the category index under the same
     * extra key.
     */
    private ImagesActivity category(int position) {
        return start(ImagesActivity.class, new Intent(RuntimeEnvironment.getApplication(), ImagesActivity.class)
                .putExtra("categories_position", position));
    }

    @Test
    public void toolbarNamesTheShownTab() {
        ImagesActivity activity = category(0);
        TextView toolbar = activity.findViewById(R.id.toolbartext);
        assertEquals("ACTORS", toolbar.getText().toString());
        ((ViewPager) activity.findViewById(R.id.viewpagerimages)).setCurrentItem(1);
        // Paging the ViewPager directly must relabel the toolbar, and selecting the first tab must
        // move the pager back and relabel it again.
        assertEquals("ACTRESS", toolbar.getText().toString());
        ((TabLayout) activity.findViewById(R.id.tablayoutimages)).getTabAt(0).select();
        assertEquals("ACTORS", toolbar.getText().toString());
    }

    @Test
    public void actorGridShowsTheCategoryActorsWithBlankAsThePlaceholder() throws Exception {
        String first = picture("first.png");
        database("{\"Categories\":{\"bollywood\":{\"actor\":" + pictures(first, "blank")
                + ",\"actress\":" + pictures(picture("actress.png")) + "}}}");
        // Index 0 reads the bollywood node. Its second actor URL is the literal "blank", which the
        // grid shows as the not-available drawable instead of loading it.
        ImagesActivity activity = category(0);
        RecyclerView grid = activity.findViewById(R.id.recycler_acter);
        // Waiting for position 1 ensures both actor items have been bound before they are
        // inspected.
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        ImageView blank = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageviewrecycler);
        assertEquals(R.drawable.imgae_not_avalilabe, shadowOf(blank.getDrawable()).getCreatedFromResId());

        tapItem(grid, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImgeShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(0, viewer.getIntExtra("positonclick", -1));
        // The viewer receives the raw URLs, the "blank" entry included, in grid order.
        assertEquals(Arrays.asList(first, "blank"), urls(viewer));
    }

    @Test
    public void gridsMadeAgainShowEachPictureOnceAndTakeNoneOnceRemoved() throws Exception {
        database("{\"Categories\":{\"bollywood\":{\"actor\":" + pictures(picture("a.png"), picture("b.png"))
                + ",\"actress\":" + pictures(picture("c.png")) + "}}}");
        ImagesActivity activity = category(0);
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment actors = fragments.getFragments().get(0);
        Fragment actresses = fragments.getFragments().get(1);
        // A detach followed by an attach destroys and recreates the fragment's view, which runs
        // onCreateView again against the same data.
        fragments.beginTransaction().detach(actors).commitNow();
        fragments.beginTransaction().attach(actors).commitNow();
        // Idling delivers the fresh snapshot. A count of 2 rather than 4 shows the reload did not
        // append to the earlier list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_acter)).getAdapter().getItemCount());

        fragments.beginTransaction().detach(actors).detach(actresses).commitNow();
        fragments.beginTransaction().attach(actors).attach(actresses).commitNow();
        // The grids are captured before removal, since getView is null once the fragments are
        // gone.
        RecyclerView actorGrid = actors.getView().findViewById(R.id.recycler_acter);
        RecyclerView actressGrid = actresses.getView().findViewById(R.id.recycler_actress);
        fragments.beginTransaction().remove(actors).remove(actresses).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Null adapters after removal show that each fragment clears its grid when torn down.
        assertNull(actorGrid.getAdapter());
        assertNull(actressGrid.getAdapter());
    }

    @Test
    public void actressGridShowsTheCategoryActressesInKeyOrder() throws Exception {
        String first = picture("first.png");
        String second = picture("second.png");
        // The actress keys are written as b then a, so an expected order of a then b proves the
        // grid sorts by key.
        database("{\"Categories\":{\"punjabi\":{\"actor\":" + pictures(picture("actor.png"))
                + ",\"actress\":{\"b\":{\"url_l\":\"" + second + "\"},\"a\":{\"url_l\":\"" + first + "\"}}}}}");
        // Index 4 reads the punjabi node.
        ImagesActivity activity = category(4);
        ((ViewPager) activity.findViewById(R.id.viewpagerimages)).setCurrentItem(1);
        RecyclerView grid = activity.findViewById(R.id.recycler_actress);
        tapItem(grid, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, viewer.getIntExtra("positonclick", -1));
        assertEquals(Arrays.asList(first, second), urls(viewer));
    }

    @Test
    public void menuOpensLikedImagesStoreLinksShareAndPrivacyPolicy() {
        ImagesActivity activity = category(0);
        View menu = activity.findViewById(R.id.incldelayout_images);
        // The menu starts hidden; one icon opens it and the other closes it.
        assertEquals(View.GONE, menu.getVisibility());
        activity.findViewById(R.id.actionmenu_icon_imges).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        activity.findViewById(R.id.actionmenu_icon_show_images).performClick();
        assertEquals(View.GONE, menu.getVisibility());

        activity.findViewById(R.id.layoutone_images).performClick();
        assertEquals(LikedImagesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.layouttwo_images).performClick();
        // Rate, share and more-apps are each wrapped in a chooser, so the real intent is read from
        // EXTRA_INTENT.
        Intent rate = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        activity.findViewById(R.id.layoutthree_images).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.moreapps_images).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        // The menu is reopened so the test can show that tapping the privacy entry closes it while
        // opening the dialog.
        activity.findViewById(R.id.actionmenu_icon_imges).performClick();
        activity.findViewById(R.id.privacypolicylayout_images).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        assertEquals("Privacy policy", shadowOf(policy).getTitle());
    }
}
