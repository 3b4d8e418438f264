/*
 * Tests the media features under Robolectric against the "media" stubs folder: caching ads on
 * network changes, floating and exit ads shown by the MyMR alarm, the banner view, install
 * handling and the behaviour without ads. The helpers switch the network and wait for the ad
 * cache, fire the MyMR alarm and read its mode, list the added windows and check stored files.
 * Each test starts with the static singletons cleared.
 */
package org.mg.a;

import static android.content.Context.*;
import static android.net.ConnectivityManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.net.*;
import android.os.*;
import android.view.*;
import android.widget.TextView;
import com.drararo.picwallpaper.StandIn;
import com.drararo.picwallpaper.list.ListPicActivity;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.mg.a.core.*;
import org.mg.a.slot.AdSlotManager;
import org.mg.a.view.AdDisplay;
import org.renvibex.md.MyMR;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() throws Exception {
		// Clears the static instance fields by reflection, because otherwise objects from an
		// earlier test would carry over.
		for (Class<?> c : new Class<?>[] { FloatManager.class, AdSlotManager.class }) {
			java.lang.reflect.Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		StandIn.point("media_server", StandIn.stubs("media"));
		// Lets work already queued on the main looper run before the test starts.
		idle(0);
	}

	private void idle(long s) {
		// Advances the main looper's clock by s seconds and runs what falls due; it doesn't wait
		// for other threads.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
	}

	/** Waits (up to 5 s) for the code's threads. */
	private void await(BooleanSupplier done) throws Exception {
		// Polls up to 250 times at 20 ms, about 5 s, running the main looper each time, and
		// returns quietly when time runs out.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle(0);
		}
	}

	private void network(int type, int cached) throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
		app.sendBroadcast(new Intent(CONNECTIVITY_ACTION));
		// The broadcast announces the change, and 15 s of looper time let scheduled work start
		// before the wait for the cache.
		idle(15);
		// Waits until the cache holds at least cached ads; with 0 the wait ends at once.
		await(() -> AdCache.getAll(app).size() >= cached);
	}

	/** Fires the media alarm; returns its mode. */
	private int fireAlarm() {
		var alarms = shadowOf((AlarmManager) app.getSystemService(ALARM_SERVICE));
		for (var a : alarms.getScheduledAlarms()) {
			var intent = shadowOf(a.operation).getSavedIntent();
			// Only alarms aimed at MyMR count; the first one found is fired, its mode is returned,
			// and -1 means there was none.
			if (intent.getComponent().getClassName().equals(MyMR.class.getName())) {
				alarms.fireAlarm(a);
				// One second of looper time lets what the alarm starts reach the screen.
				idle(1);
				return intent.getIntExtra("mode", -1);
			}
		}
		return -1;
	}

	private List<View> windows() {
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WINDOW_SERVICE))).getViews();
	}

	private boolean stored(String path) {
		// Checks for a file or folder below AdPaths.baseDir on external storage.
		return new File(Environment.getExternalStorageDirectory(), AdPaths.baseDir + path).exists();
	}

	private static int gravity(View v) {
		// Reads the gravity of the window's layout parameters.
		return ((WindowManager.LayoutParams) v.getLayoutParams()).gravity;
	}

	@Test
	public void startShowsFloatingAdAtType() throws Exception {
		network(TYPE_MOBILE, 1);
		Robolectric.buildActivity(ListPicActivity.class).setup();
		// Launching the activity schedules the alarm with mode 0, which shows the floating view as
		// a window at bottom right.
		assertEquals(0, fireAlarm());
		View v = FloatManager.getInstance().view;
		assertTrue(windows().contains(v));
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, gravity(v));
		MediaManager.setAttributes(5, 5, MediaManager.LEFT_TOP);
		// setAttributes moves the window that is already shown, so its gravity changes without a
		// new view.
		assertEquals(Gravity.LEFT | Gravity.TOP, gravity(v));
	}

	@Test
	public void exitAlarmShowsCachedAd() throws Exception {
		network(TYPE_MOBILE, 1);
		MediaManager.setAlarmRequest(app, MediaManager.LEFT_BOTTOM, MyMR.class, 1);
		// Mode 1 shows an AdDisplay window placed as requested, with the ad's name in child 1;
		// clicking child 2 removes the window.
		assertEquals(1, fireAlarm());
		AdDisplay d = (AdDisplay) windows().get(0);
		assertEquals(Gravity.LEFT | Gravity.BOTTOM, gravity(d));
		assertEquals("Puzzle", ((TextView) d.getChildAt(1)).getText().toString());
		d.getChildAt(2).performClick();
		assertTrue(windows().isEmpty());
	}

	@Test
	public void networkChangeDownloadsActiveSlotsAds() throws Exception {
		network(TYPE_MOBILE, 1);
		assertTrue(stored("com.example.puzzle/101/dt/2.png"));
		// On a mobile network only the puzzle ad's images are stored; chess waits for wifi.
		assertFalse(stored("com.example.chess")); // wifi only
		network(TYPE_WIFI, 2);
		assertTrue(stored("com.example.chess/102/dt/2.png"));
		// The notes ad belongs to a slot that is off, so it isn't stored on either network.
		assertFalse(stored("com.example.notes")); // slot off
	}

	@Test
	public void installOfClickedAdPostsDownloading() throws Exception {
		network(TYPE_MOBILE, 1);
		AdTracker.report(app, "com.example.puzzle", 13, -32, 0);
		// The package-added broadcast goes to MyMR after the ad for com.example.puzzle was
		// reported.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
				Uri.parse("package:com.example.puzzle"), app, MyMR.class));
		var nm = shadowOf((NotificationManager) app.getSystemService(NOTIFICATION_SERVICE));
		await(() -> nm.size() > 0);
		// The notification is posted from a background thread, hence the wait; its title must
		// equal the expected text.
		assertEquals("正在下载...", nm.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void bannerShowsFramesAndClickOpensAd() throws Exception {
		network(TYPE_MOBILE, 1);
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		MView banner = new MView(a);
		banner.startAd(a);
		// The animation is built off the main thread, and one more second lets the banner appear.
		await(() -> banner.animation != null);
		idle(1);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertSame(banner.animation, banner.imageView.getBackground());
		// The banner's image shows the two-frame animation as its background.
		assertEquals(2, banner.animation.getNumberOfFrames());
		banner.imageView.performClick();
		assertTrue(windows().contains(banner.adDisplay));
		// Clicking the image opens the ad window and records com.example.puzzle as pending.
		assertTrue(AdTracker.getPendingPackages(app).contains("com.example.puzzle"));
	}

	@Test
	public void withoutAdsJobsEndQuietlyAndFloatRetries() throws Exception {
		// The "missing" folder doesn't exist, so no ads come in, the slot manager is never
		// created, and the alarms for modes 1 and then 0 show no window.
		StandIn.point("media_server", StandIn.stubs("missing"));
		network(TYPE_WIFI, 0);
		assertNull(AdSlotManager.peekInstance());
		for (int mode = 1; mode >= 0; mode--) {
			MediaManager.setAlarmRequest(app, 4, MyMR.class, mode);
			fireAlarm();
		}
		assertTrue(windows().isEmpty());
		StandIn.point("media_server", StandIn.stubs("media"));
		network(TYPE_MOBILE, 1);
		idle(60);
		// Once ads are available, 60 s of looper time let the floating ad try again, and it
		// appears at the center.
		assertEquals(Gravity.CENTER, gravity(FloatManager.getInstance().view));
		// an installed app's ad is dropped
		PackageInfo p = new PackageInfo();
		p.packageName = "com.example.puzzle";
		// After the ad's package is installed, getAd returns null and the cache is empty.
		shadowOf(app.getPackageManager()).installPackage(p);
		assertNull(MediaManager.getAd(app));
		assertTrue(AdCache.getAll(app).isEmpty());
	}
}
