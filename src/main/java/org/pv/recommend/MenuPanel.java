package org.pv.recommend;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import org.pv.recommend.download.MenuItem;

public class MenuPanel {
    Activity activity;
    private MenuAdapter adapter;
    MenuConfig config;
    public MenuView menu;
    int count = 0;
    boolean loaded = false;
    private Handler handler = new MenuHandler(this);
    View.OnClickListener clickListener = new MenuClickListener(this);

    public MenuPanel(Activity activity, MenuConfig config, boolean flag) {
        this.activity = activity;
        this.config = config;
        this.adapter = new MenuAdapter(activity, config, this.handler);
        MenuItem iconItem = new MenuItem(config.iconUrl, AppUtils.getCachePath(activity, "icon.png.dat", config.resourceKey), 0);
        iconItem.setTag(-1);
        DeviceUtils.loadImage(activity, iconItem, this.adapter);
        String[] imageUrls = AppUtils.split(config.imageUrls, ";");
        if (imageUrls != null) {
            this.count = imageUrls.length;
        }
        buildMenu();
        int i = 0;
        while (i < this.count) {
            MenuItem imageItem = new MenuItem(imageUrls[i], AppUtils.getCachePath(activity, i + "", config.resourceKey), 0);
            imageItem.setTag(i);
            DeviceUtils.loadImage(this.activity, imageItem, this.adapter);
            i++;
        }
    }

    private void buildMenu() {
        this.menu = new MenuView(this.activity, 5);
        this.menu.setItemCount(this.count);
        this.menu.setTitle(this.config.title);
        this.menu.setImageSource(this.config.resourceKey);
        this.menu.setSubtitle(this.config.subtitle);
        this.menu.setBackground(this.config.backgroundColor);
        this.menu.setTextColor(this.config.textColor);
        this.menu.setOnItemClickListener(this.clickListener);
        this.menu.setOffsetX(this.config.offsetX);
        this.menu.setOffsetY(this.config.offsetY);
        this.menu.setAlpha((float) this.config.alpha);
        this.menu.setShowClose(this.config.showClose);
        this.menu.setAutoHide(this.config.autoHide);
        switch (this.config.displayMode) {
            case 1:
            case 3:
            case 5:
            case 7:
                this.menu.setOffsetX(this.config.offsetX);
                this.menu.setOffsetY(this.config.offsetY);
                this.menu.setAlpha((float) this.config.alpha);
                return;
            case 0:
            case 2:
            case 4:
            case 9:
            case 10:
                this.menu.useDefaultPosition();
                return;
            case 6:
            case 8:
            default:
                return;
        }
    }

    protected void showMenu() {
        ((MainActivity) this.activity).showMenuView(this.menu);
    }

    public boolean isVisible() {
        return this.menu.isShowing();
    }
}
