/*
 * Opens the link paired with a tapped menu row and, when the menu is set to auto-hide, then
 * finishes the host activity.
 */
package org.pv.recommend;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final MenuPanel panel;

    MenuClickListener(MenuPanel panel) {
        this.panel = panel;
    }

    // Opens the tapped item's link.
    @Override
    public void onClick(View view) {
        // The row's tag, set by MenuView.setItemCount, is its index into the links string split on
        // ';'.
        String link = AppUtils.split(this.panel.config.links, ";")[(Integer) view.getTag()];
        this.panel.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // autoHide holds whatever the menu's setAutoHide last stored.
        if (this.panel.menu.autoHide) {
            this.panel.activity.finish();
        }
    }
}
