/*
 * Builds the recommendation menu as a vertical layout: a header row with icon, a title and
 * subtitle column and a close button, above a list of item rows. Callers fill it through setters.
 * The position fields (gravity, offsets in pixels) and autoHide are only stored here, for other
 * code to read. Rows exist only after setItemCount, and setOnItemClickListener and setItem act on
 * the rows present at that moment.
 */
package org.pv.recommend;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuView extends LinearLayout implements ItemHost {
    int gravity;
    int offsetX = 0;
    int offsetY = 0;
    boolean autoHide = false;
    private ImageView icon;
    TextView title;
    TextView subtitle;
    String imageSource;
    private TextView close;
    private LinearLayout list;
    /**
     * Starts empty, so setOnItemClickListener before setItemCount loops over nothing rather than
     * failing.
     */
    private MenuItemView[] items = new MenuItemView[0];

    public MenuView(final Activity activity, int gravity) {
        super(activity);
        this.gravity = gravity;
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(activity);
        addView(header);
        this.icon = new ImageView(activity);
        header.addView(this.icon);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(VERTICAL);
        // Zero width with weight 1 lets the text column take all the header width left between the
        // icon and the close button.
        header.addView(texts, new LinearLayout.LayoutParams(0, -2, 1.0f));
        this.title = new TextView(activity);
        texts.addView(this.title);
        this.subtitle = new TextView(activity);
        texts.addView(this.subtitle);
        this.close = new TextView(activity);
        this.close.setText("×");
        // The close button finishes the whole activity, not just this view.
        this.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        header.addView(this.close);
        this.list = new LinearLayout(activity);
        this.list.setOrientation(VERTICAL);
        addView(this.list);
    }

    /**
     * Each row's tag is its index, which the click listener and the image handler use to pick that
     * row's link and name.
     */
    public void setItemCount(int count) {
        this.items = new MenuItemView[count];
        for (int i = 0; i < count; i++) {
            this.items[i] = new MenuItemView(this, getContext());
            this.items[i].setTag(i);
            this.list.addView(this.items[i]);
        }
    }

    public void setTitle(String text) {
        this.title.setText(text);
    }

    public void setSubtitle(String text) {
        this.subtitle.setText(text);
    }

    // The resource key: the folder of the cache path that holds the menu's icon and images.
    public void setImageSource(String key) {
        this.imageSource = key;
    }

    public void setBackground(int color) {
        setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        this.title.setTextColor(color);
        this.subtitle.setTextColor(color);
    }

    /**
     * Only rows that exist now get the listener, so this must follow setItemCount.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        for (MenuItemView item : this.items) {
            item.setOnClickListener(listener);
        }
    }

    public void setOffsetX(int dip) {
        // Converted to pixels by AppUtils.dip2px when set, so later reads of offsetX and offsetY
        // get pixels, not dip.
        this.offsetX = AppUtils.dip2px(getContext(), dip);
    }

    public void setOffsetY(int dip) {
        this.offsetY = AppUtils.dip2px(getContext(), dip);
    }

    public void setShowClose(boolean show) {
        this.close.setVisibility(show ? VISIBLE : GONE);
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    /**
     * Centers the menu with no offset, overriding any gravity or offsets set before.
     */
    public void useDefaultPosition() {
        this.gravity = Gravity.CENTER;
        this.offsetX = 0;
        this.offsetY = 0;
    }

    public boolean isShowing() {
        // Showing means attached to a parent, not necessarily visible.
        return getParent() != null;
    }

    void setIcon(Bitmap bitmap) {
        this.icon.setImageBitmap(bitmap);
    }

    /**
     * index must be below the count given to setItemCount; a null bitmap clears the row's image.
     */
    void setItem(int index, Bitmap bitmap, String name) {
        this.items[index].icon.setImageBitmap(bitmap);
        this.items[index].title.setText(name);
    }
}
