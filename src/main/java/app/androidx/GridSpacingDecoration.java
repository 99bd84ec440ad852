package app.androidx;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 8dp around every item: four grid cells of (screen width - 64dp) / 4 fill a row exactly.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = ScreenUtil.dpToPxWithContext(view.getContext(), 8);
        outRect.set(space, space, space, space);
    }
}
