/*
 * Robolectric tests for the A1 and A2 app lists. Each list loads from the app_server stubs into a
 * ListView of AppItemView rows, downloads icons and APKs under external storage, and follows
 * installs through broadcasts sent to M. setUp points app_server at the apps stubs and clears
 * DownloadManager's entry list, because that singleton outlives each test and the download counts
 * below need it empty. open builds an activity, pulls out the ListView and waits for the expected
 * row count, and row and text are casts on top of it. Some tests point app_server elsewhere
 * between opens.
 */
package org.tk.floatball;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.view.ViewGroup;
import android.widget.*;
import com.drararo.picwallpaper.StandIn;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.kt.pk.*;
import org.robolectric.*;
import org.tk.floatball.download.*;
import org.tk.floatball.util.ImageResources;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final File sd = Environment.getExternalStorageDirectory();
    /**
     * Set by open to the activity it built most recently.
     */
    private Activity screen;

    @Before
    public void setUp() {
        StandIn.point("app_server", StandIn.stubs("apps"));
        DownloadManager.init(context);
        DownloadManager.getInstance().getEntries().clear();
    }

    /**
     * Polls up to 300 rounds, each 10 ms of real sleep and 20 ms of looper time, so background
     * loads can finish and post to the main thread. Fails the test if done is still false after
     * that.
     */
    private void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private ListView open(Class<? extends Activity> type, int rows) throws Exception {
        screen = Robolectric.buildActivity(type).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Requires the layout to be content, then a container, then the ListView, each at child
        // index 0.
        ListView list = (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        await(() -> list.getChildCount() == rows);
        return list;
    }

    private AppItemView row(ListView list, int i) {
        return (AppItemView) list.getChildAt(i);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void a1ShowsSourceZeroWithIconsAndInstalledMark() throws Exception {
        // Registering greenclock as installed before the open makes its row show the installed
        // label in place of the download label.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.greenclock";
        shadowOf(context.getPackageManager()).installPackage(info);
        ListView list = open(A1.class, 2);
        assertSame(screen, BActivity.getTop());
        AppItemView red = row(list, 0);
        assertEquals("Red Notes", text(red.title));
        assertEquals("版本 1.2", text(red.version));
        assertEquals("2.1M", text(red.size));
        assertEquals("下载", text(red.state));
        assertEquals("Green Clock", text(row(list, 1).title));
        assertEquals("已安装", text(row(list, 1).state));
        // The icon for id 101 is cached as a .dat file in the folder named for that id. The wait
        // also requires the row's bitmap to differ from ImageResources bitmap 16.
        File icon = new File(sd, ".floatball/icons/101/101.png.dat");
        await(() -> icon.exists() && ((BitmapDrawable) red.icon.getDrawable()).getBitmap()
                != ImageResources.getBitmap(context, 16));
    }

    @Test
    public void a2ShowsSourceOne() throws Exception {
        ListView list = open(A2.class, 2);
        assertEquals("Blue Weather", text(row(list, 0).title));
        assertEquals("Yellow Torch", text(row(list, 1).title));
    }

    @Test
    public void secondOpenWithServerDownShowsSavedList() throws Exception {
        open(A1.class, 2);
        // The first load succeeded, so pointing at a missing stub folder makes the second load
        // fail. The rows must then come from what the first load saved.
        StandIn.point("app_server", StandIn.stubs("missing"));
        assertEquals("Green Clock", text(row(open(A1.class, 2), 1).title));
    }

    @Test
    public void serverDownWithNothingSavedSaysSo() throws Exception {
        StandIn.point("app_server", StandIn.stubs("missing"));
        ListView list = open(A1.class, 0);
        // With the load failing and nothing saved, there are no rows and the list's empty view
        // shows the load-failure text.
        await(() -> "应用列表加载失败".equals(text((TextView) list.getEmptyView())));
    }

    @Test
    public void tapDownloadsApkOnceIntoFolderOfId() throws Exception {
        ListView list = open(A1.class, 2);
        // Clicking the same row twice must still create only one download entry, as the size check
        // below asserts. The APK lands in the apps folder named for id 102.
        list.performItemClick(row(list, 1), 1, 1);
        list.performItemClick(row(list, 1), 1, 1);
        await(() -> "已下载".equals(text(row(list, 1).state)));
        assertTrue(new File(sd, ".floatball/apps/102/app102.apk").exists());
        assertEquals(1, DownloadManager.getInstance().getEntries().size());
    }

    @Test
    public void failedDownloadOffersItAgain() throws Exception {
        // This server folder holds only list2.json, so the list loads but the first row's APK
        // cannot be fetched.
        File dir = new File(context.getCacheDir(), "server");
        dir.mkdirs();
        Files.copy(new File("stubs/server/apps/list2.json").toPath(), new File(dir, "list2.json").toPath());
        StandIn.point("app_server", dir.toURI().toString());
        ListView list = open(A1.class, 2);
        list.performItemClick(row(list, 0), 0, 0);
        DownloadEntry entry = (DownloadEntry) DownloadManager.getInstance().getEntries().get(0);
        // A failed download must leave no partial file behind. The second click then adds a new
        // entry and does not reuse the failed one, which gives a count of two.
        await(() -> entry.getStatus() == DownloadManager.STATUS_FAILED && !entry.getFile().exists());
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(2, DownloadManager.getInstance().getEntries().size());
    }

    @Test
    public void packageAddedAndRemovedReachTheList() throws Exception {
        ListView list = open(A1.class, 2);
        Uri uri = Uri.parse("package:com.example.rednotes");
        // The broadcasts go explicitly to M with a package: URI. rednotes is row 0, so its state
        // label switches to installed and then back to download.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, uri, context, M.class));
        await(() -> "已安装".equals(text(row(list, 0).state)));
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, uri, context, M.class));
        await(() -> "下载".equals(text(row(list, 0).state)));
    }
}
