/*
 * Shows a path as a horizontally scrolling row of clickable segments, one BreadcrumbItem per path,
 * and keeps the items list in step with the children of the inner container. The container is
 * looked up in onFinishInflate, so the view must be inflated from a layout holding a LinearLayout
 * with id content before push or appendAndScroll is called. Each change ends in updateSelection,
 * which marks only the last child as selected. Clicking an item reports it to the listener and
 * then drops every item after it.
 */
package com.alterel.booster.common;

import com.alterel.phone.memory.booster.cleaner.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;


public class BreadcrumbNavigation extends HorizontalScrollView implements View.OnClickListener {
    private Context context;
    private LinearLayout container;
    /**
     * Holds the item children of container in the same order; onClick uses its indices to decide
     * which views to remove.
     */
    private LinkedList<BreadcrumbItem> items = new LinkedList<>();
    private LinearLayout.LayoutParams itemParams;
    private BreadcrumbClickListener listener;

    public BreadcrumbNavigation(Context context) {
        super(context);
        initialize(context);
    }

    public BreadcrumbNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        setEnabled(false);
        itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        container = (LinearLayout) findViewById(R.id.content);
    }

    public void setOnBreadcrumbClickListener(BreadcrumbClickListener listener) {
        this.listener = listener;
    }

    /**
     * Adds an item with its arrow hidden; unlike appendAndScroll it neither skips an empty path
     * nor scrolls to the end.
     */
    public void push(String path) {
        String title = lastSegment(path);
        BreadcrumbItem item = new BreadcrumbItem(context, title, path);
        item.hideArrow();
        items.add(item);
        container.addView(item, itemParams);
        updateSelection();
    }

    public void appendAndScroll(String path) {
        BreadcrumbItem item = createItem(path);
        if (item != null) {
            items.add(item);
            container.addView(item, itemParams);
            updateSelection();
            // The scroll is posted so it runs after the new child has been added to the layout.
            post(new Runnable() {
                @Override
                public void run() {
                    fullScroll(FOCUS_RIGHT);
                }
            });
        }
    }

    private BreadcrumbItem createItem(String path) {
        // A null or empty path yields null, and appendAndScroll then adds nothing.
        if (!TextUtils.isEmpty(path)) {
            String title = lastSegment(path);
            return new BreadcrumbItem(context, title, path);
        }
        return null;
    }

    // Returns the last path segment, ignoring one trailing slash
    private String lastSegment(String path) {
        // For "/sdcard/Download/" the trailing slash is stripped, the last slash is then at index
        // 7 and the title is "Download"; a path with no slash gives index -1 and is returned
        // whole.
        int index = path.lastIndexOf("/");
        if (index == path.length() - 1) {
            path = path.substring(0, path.length() - 1);
            index = path.lastIndexOf("/");
        }
        return path.substring(index + 1, path.length());
    }

    public void popLast() {
        // The guard keeps the first item, so this method never empties the trail.
        if (items.size() > 1) {
            BreadcrumbItem item = items.pollLast();
            if (item != null) {
                container.removeView(item);
            }
        }
        updateSelection();
    }

    /**
     * With three children, indices 0 and 1 are deselected and 2 is selected; an empty container is
     * left as it is.
     */
    private void updateSelection() {
        int size = container.getChildCount();
        if (size == 0) return;
        for (int i = 0; i < size; i++) {
            View view = container.getChildAt(i);
            if (i == size - 1) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        BreadcrumbItem item = (BreadcrumbItem) v;

        // The listener hears the click before the trail is trimmed.
        if (listener != null) {
            listener.onBreadcrumbClick(item, item.path);
        }

        int total = items.size();
        int index = items.indexOf(item);
        // Clearing the subList view also removes those entries from items. Example: with items A,
        // B, C, D and B clicked, index is 1, the sublist covers C and D, both leave the container
        // and the list, and B becomes selected.
        List<BreadcrumbItem> list = items.subList(index + 1, total);
        if (!list.isEmpty()) {
            for (BreadcrumbItem start : list) {
                container.removeView(start);
            }
            list.clear();
        }
        updateSelection();
    }

    /**
     * One segment view built from the breadcrumb_item layout, with a title text and an arrow icon;
     * path keeps the full path it stands for, and as an inner class it registers the enclosing
     * navigation as its click listener.
     */
    public final class BreadcrumbItem extends LinearLayout {
        public String path;
        public String name;
        private TextView titleView;
        private ImageView arrowView;

        public BreadcrumbItem(Context context, String text, String path) {
            super(context);
            LayoutInflater.from(context).inflate(
                    com.alterel.phone.memory.booster.cleaner.R.layout.breadcrumb_item,
                    this
            );
            this.path = path;
            this.name = text;
            bindViews();
        }

        private void bindViews() {
            titleView = (TextView) findViewById(com.alterel.phone.memory.booster.cleaner.R.id.item);
            arrowView = (ImageView) findViewById(com.alterel.phone.memory.booster.cleaner.R.id.arrow);

            titleView.setText(this.name);
            setOnClickListener(BreadcrumbNavigation.this);
        }

        public void hideArrow() {
            this.arrowView.setVisibility(GONE);
        }
    }

    public interface BreadcrumbClickListener {

        void onBreadcrumbClick(BreadcrumbItem item, String path);

    }

}
