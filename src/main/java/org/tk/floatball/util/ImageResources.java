/*
 * Loads the ball's numbered images from assets once each and keeps them in a static map, so later
 * calls for the same number return the same Bitmap. getDrawable wraps that shared Bitmap in a new
 * BitmapDrawable each time.
 */
package org.tk.floatball.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** The ball's still images, by number, from assets/floatball/img/<number>.png. */
public class ImageResources {
    /**
     * Lives as long as the process; synchronized access in getBitmap guards it.
     */
    private static final Map<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();

    public static synchronized Bitmap getBitmap(Context context, int id) {
        Bitmap bitmap = bitmaps.get(id);
        if (bitmap == null) {
            try {
                InputStream in = context.getAssets().open("floatball/img/" + id + ".png");
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Logger.log("no image " + id);
                // A failed load is logged and isn't stored, so the next call tries the asset
                // again.
                return null;
            }
            bitmaps.put(id, bitmap);
        }
        return bitmap;
    }

    public static Drawable getDrawable(Context context, int id) {
        Bitmap bitmap = getBitmap(context, id);
        // Each call gets its own drawable, but all of them draw the one cached Bitmap.
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
