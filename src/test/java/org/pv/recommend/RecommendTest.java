/*
 * Robolectric tests for the recommendation menu flow. A request to the recommend server ends with
 * MainActivity being started, and its content view is a MenuView built from the answer. The two
 * helpers must run in order. First awaitMenuActivity runs the main looper until the start intent
 * shows up. Then the activity is built from that intent, and awaitMenu waits for its first child
 * view. setUp points recommend_server at the recommend stubs before each test, and the failure
 * test points it elsewhere itself. The parser and request-property tests run without any UI.
 */
package org.pv.recommend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import cl.kw.AC;

import com.drararo.picwallpaper.StandIn;
import com.drararo.picwallpaper.list.ListPicActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    @Before
    public void setUp() {
        StandIn.point("recommend_server", StandIn.stubs("recommend"));
    }

    /** Idles the main looper while the request runs; the intent that starts MainActivity, or null. */
    private static Intent awaitMenuActivity(int seconds) throws Exception {
        // Each round gives 50 ms of looper time plus 50 ms of real sleep, for seconds * 20 rounds.
        // For example, 10 gives 200 rounds, so the request thread gets about 10 s of real time to
        // post its result.
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent;
            // Every started intent is drained each round and those for other activities are
            // dropped, so an earlier unrelated launch cannot sit in front of MainActivity's
            // intent.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    return intent;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Waits up to 100 rounds of idle plus 50 ms sleep for the content view to gain a child. If
     * none arrives, getChildAt gives null and the cast returns null, so the caller fails on first
     * use.
     */
    private static MenuView awaitMenu(Activity activity) throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < 100 && content.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return (MenuView) content.getChildAt(0);
    }

    @Test
    public void launchShowsStandInMenuWithImages() throws Exception {
        // The ListPicActivity launch is what this test expects to start the request. The
        // MainActivity intent is only awaited after it.
        Robolectric.buildActivity(ListPicActivity.class).setup();
        MenuView menu = awaitMenu(Robolectric.buildActivity(MainActivity.class, awaitMenuActivity(10)).setup().get());
        assertEquals("Recommended apps", menu.title.getText().toString());
        assertEquals("Picked for you", menu.subtitle.getText().toString());
        assertEquals("menu1", menu.imageSource);
        // The expected colours of the three stub icons, matched to tags 0 to 2. Sampling pixel
        // (24,24) requires each icon bitmap to be at least 25 px on a side.
        int[] colours = {Color.rgb(220, 30, 30), Color.rgb(30, 160, 40), Color.rgb(40, 60, 220)};
        for (int i = 0; i < 3; i++) {
            MenuItemView item = menu.findViewWithTag(i);
            assertEquals(colours[i], ((BitmapDrawable) item.icon.getDrawable()).getBitmap().getPixel(24, 24));
        }
        assertEquals("Green app", ((MenuItemView) menu.findViewWithTag(1)).title.getText().toString());
    }

    @Test
    public void tapOpensItemLink() throws Exception {
        // Here the request is started through PAManager.receiveMessage with a plain activity, not
        // by launching ListPicActivity.
        PAManager.receiveMessage(Robolectric.buildActivity(Activity.class).setup().get());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, awaitMenuActivity(10)).setup().get();
        awaitMenu(activity).findViewWithTag(1).performClick();
        // Tapping the item tagged 1 must start a view intent for that item's market link and
        // finish MainActivity.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.example.green", view.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failingCodeOrNoServerShowsNoMenu() throws Exception {
        // Two cases share one loop. The first is a temp folder whose menu.json has result value 3
        // in place of 0. The second is a subfolder that does not exist, so there is no server.
        // Neither may start MainActivity within 2 s.
        File dir = Files.createTempDirectory("recommend").toFile();
        String answer = Files.readString(new File("stubs/server/recommend/menu.json").toPath());
        Files.writeString(new File(dir, "menu.json").toPath(), answer.replace("{\"\": 0}", "{\"\": 3}"));
        for (File folder : new File[] {dir, new File(dir, "missing")}) {
            StandIn.point("recommend_server", folder.toURI().toString());
            PAManager.receiveMessage(Robolectric.buildActivity(Activity.class).setup().get());
            assertNull(awaitMenuActivity(2));
        }
    }

    @Test
    public void parserReadsGoodJsonAndRejectsBroken() {
        // One object holds both a nested result object and a menu array. parseObject with
        // ApiResult reads result code 3, and parseArray with MenuConfig reads both array entries.
        // parseObject with MenuConfig rejects this same text, and also rejects an empty object,
        // truncated JSON and an array holding a number.
        String good = "{\"\":{\"\":3},\"menu\":[{\"title\":\"a\"},{\"title\":\"b\"}]}";
        assertEquals(3, ((ApiResult) ModelParser.parseObject(ApiResult.class, good)).resultCode);
        JsonModel[] menus = ModelParser.parseArray(MenuConfig.class, good);
        assertEquals(2, menus.length);
        assertEquals("b", ((MenuConfig) menus[1]).title);
        assertNull(ModelParser.parseObject(MenuConfig.class, good));
        assertNull(ModelParser.parseObject(MenuConfig.class, "{}"));
        assertNull(ModelParser.parseObject(ApiResult.class, "{\"\":"));
        assertNull(ModelParser.parseArray(MenuConfig.class, "[1]"));
    }

    @Test
    public void requestPropertiesReadTheDevice() {
        // AC.addCC is called with the application first. The properties constructor then reads the
        // channel tag, project id and system-app flag from that context.
        AC.addCC(RuntimeEnvironment.getApplication());
        RecommendRequestProperties p = new RecommendRequestProperties(RuntimeEnvironment.getApplication());
        assertEquals("YOUR_CHANNEL_ID", p.channelTag);
        assertEquals(100008, p.projectId);
        assertFalse(p.isSystemApp);
    }
}
