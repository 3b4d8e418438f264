/*
 * Builds one horizontal row: a 48 dp icon, a text column with the name, a version and size line
 * and the description, and a state label at the right. Setters fill each part. setInstalled picks
 * the label from the installed flag or, failing that, from the download manager's entries. appId
 * must be set before setInstalled, because it decides which downloads belong to this row.
 */
package org.tk.floatball;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.tk.floatball.download.DownloadEntry;
import org.tk.floatball.download.DownloadManager;

/** One row of the app list: icon, name, version and size, description, and the app's state. */
public class AppItemView extends LinearLayout {
    /**
     * Stays 0 until setAppId, which would match a download folder named 0.
     */
    int appId;
    ImageView icon;
    TextView title;
    TextView version;
    TextView size;
    TextView description;
    TextView state;

    public AppItemView(Context context) {
        super(context);
        this.setPadding(UiUtils.dp(context, 8), UiUtils.dp(context, 8), UiUtils.dp(context, 8), UiUtils.dp(context, 8));
        this.icon = new ImageView(context);
        this.addView(this.icon, new LayoutParams(UiUtils.dp(context, 48), UiUtils.dp(context, 48)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(UiUtils.dp(context, 8), 0, UiUtils.dp(context, 8), 0);
        // Zero width with weight 1 lets the text column fill the room between the icon and the
        // state label.
        this.addView(texts, new LayoutParams(0, -2, 1));
        this.title = new TextView(context);
        texts.addView(this.title);
        LinearLayout line = new LinearLayout(context);
        texts.addView(line);
        this.version = new TextView(context);
        line.addView(this.version);
        this.size = new TextView(context);
        this.size.setPadding(UiUtils.dp(context, 8), 0, 0, 0);
        line.addView(this.size);
        this.description = new TextView(context);
        texts.addView(this.description);
        this.state = new TextView(context);
        this.addView(this.state);
    }

    public void setAppId(int id) {
        this.appId = id;
    }

    public void setIcon(Drawable drawable) {
        this.icon.setImageDrawable(drawable);
    }

    public void setTitle(String text) {
        this.title.setText(text);
    }

    public void setVersion(String text) {
        // Puts the label 版本 before the text, so "1.2" shows as 版本 1.2.
        this.version.setText("版本 " + text);
    }

    public void setSize(String text) {
        this.size.setText(text);
    }

    public void setDescription(String text) {
        this.description.setText(text);
    }

    /** Installed, else the state of this app's download (the folder named by its id). */
    public void setInstalled(boolean installed) {
        // 下载 stays when the app is not installed and no download matches.
        String text = "下载";
        if (installed) {
            text = "已安装";
        } else if (DownloadManager.getInstance() != null) {
            // Each matching entry is checked in order, so the last running or done entry decides;
            // entries with any other status keep the label set before them.
            for (Object o : DownloadManager.getInstance().getEntries()) {
                DownloadEntry entry = (DownloadEntry) o;
                // Matches on the parent folder's name: a file in .../apps/42/x.apk belongs to app
                // 42.
                if (entry.getFile().getParentFile().getName().equals(String.valueOf(this.appId))) {
                    if (entry.getStatus() == DownloadManager.STATUS_RUNNING) {
                        text = "下载中";
                    } else if (entry.getStatus() == DownloadManager.STATUS_DONE) {
                        text = "已下载";
                    }
                }
            }
        }
        this.state.setText(text);
    }
}
