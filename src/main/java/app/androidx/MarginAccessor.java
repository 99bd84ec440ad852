/*
 * Reads and writes a view's top and left margins through its layout params. Each setter writes the
 * params back and requests layout so the change is applied.
 */
package app.androidx;

import android.view.View;
import android.widget.LinearLayout;

public final class MarginAccessor {
    private View view;

    public MarginAccessor(View view) {
        this.view = view;
    }

    public int getTopMargin() {
        // The view's layout params must be LinearLayout params, as under a LinearLayout parent;
        // otherwise this cast, and the casts in the setters, throw ClassCastException.
        return ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin;
    }

    public void setTopMargin(int newTopMargin) {
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = newTopMargin;
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }

    public void setLeftMargin(int i) {
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = i;
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }

    public int getLeftMargin() {
        return ((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin;
    }

}
