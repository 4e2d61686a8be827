/*
 * Supplies the two top-level pager pages, Featured_Fr at position 0 and Categories_Fr at position
 * 1, creating a new fragment each time the pager asks for one. The page count is the tabCount
 * given to the constructor, not the number of cases in getItem.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import wallpapers.universalstudio.wallpaperimage.wallpaperimages.fragments.Categories_Fr;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.fragments.Featured_Fr;

public class FragmentPagerAdapter extends FragmentStatePagerAdapter {
    int tabCount;
    public FragmentPagerAdapter(FragmentManager fm,int tabCount) {
        super(fm);
        this.tabCount=tabCount;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i){
            case 0:
                return new Featured_Fr();
            case 1:
                return new Categories_Fr();
            default:
                // Only positions 0 and 1 have a page, so tabCount should stay at 2 or less.
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
