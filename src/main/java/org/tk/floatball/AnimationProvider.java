/*
 * Loads frame animations from the app's assets and caches them by set name for the life of the
 * process. One instance, bound to the application context, serves all callers. get lists a set's
 * folder, sorts the file names, decodes each file to a bitmap and adds it as a 200 ms frame. Every
 * result is cached, including null for an empty or unreadable set, so each folder is read at most
 * once.
 */
package org.tk.floatball;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Frame sets from assets/floatball/anim/<name>/, one PNG a frame, played in name order. */
public class AnimationProvider {
    private static AnimationProvider instance;
    private final Context context;
    /**
     * Holds null values too: a set that failed once is remembered and not read again.
     */
    private final Map<String, AnimationDrawable> sets = new HashMap<String, AnimationDrawable>();

    private AnimationProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads cannot both create the instance; later calls ignore their
     * context.
     */
    public static synchronized AnimationProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AnimationProvider(context);
        }
        return instance;
    }

    public AnimationDrawable getFrames(int index) {
        return get(String.valueOf(index));
    }

    public AnimationDrawable getLeftDrawable() {
        return get("left");
    }

    public AnimationDrawable getRightDrawable() {
        return get("right");
    }

    /** Pixel size of the set's first frame. */
    public int getFrameWidth(int index) {
        AnimationDrawable frames = getFrames(index);
        // A missing set yields 0 rather than failing.
        return frames == null ? 0 : ((BitmapDrawable) frames.getFrame(0)).getBitmap().getWidth();
    }

    public int getFrameHeight(int index) {
        AnimationDrawable frames = getFrames(index);
        return frames == null ? 0 : ((BitmapDrawable) frames.getFrame(0)).getBitmap().getHeight();
    }

    /** The named set, or null when it has no frames. */
    AnimationDrawable get(String name) {
        // containsKey rather than a null check, so a cached null returns at once.
        if (sets.containsKey(name)) {
            return sets.get(name);
        }
        AnimationDrawable frames = null;
        try {
            String folder = "floatball/anim/" + name;
            String[] files = context.getAssets().list(folder);
            // Sorting by name fixes frame order, for example 01.png, 02.png, 10.png; without zero
            // padding, 10.png would sort before 2.png.
            Arrays.sort(files);
            for (String file : files) {
                InputStream in = context.getAssets().open(folder + "/" + file);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                // Created on the first file, so an empty folder leaves frames null.
                if (frames == null) {
                    frames = new AnimationDrawable();
                }
                frames.addFrame(new BitmapDrawable(context.getResources(), bitmap), 200);
            }
        } catch (Exception e) {
            // Any failure drops the partly built frames, and the set is cached as null.
            frames = null;
        }
        sets.put(name, frames);
        return frames;
    }
}
