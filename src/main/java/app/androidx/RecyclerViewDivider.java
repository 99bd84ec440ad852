/*
 * Draws dividers between RecyclerView items as an ItemDecoration, using either a drawable (the
 * theme's listDivider or a given resource) or a solid colour Paint, depending on the constructor.
 * getItemOffsets reserves dividerSize pixels to the right of items, below them, or both. onDraw
 * paints into those gaps just past each child's right or bottom edge and margin. In GRID mode,
 * edge tests decide which side each item gets from its position, the span count and the grid's
 * orientation.
 */
package app.androidx;

import android.support.v4.content.ContextCompat;

import com.alterel.phone.memory.booster.cleaner.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

public final class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;
    public static final int GRID = 2;
    /**
     * Default thickness for the theme-drawable constructor, which does not read the drawable's
     * size.
     */
    private int dividerSize = 2;
    private int orientation;
    /**
     * Theme attribute read by the first constructor to get the list divider drawable.
     */
    private static final int[] ATTRS = {
            android.R.attr.listDivider
    };
    // 显示图片
    private Drawable divider;
    // 显示色值
    private Paint paint;

    public RecyclerViewDivider(Context context, int orientation) {
        this.setOrientation(orientation);
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public RecyclerViewDivider(Context context, int orientation, int drawableId) {
        this.setOrientation(orientation);
        divider = ContextCompat.getDrawable(context, drawableId);
        // The intrinsic height is used as the thickness of vertical lines as well as horizontal
        // ones.
        dividerSize = divider.getIntrinsicHeight();
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.setOrientation(orientation);
        dividerSize = dividerHeight;
        Log.e("mDividerHeight", dividerSize + "===================");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setOrientation(int orientation) {
        // Accepts only VERTICAL, HORIZONTAL or GRID (0 to 2); any other value throws.
        if (orientation < VERTICAL || orientation > GRID) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * 精髓：通过重写此方法，设置Item的偏移量
     * 其中orientation==1,代表横向布局！
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout position is compared with the adapter's total count, so in the linear modes
        // only the final adapter item is left without a gap.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int childCount = parent.getAdapter().getItemCount();
        int dividerRight = 0;
        int dividerBottom = 0;
        switch (orientation) {
            case HORIZONTAL:
                // With 5 items, positions 0 to 3 get a right gap and position 4 gets none.
                if (position != childCount - 1) {
                    dividerRight = dividerSize;
                }
                break;
            case VERTICAL:
                if (position != childCount - 1) {
                    dividerBottom = dividerSize;
                }
                break;
            case GRID:
                int spanCount = getSpanCount(parent);
                //如果是最后一行，则不需要绘制底部
                if (isBottomEdge(parent, position, spanCount, childCount)) {
                    dividerRight = dividerSize;
                } else if (isRightEdge(parent, position, spanCount, childCount)) {
                    //如果是最后一列，则不需要绘制右边
                    dividerBottom = dividerSize;
                } else {
                    dividerRight = dividerSize;
                    dividerBottom = dividerSize;
                }
                break;
            default:
                return;
        }

        // Offsets are added only to the right and bottom, never to the left or top.
        outRect.set(0, 0, dividerRight, dividerBottom);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // GRID draws both the horizontal lines under items and the vertical lines beside them.
        if (orientation == HORIZONTAL) {
            drawHorizontal(c, parent);
        } else if (orientation == VERTICAL) {
            drawVertical(c, parent);// 绘制水平线
        } else {
            drawVertical(c, parent);// 绘制水平线
            drawHorizontal(c, parent);//绘制垂直线
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // Horizontal lines span the parent's width inside its padding.
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Only the currently attached children are drawn, so the work follows the visible rows,
        // not the adapter size.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line starts just below the child's bottom margin and is dividerSize tall,
            // filling the gap reserved by getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            Log.e("height", bottom + "===================");
            // Only the style chosen by the constructor is drawn: divider is null when a colour was
            // given, and paint is null otherwise.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);

            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Vertical lines begin after the child's right margin, are dividerSize wide, and span
            // the parent's height inside its padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            // 绘图
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 获取列数
     */
    private int getSpanCount(RecyclerView parent) {
        // Stays -1 for layout managers other than the two grid types. The edge tests return false
        // for those managers without using it, so every item then gets both gaps.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 判断是否在右边界
     */
    private boolean isRightEdge(RecyclerView parent, int itemPosition, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                // In a vertical grid, items fill rows left to right, so every spanCount-th item
                // ends a row. With 3 spans, positions 2, 5 and 8 are right-edge items.
                if ((itemPosition + 1) % spanCount == 0) {
                    return true;
                }
            } else {//水平排列
                //根据每项的postion和总数来大概确定是否属于右边界（大概意思是这样）
                childCount = childCount - 1 - (childCount - 1) % spanCount;
                // 10 items with 3 spans give 9 - 9 % 3 = 9, so only position 9 counts; 8 items
                // give 7 - 1 = 6, so positions 6 and 7 count.
                if (itemPosition >= childCount) {
                    return true;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            //最后一列
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                if ((itemPosition + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // The same rounding as in the horizontal grid case, applied to horizontal
                // staggered layouts.
                childCount = childCount - 1 - (childCount - 1) % spanCount;
                if (itemPosition >= childCount) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否底边界
     *
     * @return true为底边界
     */
    private boolean isBottomEdge(RecyclerView parent, int itemPosition, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // temp is childCount - 1 rounded down to a multiple of spanCount; the second subtraction
            // below leaves it unchanged. For example, 10 items with 3 spans give 9.
            int temp = childCount - 1 - (childCount - 1) % spanCount;
            if (((GridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                // Positions from temp onward form the last row. For example, 8 items with 3 spans
                // give temp 6, so positions 6 and 7 are bottom items.
                if (itemPosition >= temp - temp % spanCount) {
                    return true;
                }
            } else {//水平排列的实现
                // In a horizontal grid, each column fills top to bottom, so every spanCount-th
                // item sits in the bottom row.
                if ((itemPosition + 1) % spanCount == 0) {
                    return true;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - 1 - (childCount - 1) % spanCount;
                //最后一行
                if (itemPosition >= childCount) {
                    return true;
                }
            } else {
                if ((itemPosition + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
