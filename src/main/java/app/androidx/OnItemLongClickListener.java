package app.androidx;

/**
 * Item长按监听
 */
public interface OnItemLongClickListener<T> {

    /**
     * Item长按事件回调
     *
     * @param item     监听数据列表内容
     * @param position 数据列表的位置
     * @param holder   RecyclerView的ViewHolder
     */
    void onItemLongClick(T item, int position, ItemViewHolder holder);
}
