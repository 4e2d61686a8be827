/*
 * Shows the actor images of one category in a three-column grid and opens a full-screen viewer
 * when one is tapped. newInstance puts the category index in the arguments; onCreateView reads it,
 * calls loaddata and requests a banner ad. loaddata attaches a Firebase value listener whose
 * callback refills arrayList and sets a new RecyclerImagesAdapter that reports taps back to
 * clickposition. clickposition sends the index and the whole list to ImgeShowActivity, and
 * onDestroyView detaches the listener. The host activity must implement
 * OnFragmentInteractionListener, or onAttach throws.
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

import java.util.ArrayList;

import wallpapers.universalstudio.wallpaperimage.wallpaperimages.ImgeShowActivity;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.R;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.adapter.RecyclerImagesAdapter;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.model.ModelClass;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link Acter_Fr.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link Acter_Fr#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Acter_Fr extends Fragment implements RecyclerImagesAdapter.RecyclerClick{
    /**
     * Bundle key shared by newInstance, which writes the category index, and onCreateView, which
     * reads it back.
     */
    private static final String ARG_CATEGORY_POSITION = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * databaseReference is the category node and databaseReference1 its actor child; the child is
     * kept so onDestroyView removes the listener from the same reference it was added to.
     */
    DatabaseReference databaseReference,databaseReference1;
    /**
     * Stays null when loaddata matched no case, which is what onDestroyView tests before removing
     * anything.
     */
    ValueEventListener valueEventListener;
    private int categoryPosition;
    RecyclerView recyclerView;
    AdView bannerAd;

    private Acter_Fr.OnFragmentInteractionListener mListener;
    /**
     * Filled by the Firebase callback and handed by reference to the adapter and to the viewer
     * intent, so a click index points straight into it.
     */
    ArrayList<ModelClass> arrayList = new ArrayList<>();
    public Acter_Fr() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param categoryPosition the category to load, as loaddata reads it.
     * @return A new instance of fragment Acter_Fr.
     */
    public static Acter_Fr newInstance(int categoryPosition) {
        Acter_Fr fr = new Acter_Fr();
        Bundle args=new Bundle();
        args.putInt(ARG_CATEGORY_POSITION, categoryPosition);
        // Storing the index in arguments rather than a field lets it survive when the framework
        // recreates the fragment through the empty constructor.
        fr.setArguments(args);
        return fr;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView= inflater.inflate(R.layout.fragment_acter_, container, false);
        recyclerView=rootView.findViewById(R.id.recycler_acter);
        // Arguments are absent only for a fragment built with the bare constructor, leaving the
        // grid empty; a Bundle without the key makes getInt return 0, which loads bollywood.
        if (getArguments() != null) {
            categoryPosition = getArguments().getInt(ARG_CATEGORY_POSITION);
            loaddata();
        }
        // The banner is requested on every view creation, independently of the image data.
        bannerAd=rootView.findViewById(R.id.adViewbanner_actor);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                bannerAd.isShown();
            }
        });

        return rootView;
    }
    private void loaddata() {
        // categoryPosition picks the node under Categories: 0 bollywood, 1 southindian, 2
        // hollywood, 3 lollywood, 4 punjabi, 5 models. Each case reads that node's actor child the
        // same way. Any other value loads nothing.
        switch (categoryPosition){
            // Though written first, default is reached only when no case label matches, for
            // example categoryPosition 6 or -1.
            default:
                break;
            case 0:
                // Example: categoryPosition 0 listens on Categories/bollywood/actor.
                databaseReference= FirebaseDatabase.getInstance().getReference("Categories").child("bollywood");
                databaseReference1=databaseReference.child("actor");
                // addValueEventListener stays attached until onDestroyView. onDataChange runs
                // again whenever the node changes, each time refilling arrayList and setting a new
                // adapter.
                valueEventListener = databaseReference1.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Clearing first means each callback holds one copy of every child;
                        // without it each change would append the whole node again. The adapter
                        // currently set shares this list, so it is empty until the new adapter
                        // below replaces it.
                        arrayList.clear();
                        // Children come in key order, which decides grid positions and so the
                        // index later sent on click.
                        for(DataSnapshot data:dataSnapshot.getChildren()){
                            // Firebase fills ModelClass from each child by matching field names.
                            ModelClass modelClass=data.getValue(ModelClass.class);
                            arrayList.add(modelClass);
                        }
                        // A new three-column grid manager is installed on every data change, not
                        // only the first.
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
                        // A fresh adapter is built each time instead of notifying the existing
                        // one.
                        RecyclerImagesAdapter recyclerImagesAdapter=new RecyclerImagesAdapter(getContext(),arrayList);
                        // Routes taps on any cell to this fragment's clickposition.
                        recyclerImagesAdapter.recyclerclicklistnerset(Acter_Fr.this);
                        recyclerView.setAdapter(recyclerImagesAdapter );
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
                break;
            case 1:
                // Same callback body as case 0, on Categories/southindian/actor; a change to one
                // case's callback has to be repeated in all six.
                databaseReference= FirebaseDatabase.getInstance().getReference("Categories").child("southindian");
                databaseReference1=databaseReference.child("actor");
                valueEventListener = databaseReference1.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        arrayList.clear();
                        for(DataSnapshot data:dataSnapshot.getChildren()){
                            ModelClass modelClass=data.getValue(ModelClass.class);
                            arrayList.add(modelClass);
                        }
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
                        RecyclerImagesAdapter recyclerImagesAdapter=new RecyclerImagesAdapter(getContext(),arrayList);
                        recyclerImagesAdapter.recyclerclicklistnerset(Acter_Fr.this);
                        recyclerView.setAdapter(recyclerImagesAdapter );
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
                break;

            case 2:
                // Mirrors case 0 on Categories/hollywood/actor.
                databaseReference= FirebaseDatabase.getInstance().getReference("Categories").child("hollywood");
                databaseReference1=databaseReference.child("actor");
                valueEventListener = databaseReference1.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        arrayList.clear();
                        for(DataSnapshot data:dataSnapshot.getChildren()){
                            ModelClass modelClass=data.getValue(ModelClass.class);
                            arrayList.add(modelClass);
                        }
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
                        RecyclerImagesAdapter recyclerImagesAdapter=new RecyclerImagesAdapter(getContext(),arrayList);
                        recyclerImagesAdapter.recyclerclicklistnerset(Acter_Fr.this);
                        recyclerView.setAdapter(recyclerImagesAdapter );
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
                break;
            case 3:
                // Mirrors case 0 on Categories/lollywood/actor.
                databaseReference= FirebaseDatabase.getInstance().getReference("Categories").child("lollywood");
                databaseReference1=databaseReference.child("actor");
                valueEventListener = databaseReference1.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        arrayList.clear();
                        for(DataSnapshot data:dataSnapshot.getChildren()){
                            ModelClass modelClass=data.getValue(ModelClass.class);
                            arrayList.add(modelClass);
                        }
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
                        RecyclerImagesAdapter recyclerImagesAdapter=new RecyclerImagesAdapter(getContext(),arrayList);
                        recyclerImagesAdapter.recyclerclicklistnerset(Acter_Fr.this);
                        recyclerView.setAdapter(recyclerImagesAdapter );
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
                break;
            case 4:
                // Mirrors case 0 on Categories/punjabi/actor.
                databaseReference= FirebaseDatabase.getInstance().getReference("Categories").child("punjabi");
                databaseReference1=databaseReference.child("actor");
                valueEventListener = databaseReference1.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        arrayList.clear();
                        for(DataSnapshot data:dataSnapshot.getChildren()){
                            ModelClass modelClass=data.getValue(ModelClass.class);
                            arrayList.add(modelClass);
                        }
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
                        RecyclerImagesAdapter recyclerImagesAdapter=new RecyclerImagesAdapter(getContext(),arrayList);
                        recyclerImagesAdapter.recyclerclicklistnerset(Acter_Fr.this);
                        recyclerView.setAdapter(recyclerImagesAdapter );
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
                break;
            case 5:
                // Mirrors case 0 on Categories/models/actor.
                databaseReference= FirebaseDatabase.getInstance().getReference("Categories").child("models");
                databaseReference1=databaseReference.child("actor");
                valueEventListener = databaseReference1.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        arrayList.clear();
                        for(DataSnapshot data:dataSnapshot.getChildren()){
                            ModelClass modelClass=data.getValue(ModelClass.class);
                            arrayList.add(modelClass);
                        }
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
                        RecyclerImagesAdapter recyclerImagesAdapter=new RecyclerImagesAdapter(getContext(),arrayList);
                        recyclerImagesAdapter.recyclerclicklistnerset(Acter_Fr.this);
                        recyclerView.setAdapter(recyclerImagesAdapter );
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
                break;

        }
    }
    /**
     * Forwards uri to the host activity, if one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails with a RuntimeException unless the host implements
        // OnFragmentInteractionListener.
        if (context instanceof Acter_Fr.OnFragmentInteractionListener) {
            mListener = (Acter_Fr.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        // When categoryPosition matched no case, valueEventListener is null and databaseReference1
        // unset, so the check below skips removal.
        super.onDestroyView();
        // The listener added by loaddata would otherwise outlive this view and keep this fragment.
        if (valueEventListener != null) {
            databaseReference1.removeEventListener(valueEventListener);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so onButtonPressed stops reaching the activity after detach.
        mListener = null;
    }

    @Override
    public void clickposition(int position) {
        // position comes from RecyclerImagesAdapter and indexes arrayList, the same list that
        // adapter shows.
        Intent intent= new Intent(getActivity(), ImgeShowActivity.class);
        // Extras are found by key, so the reading side must use "positonclick" and "list_data"
        // exactly as spelled here.
        intent.putExtra("positonclick",position);
        // The whole list is parceled into the intent so the viewer can page through every image,
        // not only the tapped one; this compiles only because ModelClass is Parcelable.
        intent.putParcelableArrayListExtra("list_data",arrayList);
        getActivity().startActivity(intent);
    }

    /**
     * Implemented by the host activity to receive URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
