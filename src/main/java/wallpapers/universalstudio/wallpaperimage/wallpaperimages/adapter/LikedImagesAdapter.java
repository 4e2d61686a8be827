/*
 * Binds a list of image URL strings to RecyclerView cells, loading each with Glide and showing a
 * placeholder drawable for the literal entry "blank". A host registers a RecyclerClick through
 * recyclerclicklistnerset, and each holder's click handler then reports the tapped adapter
 * position to it. The list passed in is kept by reference, so getItemCount and onBindViewHolder
 * see whatever the caller later puts in it.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import wallpapers.universalstudio.wallpaperimage.wallpaperimages.R;

public class LikedImagesAdapter extends RecyclerView.Adapter<LikedImagesAdapter.ViewHolderRecycler> {
    Context context;
    /**
     * The empty list here is replaced by the constructor argument, so it only matters if a
     * subclass skips that constructor.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Null until recyclerclicklistnerset is called; taps before then are ignored by the null check
     * in the holder.
     */
    LikedImagesAdapter.RecyclerClick recyclerClick;

    public LikedImagesAdapter(Context context, ArrayList<String> arrayList) {
        this.context=context;
        this.arrayList=arrayList;
    }

    public void recyclerclicklistnerset(LikedImagesAdapter.RecyclerClick recyclerClickListener) {
        this.recyclerClick = recyclerClickListener;
    }

    @NonNull
    @Override
    public ViewHolderRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.recyclerimageview,null);
        return new ViewHolderRecycler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderRecycler holder, int position) {
        // With the literal on the left, a null entry does not throw here and simply takes the
        // Glide branch.
        if (!"blank".equals(arrayList.get(position))) {
            // thumbnail(0.5f) first shows a half-resolution version while the full image loads.
            Glide.with(context)
                    .load(arrayList.get(position))
                    .thumbnail(0.5f)
                    .into(holder.imageView);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setImageResource(R.drawable.imgae_not_avalilabe);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    class ViewHolderRecycler extends RecyclerView.ViewHolder{
        ImageView imageView;
        public ViewHolderRecycler(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.imageviewrecycler);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(recyclerClick!=null){
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item
                        // is being removed, and that value is passed on unchanged.
                        recyclerClick.clickposition(getAdapterPosition());
                    }
                }
            });
        }
    }
    public interface RecyclerClick {
        void clickposition(int position);
    }
}
