package org.pv.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuItemView extends LinearLayout {
    final ItemHost host;
    ImageView icon;
    TextView title;
    private ImageView divider;
    TextView summary;

    public MenuItemView(ItemHost menuItemHost, Context context) {
        super(context);
        this.host = menuItemHost;
        setOrientation(1);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        addView(linearLayout, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout.setOrientation(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.weight = 1.0f;
        layoutParams.topMargin = AppUtils.dip2px(context, 7);
        layoutParams.bottomMargin = AppUtils.dip2px(context, 7);
        linearLayout.addView(linearLayout2, layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.leftMargin = AppUtils.dip2px(context, 5);
        layoutParams2.rightMargin = AppUtils.dip2px(context, 5);
        this.icon = new ImageView(context);
        linearLayout2.addView(this.icon, layoutParams2);
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(1);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams3.leftMargin = AppUtils.dip2px(context, 2);
        layoutParams3.gravity = 16;
        linearLayout2.addView(linearLayout3, layoutParams3);
        this.title = new TextView(context);
        this.title.setGravity(17);
        this.title.setTextSize(12.0f);
        this.title.setTextColor(-10066330);
        this.title.setSingleLine();
        this.title.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -2);
        linearLayout3.addView(this.title, layoutParams4);
        layoutParams4 = new LinearLayout.LayoutParams(-2, -2);
        this.summary = new TextView(context);
        this.summary.setGravity(17);
        this.summary.setTextSize(12.0f);
        this.summary.setTextColor(-10066330);
        this.summary.setSingleLine();
        this.summary.setEllipsize(TextUtils.TruncateAt.END);
        linearLayout3.addView(this.summary, layoutParams4);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(-4604739);
        addView(imageView, new LinearLayout.LayoutParams(-1, 1));
        this.divider = new ImageView(context);
        this.divider.setBackgroundColor(-4604739);
        linearLayout.addView(this.divider, new LinearLayout.LayoutParams(1, -1));
    }
}
