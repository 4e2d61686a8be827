/*
 * Subscribes to the Featured node and copies every child into arrayList as a ModelClass. On each
 * change it rebuilds a three-column grid and makes itself the click target. A tap launches
 * ImgeShowActivity with the tapped position and the whole list. The subscription starts in
 * onCreateView and is removed in onDestroyView, so each view lifetime has one live listener. The
 * listener and clickposition share arrayList, so a tap sends the list as of the latest snapshot.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import wallpapers.universalstudio.wallpaperimage.wallpaperimages.ImgeShowActivity;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.R;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.adapter.RecyclerImagesAdapter;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.model.ModelClass;

/**
 * Grid of the pictures under the database's top-level Featured node. A tapped item opens
 * ImgeShowActivity.
 */
public class Featured_Fr extends Fragment implements RecyclerImagesAdapter.RecyclerClick {

    RecyclerView recyclerView;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    ArrayList<ModelClass> arrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_featured_, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_featured);
        databaseReference = FirebaseDatabase.getInstance().getReference("Featured");
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each callback delivers the whole node, not a change, so the list is cleared
                // first; without this every update would append a second copy of each picture.
                arrayList.clear();
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    // Children arrive in key order, not insertion order, and that order becomes
                    // the grid order and the positions the viewer receives.
                    arrayList.add(data.getValue(ModelClass.class));
                }
                // A new layout manager and adapter are set on every change, and the adapter is
                // given the same arrayList instance that clickposition later sends.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                RecyclerImagesAdapter recyclerImagesAdapter = new RecyclerImagesAdapter(getContext(), arrayList);
                recyclerImagesAdapter.recyclerclicklistnerset(Featured_Fr.this);
                recyclerView.setAdapter(recyclerImagesAdapter);
            }

            // A cancelled or failed read sets nothing, so the grid stays without an adapter and
            // shows no items.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removal here stops snapshots from reaching a recyclerView whose view has been destroyed,
        // and avoids a second listener when the view is created again.
        databaseReference.removeEventListener(valueEventListener);
    }

    @Override
    public void clickposition(int position) {
        Intent intent = new Intent(getActivity(), ImgeShowActivity.class);
        intent.putExtra("positonclick", position);
        // The whole list goes with the intent so the viewer can page through all the pictures
        // starting at the tapped one.
        intent.putParcelableArrayListExtra("list_data", arrayList);
        getActivity().startActivity(intent);
    }
}
