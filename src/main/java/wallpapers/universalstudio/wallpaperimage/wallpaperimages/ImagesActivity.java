/*
 * Shows a two-tab screen (ACTORS and ACTRESS) whose pages come from a ViewPager adapter. The
 * adapter is built with the tab count and a category position taken from the launching intent. Tab
 * selection and page swipes are wired both ways, and the toolbar text follows the selected tab. An
 * overlay menu, opened and closed by two icons, leads to liked images, a store rating page, a
 * share sheet, a privacy dialog and a developer page.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import wallpapers.universalstudio.wallpaperimage.wallpaperimages.adapter.FragmentPagerImgeAdapter;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.fragments.Acter_Fr;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.fragments.Actress_Fr;

/**
 * The activity serves as the adapter's title callback, as the listener for both fragments, and as
 * the single click handler for every menu view.
 */
public class ImagesActivity extends AppCompatActivity implements FragmentPagerImgeAdapter.GetTitleInterface, Acter_Fr.OnFragmentInteractionListener, Actress_Fr.OnFragmentInteractionListener, View.OnClickListener {

    ViewPager viewpagerimages;
    TabLayout tabLayoutimages;
    TextView textViewtoolbar;
    ImageView actionmenuicon,actionmenuiconshowimages;
    RelativeLayout layout_one_like_images, layout_two_rate_images, layout_three_share_images, privacypolicylayoutimages, layout_moreapps_images;

    /**
     * setStatusBarColor below exists only from Lollipop (API 21), hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);

        getWindow().setStatusBarColor(Color.parseColor("#464545"));
        viewpagerimages = findViewById(R.id.viewpagerimages);
        tabLayoutimages = findViewById(R.id.tablayoutimages);
        textViewtoolbar = findViewById(R.id.toolbartext);
        actionmenuicon = findViewById(R.id.actionmenu_icon_imges);
        actionmenuiconshowimages = findViewById(R.id.actionmenu_icon_show_images);

        actionmenuicon.setOnClickListener(this);
        actionmenuiconshowimages.setOnClickListener(this);

        layout_one_like_images = findViewById(R.id.layoutone_images);
        layout_one_like_images.setOnClickListener(this);
        layout_two_rate_images = findViewById(R.id.layouttwo_images);
        layout_two_rate_images.setOnClickListener(this);
        layout_three_share_images = findViewById(R.id.layoutthree_images);
        layout_three_share_images.setOnClickListener(this);
        privacypolicylayoutimages = findViewById(R.id.privacypolicylayout_images);
        privacypolicylayoutimages.setOnClickListener(this);
        layout_moreapps_images = findViewById(R.id.moreapps_images);
        layout_moreapps_images.setOnClickListener(this);
        // The tabs must be added before the adapter is built, because the adapter receives
        // getTabCount(), which is 2 here.
        tabLayoutimages.addTab(tabLayoutimages.newTab().setText("ACTORS"));
        tabLayoutimages.addTab(tabLayoutimages.newTab().setText("ACTRESS"));

        // If the launching intent carries no "categories_position" extra, the position defaults to
        // 0.
        final FragmentPagerImgeAdapter adapter = new FragmentPagerImgeAdapter(ImagesActivity.this,getSupportFragmentManager(), tabLayoutimages.getTabCount(), getIntent().getIntExtra("categories_position",0));
        viewpagerimages.setAdapter(adapter);
        viewpagerimages.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutimages));
        tabLayoutimages.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab index and page index are the same, so tab 0 shows page 0. Only positions 0
                // and 1 update the toolbar, and any other position leaves its text as it was.
                viewpagerimages.setCurrentItem(tab.getPosition());
                if(tab.getPosition() == 0)
                {

                    textViewtoolbar.setText("ACTORS");

                }else if(tab.getPosition() == 1){

                    textViewtoolbar.setText("ACTRESS");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Interactions reported by the fragments are received here and ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * The adapter calls this as it builds each page, the page beside the shown one too, so only
     * the title of the selected tab is set.
     */
    @Override
    public void gettitle(String title_get) {

        // The title is compared with the selected tab's text. For example, if the adapter builds
        // page 1 while tab 0 is selected, "ACTRESS" does not match "ACTORS" and the toolbar is
        // left unchanged.
        if (title_get.contentEquals(tabLayoutimages.getTabAt(tabLayoutimages.getSelectedTabPosition()).getText())) {
            textViewtoolbar.setText(title_get);
        }
    }
    @Override
    public void onClick(View v) {
        // A single handler dispatches on the id of the view that was clicked.
        switch (v.getId()) {
            case R.id.actionmenu_icon_imges:
                RelativeLayout linvisible = findViewById(R.id.incldelayout_images);
                linvisible.setVisibility(View.VISIBLE);
                break;

            case R.id.actionmenu_icon_show_images:
                RelativeLayout hideLayout = findViewById(R.id.incldelayout_images);
                hideLayout.setVisibility(View.GONE);
                break;
            case R.id.layoutone_images:
                Intent intent_likedimages = new Intent(ImagesActivity.this,LikedImagesActivity.class);
                startActivity(intent_likedimages);
                break;

            case R.id.layouttwo_images:
                // The store link is built from this app's own package name and opened through a
                // chooser, so the user picks the app that views it.
                Intent browser_onerate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
                startActivity(Intent.createChooser(browser_onerate, "choosing these"));
                break;

            case R.id.layoutthree_images:
                Intent share_three = new Intent(Intent.ACTION_SEND);
                share_three.setType("text/plain");
                // The same store link is put in both the stream and the text extras of the
                // plain-text share.
                share_three.putExtra(Intent.EXTRA_STREAM, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
                share_three.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.getPackageName());
                startActivity(Intent.createChooser(share_three, "Choose these"));
                break;

            case R.id.privacypolicylayout_images:

                // The overlay menu is closed first, so the privacy dialog is not shown on top of
                // it.
                RelativeLayout linvisible1 = findViewById(R.id.incldelayout_images);
                if (linvisible1.getVisibility() == View.VISIBLE) {
                    linvisible1.setVisibility(View.GONE);
                }
                // A new dialog is created on each click. Because it is cancelable, back or an
                // outside tap dismisses it.
                Dialog dialog_privacy = new Dialog(ImagesActivity.this);
                dialog_privacy.setTitle("Privacy policy");
                dialog_privacy.setCancelable(true);
                dialog_privacy.setContentView(R.layout.privacypolicylayout);
                dialog_privacy.show();
                break;

            case R.id.moreapps_images:

                // This opens the developer's store listing through a chooser, in the same way as
                // the rating link.
                Intent browser_moreapps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(Intent.createChooser(browser_moreapps, "choosing these"));
                break;
        }



    }
}
