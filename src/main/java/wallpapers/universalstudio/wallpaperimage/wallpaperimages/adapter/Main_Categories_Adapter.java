/*
 * Fills an AdapterView with one image cell per entry of an int array of drawable resource ids,
 * each loaded through Picasso. getItem returns the boxed resource id and getItemId is simply the
 * position.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import wallpapers.universalstudio.wallpaperimage.wallpaperimages.R;

public class Main_Categories_Adapter extends BaseAdapter {
    Context context;
    int images[];
    public Main_Categories_Adapter(Context context, int images[]) {
        this.context=context;
        this.images=images;
    }
    @Override
    public int getCount() {
        return images.length;
    }
    @Override
    public Object getItem(int position) {
        return images[position];
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call, whatever convertView holds.
        convertView =LayoutInflater.from(parent.getContext()).inflate(R.layout.main_categories_imag, null);
        ImageView imageView =convertView.findViewById(R.id.imageview_main);
        // Picasso decodes the drawable at 200 by 200 pixels whatever its source size.
        Picasso.get().load(images[position]).resize(200,200).into(imageView);
        return convertView;
    }
}
