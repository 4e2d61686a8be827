/*
 * Shows a fixed grid of six category drawables through Main_Categories_Adapter and turns a tap
 * into an ImagesActivity launch. Only the tapped tile's position travels with the launch, so the
 * order of the images array is what picks the category on the next screen.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import wallpapers.universalstudio.wallpaperimage.wallpaperimages.ImagesActivity;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.R;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.adapter.Main_Categories_Adapter;

/**
 * Grid of the category pictures. A tap on tile N opens ImagesActivity for category N.
 */
public class Categories_Fr extends Fragment {

    /**
     * In the order that Acter_Fr.loaddata and Actress_Fr.loaddata read the categories.
     */
    int images[] = {R.drawable.bollywood, R.drawable.southindian, R.drawable.hollywood,
            R.drawable.lollywood, R.drawable.punjabi, R.drawable.models};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager adds the
        // returned view to the container itself; attaching it here as well would give it two
        // parents.
        View rootView = inflater.inflate(R.layout.fragment_categories_, container, false);
        GridView gridView = rootView.findViewById(R.id.gridview_categories);
        gridView.setAdapter(new Main_Categories_Adapter(getContext(), images));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImagesActivity.class);
                // The position is the adapter index, 0 to 5 for the six drawables; for example,
                // the fourth tile sends 3.
                intent.putExtra("categories_position", position);
                startActivity(intent);
            }
        });
        return rootView;
    }
}
