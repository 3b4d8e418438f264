package com.drararo.picwallpaper.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drararo.picwallpaper.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PicListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> names;
    private final int layout;

    public PicListAdapter(Context context, List<String> names, int layout) {
        this.context = context;
        this.names = names;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = (ImageView) LayoutInflater.from(context).inflate(layout, parent, false);
        }
        try {
            InputStream in = context.getAssets().open(Util.PIC_DIR + "/" + names.get(position));
            view.setImageDrawable(Drawable.createFromStream(in, names.get(position)));
            in.close();
        } catch (IOException e) {
            view.setImageDrawable(null);
        }
        return view;
    }
}
