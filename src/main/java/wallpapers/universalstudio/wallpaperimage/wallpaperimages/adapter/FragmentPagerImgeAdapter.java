package wallpapers.universalstudio.wallpaperimage.wallpaperimages.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import wallpapers.universalstudio.wallpaperimage.wallpaperimages.fragments.Acter_Fr;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.fragments.Actress_Fr;

/**
 * Actor and actress tabs for one category. position_clicked is handed to both pages to choose which
 * category they load.
 */
public class FragmentPagerImgeAdapter extends FragmentStatePagerAdapter  {
    GetTitleInterface getTitleInterface;
    int tabCount,position_clicked;
    public FragmentPagerImgeAdapter(Context context, FragmentManager fm, int tabCount, int position_clicked) {
        super(fm);
        this.tabCount=tabCount;
        // The context must implement GetTitleInterface, or this cast throws ClassCastException.
        getTitleInterface= (GetTitleInterface) context;
        this.position_clicked=position_clicked;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i){
            case 0:
                Acter_Fr fr=Acter_Fr.newInstance(position_clicked);
                // The title is reported when the pager builds this page, which can happen before
                // the page is shown: the activity sets it only while this page's tab is selected.
                if(getTitleInterface!=null){
                   getTitleInterface.gettitle("ACTORS");
                }
                return fr;
            case 1:
                Actress_Fr actress_fr=Actress_Fr.newInstance(position_clicked);
                if(getTitleInterface!=null){
                   getTitleInterface.gettitle("ACTRESS");
                }
                return actress_fr;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
public interface GetTitleInterface{
        void gettitle(String title);
}
}
