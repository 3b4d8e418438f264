/*
 * Manages two overlay windows, the leaf and the trash, one instance of each, placed centered 40 dp
 * above the bottom of the screen. Each is an image that lets touches pass through, which drag code
 * can show, light, expand and hide, while getBounds gives its screen rectangle for hit tests. show
 * adds the view to the window manager once and afterwards only toggles its visibility; dismiss
 * removes it. The static hintShown flag tracks the leaf only.
 */
package org.tk.floatball;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import org.tk.floatball.util.ImageResources;

/** A drop target at the bottom of the screen: 1 the leaf (clears memory), 2 the trash. */
public class FloatController {
    /**
     * Created lazily, one per id; the context of the first caller is kept.
     */
    static FloatController leaf;
    static FloatController trash;
    /** True while the leaf hint is on screen. */
    public static boolean hintShown;
    private final Context context;
    private final int id;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private final ImageView view;
    private boolean added;

    private FloatController(Context context, int id) {
        this.context = context;
        this.id = id;
        this.windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        this.view = new ImageView(context);
        Bitmap bitmap = ImageResources.getBitmap(context, image(false));
        // TYPE_PHONE is a system overlay window type, which needs the overlay permission before it
        // can be added.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // The ball's touches must pass to the ball.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Size is the bitmap size divided by 1.5 and passed to UiUtils.dp, so a 90x90 bitmap gives
        // 60 dp.
        layoutParams.width = UiUtils.dp(context, (int) (bitmap.getWidth() / 1.5F));
        layoutParams.height = UiUtils.dp(context, (int) (bitmap.getHeight() / 1.5F));
        // Centered horizontally: on a 1080 px wide display, a 180 px wide target gets x = 450.
        layoutParams.x = (windowManager.getDefaultDisplay().getWidth() - layoutParams.width) / 2;
        // Its bottom edge sits 40 dp above the bottom of the display.
        layoutParams.y = windowManager.getDefaultDisplay().getHeight() - layoutParams.height - UiUtils.dp(context, 40);
    }

    public static synchronized FloatController getInstance(Context context, int id) {
        // Any id other than 1 returns the trash.
        if (id == 1) {
            if (leaf == null) {
                leaf = new FloatController(context, 1);
            }
            return leaf;
        }
        if (trash == null) {
            trash = new FloatController(context, 2);
        }
        return trash;
    }

    /** Images 24/25 are the leaf and the lit leaf, 26/27 the trash and the lit trash. */
    private int image(boolean lit) {
        return 22 + 2 * id + (lit ? 1 : 0);
    }

    public void show() {
        // Each show resets the target to the unlit image.
        unhighlight();
        view.setVisibility(View.VISIBLE);
        // added keeps the same view from being added twice, which the window manager rejects.
        if (!added) {
            windowManager.addView(view, layoutParams);
            added = true;
        }
        if (id == 1) {
            hintShown = true;
        }
    }

    public void hide() {
        // hide leaves the window attached; only dismiss removes it.
        view.setVisibility(View.GONE);
        if (id == 1) {
            hintShown = false;
        }
    }

    public void dismiss() {
        if (added) {
            windowManager.removeView(view);
            added = false;
        }
        hide();
    }

    public void highlight() {
        view.setImageDrawable(ImageResources.getDrawable(context, image(true)));
    }

    public void unhighlight() {
        view.setImageDrawable(ImageResources.getDrawable(context, image(false)));
    }

    /** Plays the target's expand frames (set "expand" + id). */
    public void expand() {
        AnimationDrawable frames = AnimationProvider.getInstance(context).get("expand" + id);
        if (frames != null) {
            view.setImageDrawable(frames);
        }
        // Started in a post so the drawable is set first; the task also receives null when the set
        // is missing.
        view.post(new StartAnimationTask(this, frames));
    }

    /** The target's area in screen coordinates. */
    public Rect getBounds() {
        // Built from the layout params, so it gives the computed position, not a measured one.
        return new Rect(layoutParams.x, layoutParams.y, layoutParams.x + layoutParams.width, layoutParams.y + layoutParams.height);
    }
}
