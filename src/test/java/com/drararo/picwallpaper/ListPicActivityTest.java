/*
 * Drives ListPicActivity under Robolectric with all three servers pointed at the "none" stubs
 * folder. The tests check that the list shows the shipped pictures, that the wallpaper button
 * sends the picture in view to ChangeWallpaperService, that a setting is read again when the app
 * starts, that back asks before exiting and schedules the MyMR alarm, and that start stores two
 * ids in preferences.
 */
package com.drararo.picwallpaper;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.drararo.picwallpaper.list.ListPicActivity;
import com.drararo.picwallpaper.list.PicListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListPicActivityTest {
    @Before
    public void serversDown() {
        // Runs before every test, so no test depends on a server answering.
        for (String server : new String[] {"media_server", "recommend_server", "app_server"}) {
            StandIn.point(server, StandIn.stubs("none"));
        }
    }

    private ListPicActivity start() {
        ListPicActivity activity = Robolectric.buildActivity(ListPicActivity.class).setup().get();
        // Lets the work that setup posted to the main looper finish before the test looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private PicListView list(ListPicActivity activity) {
        return (PicListView) activity.findViewById(R.id.listpic);
    }

    private Intent setWallpaper(ListPicActivity activity) throws Exception {
        // The service start comes from another thread, so it is polled for: up to 500 tries of 10
        // ms, about 5 s, and null if it never comes.
        activity.findViewById(R.id.setwallpaper).performClick();
        Intent intent;
        for (int i = 0; (intent = shadowOf(activity).getNextStartedService()) == null && i < 500; i++) {
            Thread.sleep(10);
        }
        return intent;
    }

    @Test
    public void listShowsEveryShippedPicture() throws Exception {
        ListView list = list(start());
        String[] shipped = list.getContext().getAssets().list("pics");
        // The assets ship three pictures, and the list holds them from position 1 onward, in asset
        // order.
        assertEquals(3, shipped.length);
        for (int i = 0; i < shipped.length; i++) {
            assertEquals(shipped[i], list.getItemAtPosition(i + 1));
            // Child indexes count from the first visible row, so the position is shifted by
            // getFirstVisiblePosition.
            assertNotNull(((ImageView) list.getChildAt(i + 1 - list.getFirstVisiblePosition())).getDrawable());
        }
    }

    @Test
    public void setWallpaperSetsPictureInViewAndClampsPastTheEnd() throws Exception {
        ListPicActivity activity = start();
        // At start the current position is 1, and the wallpaper button sends that value as the
        // extra position.
        assertEquals(1, list(activity).getCurrentPosition());
        Intent intent = setWallpaper(activity);
        assertEquals(1, intent.getIntExtra("position", -1));
        // Runs the service's create and onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(ChangeWallpaperService.class, intent).create().startCommand(0, 1);
        WallpaperManager wm = WallpaperManager.getInstance(activity);
        // The top-left pixel of the system wallpaper has to match the picture sent.
        assertEquals(Color.rgb(40, 180, 60), shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));

        PicListView list = list(activity);
        // setSelection is followed by an idle so the new layout is in place before the position is
        // read.
        list.setSelection(list.getCount() - 1); // scrolled to the end: only the footer under line1
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getCurrentPosition());
        // The list position 3 lies past the last of the three pictures, and the sent position is
        // clamped to 2.
        assertEquals(2, setWallpaper(activity).getIntExtra("position", -1));
    }

    @Test
    public void settingOptionIsReadOnNextStart() {
        ListPicActivity activity = start();
        activity.findViewById(R.id.setting).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Setting.class.getName(), intent.getComponent().getClassName());
        Setting setting = Robolectric.buildActivity(Setting.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView options = setting.getListView();
        // Clicking the first option stores it, and calling the application's onCreate again reads
        // the stored value as a new start would.
        options.performItemClick(options.getChildAt(0), 0, 0);
        ((PicWallpaperApp) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(PicWallpaperApp.isHpic);
    }

    @Test
    public void backAsksBeforeExitAndOkSetsExitAdAlarm() {
        ListPicActivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog, and the activity keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The positive button finishes the activity and schedules an alarm whose intent targets
        // MyMR with mode 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        AlarmManager am = activity.getSystemService(AlarmManager.class);
        Intent fired = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("org.renvibex.md.MyMR", fired.getComponent().getClassName());
        assertEquals(1, fired.getIntExtra("mode", -1));
    }

    @Test
    public void startKeepsCooIdAndChannelId() {
        // After start, the preference file coo_id holds cooId and channelId with the expected
        // values.
        var sp = start().getSharedPreferences("coo_id", 0);
        assertEquals("YOUR_COO_ID", sp.getString("cooId", null));
        assertEquals("YOUR_CHANNEL_ID", sp.getString("channelId", null));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void firstPictureCanBeBroughtToLine1() {
        PicListView list = list(start());
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getCurrentPosition());
    }
}
