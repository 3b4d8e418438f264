/*
 * Runs the program under Robolectric and prints what it shows. It launches ListPicActivity with a
 * launcher intent, then for sixteen rounds lets background threads run, advances the main looper
 * and fires every scheduled alarm. After that it prints the main window, builds and prints each
 * activity the app started, in order, and finally prints every window added through the window
 * manager that isn't one of those screens.
 */
package com.drararo.picwallpaper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drararo.picwallpaper.list.ListPicActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (./start): ListPicActivity launched as the launcher does, against the
 * stand-in server that the manifest's settings name; prints what the screen shows. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, ListPicActivity.class));
        // setup runs create, start, resume and the visible step, so the window and views exist
        // before the loop.
        Activity activity = Robolectric.buildActivity(ListPicActivity.class, launch).setup().get();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Sixteen rounds of 0.5 s real sleep and 2 s looper time give background threads about 8 s
        // and scheduled work 32 s.
        for (int i = 0; i < 16; i++) {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
                // Cancelled before it is sent, so it isn't fired again in the next round, while
                // anything the firing schedules is picked up then.
                alarms.cancel(alarm.operation);
                alarm.operation.send();
            }
        }
        print(activity.getClass().getName(), activity.getWindow().getDecorView());
        List<View> screens = new ArrayList<>();
        screens.add(activity.getWindow().getDecorView());
        Intent next;
        // getNextStartedActivity removes each intent as it is read, and intents that the newly
        // built activities start join the queue, so the loop follows the whole chain.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Only the class name is taken from the intent, and the intent itself is passed on as
            // the activity's start intent.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            print(cls.getName(), shown.getWindow().getDecorView());
            screens.add(shown.getWindow().getDecorView());
        }
        // The window manager's view list also holds the screens' decor views, so they are filtered
        // out and only extra windows such as overlays are printed.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View window : windows.getViews()) {
            if (!screens.contains(window)) {
                print("floating window", window);
            }
        }
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        print(root, "  ");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String what = view.getClass().getSimpleName();
        // At most one line per view: text views with text, then image views with a drawable, then
        // adapter views with their item count; containers without these print nothing themselves.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + what + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + what + " showing " + ((ImageView) view).getDrawable().getClass().getSimpleName());
        } else if (view instanceof AdapterView) {
            System.out.println(indent + what + " of " + ((AdapterView<?>) view).getCount() + " items");
        }
        if (view instanceof ViewGroup) {
            // Each level of children is indented two more spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
