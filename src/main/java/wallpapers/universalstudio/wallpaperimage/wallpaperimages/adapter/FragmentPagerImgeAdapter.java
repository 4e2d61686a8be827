package wallpapers.universalstudio.wallpaperimage.wallpaperimages.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import wallpapers.universalstudio.wallpaperimage.wallpaperimages.fragments.Acter_Fr;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.fragments.Actress_Fr;

/**
 * Actor and actress tabs for one category. positon_clicked is handed to both pages to choose which
 * category they load.
 */
public class FragmentPagerImgeAdapter extends FragmentStatePagerAdapter  {
    GetTitleInterface getTitleInterface;
    int TabCount,positon_clicked;
    public FragmentPagerImgeAdapter(Context context, FragmentManager fm, int TabCount, int positon_clicked) {
        super(fm);
        this.TabCount=TabCount;
        // The context must implement GetTitleInterface, or this cast throws ClassCastException.
        getTitleInterface= (GetTitleInterface) context;
        this.positon_clicked=positon_clicked;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i){
            case 0:
                Acter_Fr fr=Acter_Fr.newInstance(positon_clicked);
                // The title is reported when the pager builds this page, which can happen before
                // the page is shown: the activity sets it only while this page's tab is selected.
                if(getTitleInterface!=null){
                   getTitleInterface.gettitle("ACTORS");
                }
                return fr;
            case 1:
                Actress_Fr actress_fr=Actress_Fr.newInstance(positon_clicked);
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
        return TabCount;
    }
public interface GetTitleInterface{
        void gettitle(String title);
}
}
