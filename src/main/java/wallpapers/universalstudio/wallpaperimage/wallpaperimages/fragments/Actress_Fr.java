/*
 * Shows one category's images in a three-column grid read from Firebase Realtime Database, with a
 * banner ad in the same layout. newInstance stores the category index in the arguments, and
 * onCreateView reads it back, creates arrayList and calls loaddata. loaddata registers a live
 * value listener on that category's actress node. Each update refills arrayList and sets a fresh
 * adapter that reports taps back to clickposition, which opens ImgeShowActivity with the tapped
 * index and the whole list. The listener is removed in onDestroyView, and onAttach throws unless
 * the host activity implements OnFragmentInteractionListener.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import java.util.ArrayList;

import wallpapers.universalstudio.wallpaperimage.wallpaperimages.ImgeShowActivity;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.R;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.adapter.RecyclerImagesAdapter;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.model.ModelClass;

public class Actress_Fr extends Fragment implements RecyclerImagesAdapter.RecyclerClick {

    /**
     * Bundle key for the category index; newInstance writes it and onCreateView reads it, so both
     * must use this same constant.
     */
    private static final String ARG_CATEGORY_POSITION = "param1";
    /**
     * databaseReference is the category node and databaseReference1 is its actress child.
     * onDestroyView removes the listener from databaseReference1, so it must be the reference that
     * the stored valueEventListener was added to.
     */
    DatabaseReference databaseReference, databaseReference1;
    /**
     * The listener most recently registered by loaddata. It stays null when no category in 0..5
     * was loaded, and onDestroyView checks for that.
     */
    ValueEventListener valueEventListener;
    RecyclerView recyclerView;
    private int categoryPosition;
    /**
     * Current grid items. onCreateView creates it before loaddata runs, because every listener
     * clears and fills it. The adapter gets this same list object, and clickposition sends it
     * whole.
     */
    ArrayList<ModelClass> arrayList;

    FirebaseStorage firebaseStorage;
    //Ads
    AdView bannerAd;



    /**
     * The host activity, set in onAttach and cleared in onDetach; onButtonPressed checks it for
     * null.
     */
    private OnFragmentInteractionListener mListener;


    /**
     * categoryPosition picks the category that loaddata reads: 0 bollywood, 1 southindian, 2
     * hollywood, 3 lollywood, 4 punjabi, 5 models. It is kept in the arguments Bundle so it
     * survives the fragment being recreated.
     */
    public static Actress_Fr newInstance(int categoryPosition) {
        Actress_Fr fragment = new Actress_Fr();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY_POSITION, categoryPosition);

        // The category index travels in the arguments and is not passed through a constructor, so
        // the fragment manager can rebuild the fragment with the no-argument constructor and still
        // find it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would add it twice.
        View view = inflater.inflate(R.layout.fragment_actress_, container, false);
        recyclerView = view.findViewById(R.id.recycler_actress);

        // Without arguments, arrayList stays null and loaddata is never called, so the grid stays
        // empty and onDestroyView finds no listener to remove.
        if (getArguments() != null) {
            categoryPosition = getArguments().getInt(ARG_CATEGORY_POSITION);

            // A new list each time the view is created, so items from an earlier view of this
            // fragment are not carried over.
            arrayList = new ArrayList<>();
            loaddata();
        }


        bannerAd = view.findViewById(R.id.adViewbanner_actress);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads asynchronously; the listener is set after loadAd, on the same view.
        bannerAd.loadAd(adRequest);

        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAd.isShown();
            }
        });

        return view;
    }

    /**
     * Listens on Categories/<category>/actress for the category in categoryPosition. Any value
     * outside 0..5 registers no listener, so the grid never gets an adapter.
     */
    public void loaddata() {
        // All six cases run identical code except for the category child name, so any change to
        // how items are read or shown has to be repeated in every case.
        switch (categoryPosition) {

            case 0:
                databaseReference = FirebaseDatabase.getInstance().getReference("Categories").child("bollywood");

                databaseReference1 = databaseReference.child("actress");
                // addValueEventListener stays registered until onDestroyView. onDataChange runs once
                // with the current data and again after every change under this node.
                valueEventListener = databaseReference1.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        // Each child node becomes one ModelClass, in snapshot order. Items are
                        // appended to the same arrayList that clickposition later sends on, emptied
                        // first.
                        arrayList.clear();
                        for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                            // Firebase maps the child's keys onto a ModelClass through its empty
                            // constructor and setters; a key the node lacks leaves that field
                            // null.
                            ModelClass modelClass = dataSnapshot1.getValue(ModelClass.class);


                            arrayList.add(modelClass);

                        }


                        // A new layout manager with 3 spans is set on every update. For example, 7
                        // items fill rows of 3, 3 and 1.
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

                        // The adapter is built on arrayList itself, so grid position n is
                        // arrayList index n; clickposition relies on this when it sends the index.
                        RecyclerImagesAdapter recyclerImagesAdapter = new RecyclerImagesAdapter(getContext(), arrayList);
                        // Makes this fragment the tap receiver, so a tapped cell calls
                        // clickposition with its position.
                        recyclerImagesAdapter.recyclerclicklistnerset(Actress_Fr.this);
                        recyclerView.setAdapter(recyclerImagesAdapter);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });

                break;
            case 1:

                // Same steps as case 0, reading the southindian category.
                databaseReference = FirebaseDatabase.getInstance().getReference("Categories").child("southindian");

                databaseReference1 = databaseReference.child("actress");
                valueEventListener = databaseReference1.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        arrayList.clear();

                        for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                            ModelClass modelClass = dataSnapshot1.getValue(ModelClass.class);


                            arrayList.add(modelClass);

                        }


                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

                        RecyclerImagesAdapter recyclerImagesAdapter = new RecyclerImagesAdapter(getContext(), arrayList);
                        recyclerImagesAdapter.recyclerclicklistnerset(Actress_Fr.this);
                        recyclerView.setAdapter(recyclerImagesAdapter);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });


                break;

            case 2:


                // Same steps as case 0, reading the hollywood category.
                databaseReference = FirebaseDatabase.getInstance().getReference("Categories").child("hollywood");

                databaseReference1 = databaseReference.child("actress");
                valueEventListener = databaseReference1.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        arrayList.clear();

                        for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                            ModelClass modelClass = dataSnapshot1.getValue(ModelClass.class);


                            arrayList.add(modelClass);

                        }


                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

                        RecyclerImagesAdapter recyclerImagesAdapter = new RecyclerImagesAdapter(getContext(), arrayList);
                        recyclerImagesAdapter.recyclerclicklistnerset(Actress_Fr.this);
                        recyclerView.setAdapter(recyclerImagesAdapter);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
                break;
            case 3:
                // Same steps as case 0, reading the lollywood category.
                databaseReference = FirebaseDatabase.getInstance().getReference("Categories").child("lollywood");

                databaseReference1 = databaseReference.child("actress");
                valueEventListener = databaseReference1.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        arrayList.clear();

                        for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                            ModelClass modelClass = dataSnapshot1.getValue(ModelClass.class);


                            arrayList.add(modelClass);

                        }


                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

                        RecyclerImagesAdapter recyclerImagesAdapter = new RecyclerImagesAdapter(getContext(), arrayList);
                        recyclerImagesAdapter.recyclerclicklistnerset(Actress_Fr.this);
                        recyclerView.setAdapter(recyclerImagesAdapter);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
                break;
            case 4:

                // Same steps as case 0, reading the punjabi category.
                databaseReference = FirebaseDatabase.getInstance().getReference("Categories").child("punjabi");

                databaseReference1 = databaseReference.child("actress");
                valueEventListener = databaseReference1.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        arrayList.clear();

                        for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                            ModelClass modelClass = dataSnapshot1.getValue(ModelClass.class);


                            arrayList.add(modelClass);

                        }


                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

                        RecyclerImagesAdapter recyclerImagesAdapter = new RecyclerImagesAdapter(getContext(), arrayList);
                        recyclerImagesAdapter.recyclerclicklistnerset(Actress_Fr.this);
                        recyclerView.setAdapter(recyclerImagesAdapter);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
                break;

            case 5:
                // Same steps as case 0, reading the models category.
                databaseReference = FirebaseDatabase.getInstance().getReference("Categories").child("models");

                databaseReference1 = databaseReference.child("actress");
                valueEventListener = databaseReference1.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        arrayList.clear();

                        for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                            ModelClass modelClass = dataSnapshot1.getValue(ModelClass.class);


                            arrayList.add(modelClass);

                        }


                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

                        RecyclerImagesAdapter recyclerImagesAdapter = new RecyclerImagesAdapter(getContext(), arrayList);
                        recyclerImagesAdapter.recyclerclicklistnerset(Actress_Fr.this);
                        recyclerView.setAdapter(recyclerImagesAdapter);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
                break;
        }

    }

    /**
     * Forwards uri to the host activity. After onDetach mListener is null, so a call then does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is checked when the fragment attaches, not when onButtonPressed is first
        // called, so any activity that hosts this fragment must implement
        // OnFragmentInteractionListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener added by loaddata would otherwise outlive this view and keep this fragment.
        if (valueEventListener != null) {
            // Only the last listener stored by loaddata is removed, and it is removed from the
            // same databaseReference1 it was added to.
            databaseReference1.removeEventListener(valueEventListener);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the fragment no longer holds the activity once it has been
        // detached.
        mListener = null;
    }

    /**
     * position is the index into arrayList. The receiving activity reads the index under
     * "positonclick" and the whole list under "list_data", so those keys must match there.
     */
    @Override
    public void clickposition(int position) {

        // Taps come from the adapter while the grid is showing, which is while the fragment is
        // attached, so getActivity() is non-null here.
        Intent intent = new Intent(getActivity(), ImgeShowActivity.class);
        intent.putExtra("positonclick", position);
        // This works because ModelClass is Parcelable: each item is written with writeToParcel and
        // rebuilt through CREATOR on the receiving side.
        intent.putParcelableArrayListExtra("list_data", arrayList);
        getActivity().startActivity(intent);
    }


    /**
     * Contract the host activity must implement; in this code its only caller is onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
