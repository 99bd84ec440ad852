package app.androidx;

import android.support.v7.widget.RecyclerView;

/**
 * Click on a row of a plain RecyclerView adapter.
 */
public interface ItemClickListener<T> {
    void onItemClick(T item, int position, RecyclerView.ViewHolder holder);
}
