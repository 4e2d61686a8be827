package wallpapers.universalstudio.wallpaperimage.wallpaperimages;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import wallpapers.universalstudio.wallpaperimage.wallpaperimages.model.ModelClass;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: Picasso's provider as a phone sets it up from the manifest, a
 * database file of the test's own, pictures written by the test, and a wait for the app's
 * background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUpHost() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // FileProvider keeps its folders for the life of the process, and each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        database("{}");
    }

    /** Makes json the database that the app reads. */
    void database(String json) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
    }

    /** A JSON node of pictures keyed p1, p2, ... with their file: URLs. */
    static String pictures(String... urls) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < urls.length; i++) {
            json.append(i == 0 ? "" : ",").append("\"p").append(i + 1).append("\":{\"title_t\":\"picture ")
                    .append(i + 1).append("\",\"url_l\":\"").append(urls[i]).append("\"}");
        }
        return json.append("}").toString();
    }

    /** Writes a PNG picture of the test's own and gives its file: URL. */
    String picture(String name) throws IOException {
        File file = new File(folder.getRoot(), name);
        Files.copy(Paths.get("src/main/res/drawable/hollywood.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return Uri.fromFile(file).toString();
    }

    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until done holds, while the app's background threads work. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Taps grid item position, once the grid has laid it out. */
    static void tapItem(RecyclerView grid, int position) throws InterruptedException {
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageviewrecycler).performClick();
    }

    /** Whether a receiver of share can open its stream, and finds file's size there. */
    static boolean readsBack(Intent share, File file) throws IOException {
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        if (!"content".equals(stream.getScheme())) {
            return false;
        }
        ProviderInfo provider = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider(stream.getAuthority(), PackageManager.GET_META_DATA);
        Robolectric.buildContentProvider(FileProvider.class).create(provider);
        try (Cursor sent = RuntimeEnvironment.getApplication().getContentResolver().query(stream, null, null, null, null)) {
            return sent.moveToFirst() && file.length() > 0
                    && sent.getLong(sent.getColumnIndex(OpenableColumns.SIZE)) == file.length();
        }
    }

    static List<String> urls(Intent viewer) {
        List<String> urls = new ArrayList<>();
        for (ModelClass picture : viewer.<ModelClass>getParcelableArrayListExtra("list_data")) {
            urls.add(picture.getUrl_l());
        }
        return urls;
    }
}
