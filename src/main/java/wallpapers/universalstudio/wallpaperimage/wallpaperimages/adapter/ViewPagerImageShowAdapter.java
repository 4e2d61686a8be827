/*
 * Pages through a list of image URL strings, building one full-size, center-cropped ImageView per
 * page in code and loading it with Picasso. instantiateItem adds the view to the pager container
 * and returns that same view as the page key, which is why isViewFromObject compares by identity
 * and destroyItem can cast the key back to a View and remove it.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewPagerImageShowAdapter extends PagerAdapter {
    ArrayList<String> arrayList ;
    Context context;
    public ViewPagerImageShowAdapter(ArrayList<String> arrayList, Context context) {
        this.arrayList=arrayList;
        this.context=context;
    }

    @Override
    public int getCount() {
        // Every list entry, null ones included, gets a page, so page index equals list index.
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (object == view);
    }
    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // A null entry still produces an empty ImageView page instead of being skipped, keeping
        // positions aligned with the list.
        if (arrayList.get(position) != null) {
            Picasso.get().load(arrayList.get(position)).into(imageView);
        }
        imageView.setLayoutParams(layoutParams);
        // The view must be in the container before it is returned, or the pager would have a key
        // with nothing shown.
        container.addView(imageView);
        return imageView;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
