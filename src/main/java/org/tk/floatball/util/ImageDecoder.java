/*
 * Turns an image file on disk into a Drawable bound to the context's resources, with null standing
 * for an unreadable file.
 */
package org.tk.floatball.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageDecoder {
    /** The image file as a drawable, or null when it cannot be decoded. */
    public static Drawable decodeFile(Context context, String path) {
        // BitmapFactory returns null when the file is missing or can't be decoded, and null is
        // passed on.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
