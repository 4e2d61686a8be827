/*
 * Binds ModelClass items to RecyclerView image cells, loading each item's getUrl_l address with
 * Glide and showing a placeholder drawable when that address is the literal "blank". A host
 * registers a RecyclerClick via recyclerclicklistnerset, and each holder's click handler reports
 * the tapped adapter position to it. The list is held by reference, so the caller's list and this
 * adapter always agree on positions, which lets a click position index straight into the caller's
 * list.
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
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.model.ModelClass;

public class RecyclerImagesAdapter extends RecyclerView.Adapter<RecyclerImagesAdapter.ViewHolderRecycler> {
    Context context;
    /**
     * Null until recyclerclicklistnerset is called; clicks are dropped until then.
     */
    RecyclerClick recyclerClick;
    ArrayList<ModelClass> arrayList = new ArrayList<>();
    public RecyclerImagesAdapter(Context context, ArrayList<ModelClass> arrayList) {
    this.context=context;
        this.arrayList=arrayList;
}
    public void recyclerclicklistnerset(RecyclerClick recyclerClickListener) {
        this.recyclerClick = recyclerClickListener;
        }
    @NonNull
    @Override
    public ViewHolderRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell uses the same item layout as the liked-images list, which must contain
        // imageviewrecycler.
        View view=LayoutInflater.from(context).inflate(R.layout.recyclerimageview,null);

            return new ViewHolderRecycler(view);
    }
@Override
public void onBindViewHolder(@NonNull ViewHolderRecycler holder, int position) {
        // A null URL does not throw here because the literal is on the left; it goes to Glide
        // instead of the placeholder.
        if (!"blank".equals(arrayList.get(position).getUrl_l())) {
            // thumbnail(0.5f) shows a half-resolution copy first so the cell is not blank while
            // the full image arrives.
            Glide.with(context)
                    .load(arrayList.get(position).getUrl_l())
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
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during removal
                    // animations; it is forwarded as is.
                    recyclerClick.clickposition(getAdapterPosition());
                }
            }
        });
    }
}
/**
 * Implemented by the host, as Acter_Fr does, to receive the index of the tapped cell.
 */
public interface RecyclerClick {
void clickposition(int position);
}
}
