package com.alterel.booster.widget.floatlistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Expandable list whose open group's header stays on top while its rows scroll: the fgelv view,
 * fed through ExpandStateAdapter.
 */
public class FloatingGroupExpandableListView extends com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView {

    public FloatingGroupExpandableListView(Context context) {
        super(context);
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
