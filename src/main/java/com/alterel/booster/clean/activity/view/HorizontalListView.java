/*
 * Lays out every adapter view at once in a single horizontal LinearLayout inside the scroll view.
 * Nothing is recycled, and each setAdapter call rebuilds the whole row.
 */
package com.alterel.booster.clean.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Scrollable row that shows every view of its adapter side by side.
 */
public class HorizontalListView extends HorizontalScrollView {
    private LinearLayout row;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new view for every position.
            row.addView(adapter.getView(i, null, row));
        }
    }
}
