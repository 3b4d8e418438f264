package org.pv.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuItemView extends LinearLayout {
    final ItemHost host;
    ImageView icon;
    TextView title;
    private ImageView divider;
    TextView summary;

    public MenuItemView(ItemHost host, Context context) {
        super(context);
        this.host = host;
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cellParams.weight = 1.0f;
        cellParams.topMargin = AppUtils.dip2px(context, 7);
        cellParams.bottomMargin = AppUtils.dip2px(context, 7);
        row.addView(cell, cellParams);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.leftMargin = AppUtils.dip2px(context, 5);
        iconParams.rightMargin = AppUtils.dip2px(context, 5);
        this.icon = new ImageView(context);
        cell.addView(this.icon, iconParams);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textsParams.leftMargin = AppUtils.dip2px(context, 2);
        textsParams.gravity = Gravity.CENTER_VERTICAL;
        cell.addView(texts, textsParams);
        this.title = new TextView(context);
        this.title.setGravity(Gravity.CENTER);
        this.title.setTextSize(12.0f);
        this.title.setTextColor(-10066330);
        this.title.setSingleLine();
        this.title.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        texts.addView(this.title, textParams);
        textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.summary = new TextView(context);
        this.summary.setGravity(Gravity.CENTER);
        this.summary.setTextSize(12.0f);
        this.summary.setTextColor(-10066330);
        this.summary.setSingleLine();
        this.summary.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(this.summary, textParams);
        ImageView line = new ImageView(context);
        line.setBackgroundColor(-4604739);
        addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        this.divider = new ImageView(context);
        this.divider.setBackgroundColor(-4604739);
        row.addView(this.divider, new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT));
    }
}
