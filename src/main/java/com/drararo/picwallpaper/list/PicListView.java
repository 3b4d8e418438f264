package com.drararo.picwallpaper.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/** A vertical strip of pictures; the current one is the picture lying across line1 ({@code top}). */
public class PicListView extends ListView {
    private int top;

    public PicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(ListAdapter adapter, int position, int top, int spacing) {
        this.top = top;
        // blank space before the first and after the last picture, so each can be brought to line1
        addHeaderView(blank(top - spacing));
        addFooterView(blank(getResources().getDisplayMetrics().heightPixels - top));
        setDividerHeight(spacing);
        setAdapter(adapter);
        setSelectionFromTop(position + getHeaderViewsCount(), top);
    }

    private View blank(int height) {
        View view = new View(getContext());
        view.setMinimumHeight(height);
        return view;
    }

    /** Position of the first picture reaching below line1; past the pictures once only the footer is there. */
    public int getCurrentPosition() {
        int i = 0;
        while (i < getChildCount() - 1 && getChildAt(i).getBottom() <= top) {
            i++;
        }
        return getFirstVisiblePosition() + i - getHeaderViewsCount();
    }
}
