/*
 * Shows the image URLs stored as a string set in private shared preferences in a three-column
 * grid. Tapping a cell opens an overlay that loads that image with Picasso and offers to set it as
 * wallpaper, share it or close the overlay. Both actions read the bitmap back from the overlay
 * ImageView's drawing cache. Sharing writes that bitmap to a PNG in the cache directory and hands
 * it out through a FileProvider URI. initialize binds the overlay views in onCreate, before any
 * grid click can call clickposition.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import wallpapers.universalstudio.wallpaperimage.wallpaperimages.adapter.LikedImagesAdapter;

public class LikedImagesActivity extends AppCompatActivity implements LikedImagesAdapter.RecyclerClick {

    /**
     * Filled once in onCreate; adapter positions index into this list, so its order is the set's
     * iteration order.
     */
    ArrayList<String>arrayList=new ArrayList<>();

    Button sharebtnfinal,setwallpaperbtnfinal;
    RelativeLayout relativeLayout;
    ImageView imageViewfinal;
    ImageView cancel_iconfinal;
    RecyclerView recyclerView;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liked_images);

        SharedPreferences sharedPreferences=getSharedPreferences(Constants.dbname,MODE_PRIVATE);
        Set<String>strSet=sharedPreferences.getStringSet(Constants.dblistname,null);
        // No liked images have been saved yet
        if (strSet != null) {
            // Copying into a list gives the adapter and clickposition indexed access by position.
            arrayList.addAll(strSet);
        }

        // setStatusBarColor needs API 21, which is why onCreate carries the RequiresApi
        // annotation.
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorActionBar));
        LikedImagesAdapter likedImagesAdapter=new LikedImagesAdapter(LikedImagesActivity.this,arrayList);
        likedImagesAdapter.recyclerclicklistnerset(this);
        recyclerView=findViewById(R.id.recycler_likedimages);
        // A span count of 3 lays the liked images out three per row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(LikedImagesActivity.this,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(likedImagesAdapter);
        recyclerView.setHasFixedSize(true);

        // Clicks arrive only after onCreate returns, so the overlay views are bound before
        // clickposition can use them.
        initialize();
    }

    private void initialize() {
            sharebtnfinal=findViewById(R.id.shareimagebtnfinal);
            cancel_iconfinal=findViewById(R.id.canceliconfinal);
            setwallpaperbtnfinal=findViewById(R.id.setwallpaperbtnfinal);
            imageViewfinal=findViewById(R.id.imageforshareandset);
            relativeLayout=findViewById(R.id.layoutfinalshare);
    }

    @Override
    public void clickposition(final int position) {
        // Each click replaces all three listeners; they act on whatever bitmap the ImageView
        // currently holds rather than on the position.
        relativeLayout.setVisibility(View.VISIBLE);
        Picasso.get().load(arrayList.get(position)).into(imageViewfinal);

        setwallpaperbtnfinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawing cache must be enabled before getDrawingCache returns a bitmap; the
                // success path disables it again.
                imageViewfinal.setDrawingCacheEnabled(true);
                Bitmap bitmap=imageViewfinal.getDrawingCache();
                WallpaperManager wallpaperManager= WallpaperManager.getInstance(getApplicationContext());
                try {
                    wallpaperManager.setBitmap(bitmap);
                    Toast.makeText(LikedImagesActivity.this,"Wallpaper set",Toast.LENGTH_SHORT).show();
                    // Hiding the overlay on both success and failure returns the user to the grid.
                    relativeLayout.setVisibility(View.GONE);
                    imageViewfinal.setDrawingCacheEnabled(false);
                } catch (IOException e) {
                    Toast.makeText(LikedImagesActivity.this,"Error occur",Toast.LENGTH_SHORT).show();
                    relativeLayout.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        });


        sharebtnfinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the bitmap the same way as set-wallpaper; the overlay stays visible
                // after sharing.
                imageViewfinal.setDrawingCacheEnabled(true);
                Bitmap b = imageViewfinal.getDrawingCache();
                shareBitmap(b, "localimage");
            }
        });


        cancel_iconfinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeLayout.setVisibility(View.GONE);
            }
        });
    }

    private void shareBitmap(Bitmap bitmap, String fileName){
        try {
            // The fixed name means each share overwrites the previous localimage.png in the cache
            // directory.
            File file = new File(getApplicationContext().getCacheDir(), fileName + ".png");
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            file.setReadable(true, false);
            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the content URI without
            // broader file access.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus ".fileprovider" and must match the provider
            // declared for this app.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
            intent.setType("image/png");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(LikedImagesActivity.this,"Error occur",Toast.LENGTH_SHORT).show();
        }
    }
}
