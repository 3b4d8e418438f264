/*
 * Robolectric tests for the floating ball, a FloatBall view added to the window manager. The ball
 * shows a frame chosen by the hour, follows drags, snaps to the left or right edge, and reacts to
 * taps and to drops on the FloatController leaf and trash targets. FloatBall keeps static
 * primaryInstance and secondaryInstance, and FloatController keeps static leaf and trash. So reset
 * clears all of these by reflection and points all three servers at an empty stub folder. touch
 * turns screen coordinates into view-local ones before dispatching. drag presses 10 px inside the
 * ball's corner, moves, then lifts.
 */
package org.tk.floatball;

import android.app.*;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.*;

import com.drararo.picwallpaper.StandIn;
import com.drararo.picwallpaper.list.ListPicActivity;

import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.kt.pk.A1;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.tk.floatball.util.ImageResources;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BallTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AnimationProvider frames = AnimationProvider.getInstance(app);

    @Before
    public void reset() throws Exception {
        // Clearing both instances lets start add a fresh ball. trashDropHidesTheBallForGood also
        // calls reset partway through.
        for (String name : "primaryInstance secondaryInstance".split(" ")) {
            var field = FloatBall.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        FloatController.leaf = FloatController.trash = null;
        for (String server : "media_server recommend_server app_server".split(" ")) {
            StandIn.point(server, StandIn.stubs("none"));
        }
    }

    private FloatBall start() {
        Robolectric.buildActivity(ListPicActivity.class).setup();
        idle(0);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService("window"));
        // reduce keeps the last match, so if several balls are in the window list the newest is
        // returned. It returns null when there is none.
        return (FloatBall) windows.getViews().stream().filter(v -> v instanceof FloatBall).reduce((a, b) -> b).orElse(null);
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void touch(FloatBall ball, int action, int x, int y) {
        // The event is built in screen coordinates and then shifted by the ball's window position.
        // For example, a ball at (0,300) receives a touch at (150,200) as (150,-100).
        var event = obtain(0, 0, action, x, y, 0);
        event.offsetLocation(-ball.layoutParams.x, -ball.layoutParams.y);
        ball.dispatchTouchEvent(event);
    }

    private void drag(FloatBall ball, int x, int y) {
        touch(ball, ACTION_DOWN, ball.layoutParams.x + 10, ball.layoutParams.y + 10);
        touch(ball, ACTION_MOVE, x, y);
        touch(ball, ACTION_UP, x, y);
    }

    private void assertShows(FloatBall ball, Object shown) {
        // Unless a specific drawable is given, the expected one is frames.getFrames(30 + slot) for
        // the slot of the current hour.
        int slot = ball.mapHourToSlot(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        assertSame(shown != null ? shown : frames.getFrames(30 + slot), ball.iconView.getDrawable());
    }

    @Test
    public void startShowsTheBallWithTheHourFrame() {
        var ball = start();
        idle(2);
        assertShows(ball, null);
        // Forcing slot 0 and then sending a time tick checks that the tick puts back the current
        // hour's frame.
        ball.showHourIcon(ball.hourSlot = 0);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle(0);
        assertShows(ball, null);
    }

    @Test
    public void mainModeBallShowsTheStaticIconAtTheRightEdge() {
        // Instance 1 is added to the window at once with static bitmap 22, at x = screenWidth and
        // y = screenHeight / 9.
        var ball = FloatBall.getInstance(app, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService("window"));
        assertTrue(windows.getViews().contains(ball));
        assertSame(ImageResources.getBitmap(app, 22), ((BitmapDrawable) ball.iconView.getDrawable()).getBitmap());
        assertEquals(ball.screenWidth, ball.layoutParams.x);
        assertEquals(ball.screenHeight / 9, ball.layoutParams.y);
    }

    @Test
    public void dragFollowsFingerAndSnapsToEdge() {
        var ball = start();
        // The grab point is 10 px right of and below the ball's corner. So a move to (150,200)
        // puts the corner at (140,190), and releasing at x 5 snaps it to x -10.
        touch(ball, ACTION_DOWN, 10, ball.layoutParams.y + 10);
        touch(ball, ACTION_MOVE, 150, 200);
        assertEquals(140, ball.layoutParams.x);
        assertEquals(190, ball.layoutParams.y);
        touch(ball, ACTION_UP, 5, 200);
        assertEquals(-10, ball.layoutParams.x);
        assertShows(ball, frames.getLeftDrawable());
        drag(ball, ball.screenWidth - 5, 200);
        assertEquals(ball.screenWidth - 10, ball.layoutParams.x);
        assertShows(ball, frames.getRightDrawable());
        // After the right-edge snap the left label is visible, and two seconds later the ball
        // shows the hour frame again.
        assertEquals(View.VISIBLE, ball.labelLeft.getVisibility());
        idle(2);
        assertShows(ball, null);
    }

    @Test
    public void leafDropEndsBackgroundProcessesAndBallReturns() {
        // One process is marked background and one is not. Only com.idle may be ended, and the
        // toast must report one.
        var idle = new RunningAppProcessInfo("idle", 2, new String[] {"com.idle"});
        idle.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        var manager = (ActivityManager) app.getSystemService("activity");
        shadowOf(manager).setProcesses(Arrays.asList(idle, new RunningAppProcessInfo("on", 3, new String[] {"com.on"})));
        var ball = start();
        var leaf = FloatController.getInstance(app, 1).getBounds();
        drag(ball, leaf.centerX(), leaf.centerY());
        idle(5);
        assertEquals("com.idle", shadowOf(manager).getBackgroundPackage());
        assertEquals("酷仔为您结束了1个后台程序", ShadowToast.getTextOfLatestToast());
        // After the drop the ball comes back at x 0 with window flags 40 and the hour frame.
        assertEquals(0, ball.layoutParams.x);
        assertEquals(40, ball.layoutParams.flags);
        assertShows(ball, null);
    }

    @Test
    public void trashDropHidesTheBallForGood() throws Exception {
        // The trash target is turned on through the trash preference before the ball starts.
        UiUtils.prefs(app).edit().putBoolean("trash", true).commit();
        var ball = start();
        var trash = FloatController.getInstance(app, 2).getBounds();
        drag(ball, trash.centerX(), trash.centerY());
        idle(1);
        assertEquals(View.GONE, ball.getVisibility());
        reset();
        // After reset, start must find the same hidden ball in the window list again.
        assertSame(ball, start());
    }

    @Test
    public void clickOpensA1AndASecondClickFinishesIt() throws Exception {
        var ball = start();
        // A press and release at the same point counts as a click and starts A1. After 300 ms of
        // real sleep a second click must finish A1.
        drag(ball, 10, ball.layoutParams.y + 10);
        var intent = shadowOf(app).getNextStartedActivity();
        assertEquals(A1.class.getName(), intent.getComponent().getClassName());
        var a1 = Robolectric.buildActivity(A1.class, intent).setup();
        Thread.sleep(300);
        drag(ball, 10, ball.layoutParams.y + 10);
        assertTrue(a1.get().isFinishing());
        a1.pause();
    }
}
