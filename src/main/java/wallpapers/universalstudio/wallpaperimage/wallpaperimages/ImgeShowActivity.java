/*
 * Shows a swipeable pager of wallpaper images, with buttons to set one as the device wallpaper,
 * save it to external storage, share a snapshot of it, and toggle it in a liked set kept in shared
 * preferences. onCreate reads the parcelled ModelClass list from the intent, and the loadlist task
 * turns it into the URL list list_use that backs the pager. Each button action indexes list_use
 * with the pager's current item, so they rely on loadlist having run. Saving goes through Picasso
 * into a Target that writes a JPEG under an external-storage folder, after a write-permission
 * check that requests the permission when it is missing. Two interstitial ads are loaded up front
 * and reloaded each time one is closed.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import wallpapers.universalstudio.wallpaperimage.wallpaperimages.adapter.ViewPagerImageShowAdapter;
import wallpapers.universalstudio.wallpaperimage.wallpaperimages.model.ModelClass;

public class ImgeShowActivity extends AppCompatActivity implements View.OnClickListener {
    ViewPager viewPager;
    ImageView download_btn, like_btn, share_btn, setwallpaper_btn,back_btn;
    /**
     * Image URLs in pager order, filled by loadlist; pager position n shows list_use.get(n), which
     * is how every button finds the current image.
     */
    ArrayList<String> list_use=new ArrayList<>();
    /**
     * Parcelled models from the launching intent's "list_data" extra; loadlist reads each model's
     * getUrl_l into list_use.
     */
    ArrayList<ModelClass> arrayList;
    ProgressDialog progressDialog;
    InterstitialAd interstitialAdDownload,interstitialAdbackpress;
    private static final String TAG = "tag";
    boolean checkpermission = false;
    SharedPreferences shared;
    /**
     * Scratch copy of the stored liked set, rebuilt from preferences on each like tap and cleared
     * after every write, so it never carries entries between taps.
     */
    ArrayList<String> db_list;
    // Picasso holds a Target weakly, so the download's Target is kept here until it is called.
    Target downloadTarget;
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imge_show);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorActionBar));
        shared = getSharedPreferences(Constants.dbname, MODE_PRIVATE);
        db_list = new ArrayList<>();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        viewPager = findViewById(R.id.viewpagerimageshow);
        back_btn = findViewById(R.id.idbackbutton);
        share_btn = findViewById(R.id.idsharebutton);
        download_btn = findViewById(R.id.iddownloadbutton);
        like_btn = findViewById(R.id.idlikedbutton);
        setwallpaper_btn = findViewById(R.id.idsetwallpaperbutton);

        // Not cancelable, so it stays up until a firebase_download listener dismisses it; progress
        // is set as a percentage from 0 to 100.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);


        // Two interstitials share one ad unit; each listener reloads its ad on close so the next
        // tap of download or back has a fresh ad to show.
        interstitialAdDownload = new InterstitialAd(this);
        interstitialAdDownload.setAdUnitId(getResources().getString(R.string.intersitial_3));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAdDownload.loadAd(adRequest);
        interstitialAdDownload.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAdDownload.loadAd(new AdRequest.Builder().build());
            }
        });

        interstitialAdbackpress = new InterstitialAd(this);
        interstitialAdbackpress.setAdUnitId(getResources().getString(R.string.intersitial_3));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitialAdbackpress.loadAd(adRequest2);
        interstitialAdbackpress.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAdbackpress.loadAd(new AdRequest.Builder().build());
            }
        });

        back_btn.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        download_btn.setOnClickListener(this);
        like_btn.setOnClickListener(this);
        setwallpaper_btn.setOnClickListener(this);
        // The launching intent must carry this list, because loadlist iterates it without a null
        // check.
        arrayList = getIntent().getParcelableArrayListExtra("list_data");
        // list_use is filled off the UI thread and the pager gets its adapter only in
        // onPostExecute, so the pager is empty until the task ends.
        new loadlist().execute();
        // Wires the wallpaper preview panel, which the set-wallpaper button in onClick opens.
        setwallpaper_btn_fun();


    }

    /**
     * Runs the preview panel: onClick hides btnlayout and shows wallpaperlayout with the current
     * image, and both buttons here swap them back.
     */
    void setwallpaper_btn_fun() {
        RelativeLayout rel_btn = findViewById(R.id.btnlayout);
        RelativeLayout rel_wallpaper = findViewById(R.id.wallpaperlayout);
        ImageView cancelicon = findViewById(R.id.cancelicon);
        Button setwallpaperbtn = findViewById(R.id.setwallpaperbtn);
        ImageView iv_for_wallpaper = findViewById(R.id.imageforwallpaper);

        cancelicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_wallpaper.setVisibility(View.GONE);
                rel_btn.setVisibility(View.VISIBLE);
            }
        });
        setwallpaperbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallpaper comes from the ImageView's drawing cache, so it is whatever the
                // view currently draws at its on-screen size, not the full source image.
                iv_for_wallpaper.setDrawingCacheEnabled(true);
                Bitmap temp_image = iv_for_wallpaper.getDrawingCache();
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    // setBitmap may throw IOException; both paths hide the panel and restore the
                    // button bar, so the user is never left in the preview.
                    wallpaperManager.setBitmap(temp_image);
                    rel_wallpaper.setVisibility(View.GONE);
                    rel_btn.setVisibility(View.VISIBLE);
                    Toast.makeText(ImgeShowActivity.this, "Wallpaper Set", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(ImgeShowActivity.this, "Error occour", Toast.LENGTH_SHORT).show();
                    rel_wallpaper.setVisibility(View.GONE);
                    rel_btn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            Toast.makeText(this, String.valueOf(requestCode), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idsetwallpaperbutton:

                RelativeLayout rel_btn = findViewById(R.id.btnlayout);
                RelativeLayout rel_wallpaper = findViewById(R.id.wallpaperlayout);
                rel_btn.setVisibility(View.GONE);
                rel_wallpaper.setVisibility(View.VISIBLE);
                ImageView setwallpaper = findViewById(R.id.imageforwallpaper);
                // Loads the current URL into the preview view that the confirm button later
                // snapshots.
                Picasso.get().load(list_use.get(viewPager.getCurrentItem())).into(setwallpaper);
                break;

            case R.id.iddownloadbutton:

                // The ad is shown only if already loaded, and the download goes on either way
                // without waiting for the ad to close.
                if (interstitialAdDownload.isLoaded()) {
                    interstitialAdDownload.show();
                }
                // When the permission is missing, isStoragePermissionGranted starts the request
                // and returns false at once, so this tap only shows the toast.
                if (isStoragePermissionGranted()) {

                  picasso_download(list_use.get(viewPager.getCurrentItem()),"download");

                } else {
                    Toast.makeText(this, "permission not granted", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.idbackbutton:

                if (interstitialAdbackpress.isLoaded()) {
                    interstitialAdbackpress.show();
                }
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP finishes any activities above an existing MainActivity in the back
                // stack, this one included, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.idlikedbutton:

                // Toggles the current image in the stored liked list
                Set<String> stringSet = shared.getStringSet(Constants.dblistname, null);
                if (stringSet == null) {
                    stringSet = new HashSet<>();
                }

                // db_list is empty before this line because every branch below clears it after
                // writing, so here it mirrors the stored set exactly.
                db_list.addAll(stringSet);
                if (db_list.isEmpty()) {

                    db_list.add(list_use.get(viewPager.getCurrentItem()));
                    Toast.makeText(this, " liked", Toast.LENGTH_SHORT).show();

                    // A new HashSet is written rather than the one getStringSet returned, since
                    // the library does not allow that returned set to be modified.
                    stringSet = new HashSet<>();
                    stringSet.addAll(db_list);
                    SharedPreferences.Editor sp = shared.edit();
                    sp.putStringSet(Constants.dblistname, stringSet);
                    sp.commit();
                    stringSet.clear();
                    db_list.clear();

                } else {

                    // count records how many entries have been checked; reaching db_list.size()
                    // with no match means the URL is absent. Example: stored {a, b}, current c: a
                    // fails with count 1, b fails with count 2 equal to size, so c is added giving
                    // {a, b, c}; with current b the second step matches and removes it, leaving
                    // {a}.
                    int count = 0;
                    for (String get_url : db_list) {
                        count++;
                        if (get_url.equals(list_use.get(viewPager.getCurrentItem()))) {
                            // Removing inside the for-each is followed at once by break, so the
                            // iterator is never advanced after the list changes.
                            db_list.remove(list_use.get(viewPager.getCurrentItem()));
                            Toast.makeText(this, "Remove from like list", Toast.LENGTH_SHORT).show();
                            stringSet = new HashSet<>();
                            stringSet.addAll(db_list);
                            SharedPreferences.Editor sp = shared.edit();
                            sp.putStringSet(Constants.dblistname, stringSet);
                            sp.commit();
                            stringSet.clear();
                            db_list.clear();
                            break;
                        } else {

                            if (count == db_list.size()) {
                                db_list.add(list_use.get(viewPager.getCurrentItem()));
                                Toast.makeText(this, " liked", Toast.LENGTH_SHORT).show();
                                stringSet = new HashSet<>();
                                stringSet.addAll(db_list);
                                SharedPreferences.Editor sp = shared.edit();
                                sp.putStringSet(Constants.dblistname, stringSet);
                                sp.commit();
                                stringSet.clear();
                                db_list.clear();
                                break;
                            }
                        }
                    }
                }
                break;
            case R.id.idsharebutton:
                // Shares a snapshot of the on-screen layout via its drawing cache, not the
                // downloaded image file.
                RelativeLayout relative = findViewById(R.id.getlayoutforshare);
                relative.setDrawingCacheEnabled(true);
                shareBitmap(relative.getDrawingCache(),"localimage");
                break;
            default:
                break;
        }
    }
    /**
     * Loads url with Picasso and, once the bitmap arrives, saves it as a JPEG in "Wallpaper App"
     * unless a file with the same base name exists; action "share" also sends it on. The Target is
     * stored in downloadTarget so it lives until Picasso calls it.
     */
    void picasso_download(final String url, final String action){
        Picasso.get().load(url).into(downloadTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                String filenameremovehttp = Uri.parse(url).getLastPathSegment();
                // Takes the text after the last "/" of the decoded last path segment up to its
                // first ".". Example: segment "img/sky.png" gives name "sky", saved as "sky.jpg".
                // The segment must contain a "." after its last "/", or substring throws.
                String name = filenameremovehttp.substring(filenameremovehttp.lastIndexOf("/") + 1, filenameremovehttp.indexOf("."));
                // Always saved with a .jpg name because the bitmap is recompressed as JPEG at
                // quality 90, whatever the source format.
                String jpgName = name+".jpg";
                String root = Environment.getExternalStorageDirectory().toString();
                // This folder name has a space, while checkandmakedir, firebase_download and
                // shareimagebitmap use "WallpaperApp" without one.
                File myDir = new File(root + "/Wallpaper App");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                File[] file = myDir.listFiles();
                // listFiles gives null when the folder could not be made; the write below then
                // fails and says so.
                if(file==null||file.length==0){
                    try {
                        File file1 = new File(myDir, jpgName);
                        FileOutputStream out = new FileOutputStream(file1);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        Toast.makeText(ImgeShowActivity.this, "Image Saved ", Toast.LENGTH_SHORT).show();
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        Toast.makeText(ImgeShowActivity.this, "Exception " + e, Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // Scans the folder for a file whose name before its first "." equals name;
                    // count marks the last file so the save happens only when no file matched.
                    int count = 0;
                    for (File get : file) {
                        count++;
                        String filename = get.getName();
                        // Only the base name is compared, so an existing "sky.png" also counts as
                        // "sky" already saved. A file name with no "." would make substring throw.
                        filename = filename.substring(0, filename.indexOf("."));
                        if (filename.equals(name)) {
                            if(action.equals("download")) {
                                Toast.makeText(ImgeShowActivity.this, "imge already downloded", Toast.LENGTH_SHORT).show();
                            }
                            else if(action.equals("share"))
                            {
                                try {
                                    shareimagebitmap(bitmap);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;

                        } else {
                            // Reached on the last file with no match. Example: files {a.jpg,
                            // b.jpg} and name "c": a misses with count 1, b misses with count 2
                            // equal to length, so c.jpg is written.
                            if(file.length==count)
                            {
                                if(action.equals("download")) {
                                    try {
                                        File file1 = new File(myDir, jpgName);
                                        FileOutputStream out = new FileOutputStream(file1);
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                        Toast.makeText(ImgeShowActivity.this, "Image Saved ", Toast.LENGTH_SHORT).show();
                                        out.flush();
                                        out.close();
                                    } catch (Exception e) {
                                        Toast.makeText(ImgeShowActivity.this, "Exception " + e, Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else if(action.equals("share")) {
                                    // Writes the JPEG and then hands off to shareimagebitmap
                                    // before the stream is flushed and closed.
                                    try {
                                        File file1 = new File(myDir, jpgName);
                                        FileOutputStream out = new FileOutputStream(file1);
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                        Toast.makeText(ImgeShowActivity.this, "Image Saved ", Toast.LENGTH_SHORT).show();
                                        if(action.equals("share")) {
                                            shareimagebitmap(bitmap);
                                        }
                                        out.flush();
                                        out.close();
                                    } catch (Exception e) {
                                        Toast.makeText(ImgeShowActivity.this, "Exception " + e, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                Toast.makeText(ImgeShowActivity.this, "Failed to Load", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Toast.makeText(ImgeShowActivity.this, "Prepare to Load", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Downloads the current pager item from Firebase Storage into WallpaperApp, named by url's
     * last path segment, unless checkfileindir finds that name there. The storage reference comes
     * from list_use at the current position; url supplies only the file name.
     */
    void firebase_download(String url) {

        // checkfileindir runs first and creates the WallpaperApp folder through checkandmakedir,
        // which the local file in the getFile call needs.
        if (checkfileindir(url)) {
            Toast.makeText(this, "File already exist", Toast.LENGTH_SHORT).show();
        } else {
            progressDialog.show();
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/WallpaperApp");
            String fname = Uri.parse(url).getLastPathSegment();
            final File localFile = new File(myDir, fname);
            FirebaseStorage.getInstance().getReferenceFromUrl(list_use.get(viewPager.getCurrentItem())).getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                    progressDialog.dismiss();
                    Toast.makeText(ImgeShowActivity.this, "download complete", Toast.LENGTH_SHORT).show();
                }
            }).addOnProgressListener(new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onProgress(FileDownloadTask.TaskSnapshot taskSnapshot) {
                    Long totalBytes = taskSnapshot.getTotalByteCount();
                    Long bytesTransferred = taskSnapshot.getBytesTransferred();
                    // Integer percentage in long arithmetic: 512000 of 2048000 bytes gives 100 *
                    // 512000 / 2048000 = 25.
                    int progress = (int) (100 * bytesTransferred / totalBytes);
                    progressDialog.setProgress(progress);
                    // equals compares the boxed Long values; == would compare object identities
                    // and could fail for large byte counts.
                    if (totalBytes.equals(bytesTransferred)) {
                        progressDialog.dismiss();
                        Toast.makeText(ImgeShowActivity.this, "Downloading Complete", Toast.LENGTH_SHORT).show();
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Toast.makeText(ImgeShowActivity.this, "Image not load .." + e.getMessage(), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Returns true only when a file in WallpaperApp has exactly url's last path segment as its
     * name; false when none does or the folder cannot be listed.
     */
    boolean checkfileindir(String url) {
        String fname = Uri.parse(url).getLastPathSegment();
        File[] file = checkandmakedir().listFiles();
        if (file == null) {
            return false;
        }
        for (File get : file) {

            // Compares the whole last path segment, extension included, unlike the base-name match
            // in picasso_download.
            if (fname.equals(get.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the WallpaperApp folder on external storage, creating it first if absent; the mkdirs
     * result is not checked, so callers must cope with a folder that does not exist.
     */
    File checkandmakedir() {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/WallpaperApp");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        return myDir;
    }


    /**
     * Turns the parcelled models into list_use on a background thread, then gives the pager its
     * adapter on the UI thread and opens the tapped image.
     */
    class loadlist extends AsyncTask<String, String, ArrayList<String>> {


        @Override
        protected ArrayList<String> doInBackground(String... strings) {
            // Clearing first keeps list_use from doubling if the task runs again.
            list_use.clear();
            for (ModelClass mc : arrayList) {
                list_use.add(mc.getUrl_l());
            }
            return list_use;
        }

        @Override
        protected void onPostExecute(ArrayList<String> strings) {
            viewPager.setAdapter(new ViewPagerImageShowAdapter(strings, ImgeShowActivity.this));
            // The start position is the "positonclick" extra from the launching intent, defaulting
            // to 0.
            viewPager.setCurrentItem(getIntent().getIntExtra("positonclick", 0));
        }
    }




    /**
     * On API 23 and up, checks the write-storage permission at runtime; if missing it requests it
     * with code 1 and returns false at once, and the answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }
    /**
     * Builds an ACTION_SEND chooser for the current pager item, attaching a bitmap decoded from
     * WallpaperApp; without permission it requests write-storage access and sends nothing.
     */
    void shareimagebitmap(final Bitmap download) throws FileNotFoundException {

        if (isStoragePermissionGrantedForReading()){

        Intent intent=new Intent();
            intent.setType("image/*");
            String  url = list_use.get(viewPager.getCurrentItem());
            String filenameremovehttp = Uri.parse(url).getLastPathSegment();
            // Uses the first "/" of the segment, unlike picasso_download's last: segment
            // "a/b/sky.png" gives "b/sky" here but "sky" there.
            String name = filenameremovehttp.substring(filenameremovehttp.indexOf("/")+1, filenameremovehttp.indexOf("."));
            // The path is the file name with no extension; if nothing decodes, mainbitmap is null
            // and the extra carries null.
            Bitmap mainbitmap = BitmapFactory.decodeFile("/storage/emulated/0/WallpaperApp/"+name);

            intent.setAction(android.content.Intent.ACTION_SEND);

            intent.putExtra(Intent.EXTRA_STREAM, mainbitmap);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(intent, "send"));
    }
        else{
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
    /**
     * Writes the bitmap as a PNG in the app cache dir, overwriting any earlier file of that name,
     * and shares it through a FileProvider content URI. PNG is lossless, so the quality of 100 has
     * no effect; any failure shows a toast.
     */
    private void shareBitmap(Bitmap bitmap,String fileName){
        try {
            File file = new File(getApplicationContext().getCacheDir(), fileName +  ".png");
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            file.setReadable(true, false);
            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            // The read-URI grant lets the receiving app open the content URI; NEW_TASK lets the
            // share start in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus ".fileprovider" and must match a provider
            // declared in the manifest, or getUriForFile throws and the catch shows the error
            // toast.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
            intent.setType("image/png");
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(ImgeShowActivity.this, "Error occour", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Despite its name, it checks and requests the same write-storage permission as
     * isStoragePermissionGranted, with the same code 1.
     */
    public boolean isStoragePermissionGrantedForReading() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    /**
     * Picasso Target that inserts the loaded bitmap into the MediaStore image collection under the
     * given title and description. Dialog and resolver are held through weak references so the
     * Target does not keep them alive.
     */
    class SaveImageHelper implements Target {
        private WeakReference<ProgressDialog> progressDialogWeakReference;
        private WeakReference<ContentResolver> contentResolverWeakReference;
        String name, desc;

        public SaveImageHelper(ProgressDialog progressDialog, ContentResolver resolver, String name, String description) {
            progressDialogWeakReference = new WeakReference<>(progressDialog);
            contentResolverWeakReference = new WeakReference<>(resolver);
            this.name = name;
            desc = description;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            ContentResolver resolver = contentResolverWeakReference.get();
            // If the resolver has been collected before the bitmap arrives, the image is silently
            // not inserted.
            if (resolver != null) {
                MediaStore.Images.Media.insertImage(resolver, bitmap, name, desc);
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            Toast.makeText(ImgeShowActivity.this, "Bitmap Failed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            Toast.makeText(ImgeShowActivity.this, "Prepare Load", Toast.LENGTH_SHORT).show();
        }
    }

}
