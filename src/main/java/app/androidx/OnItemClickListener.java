package app.androidx;

/**
 * Item点击监听
 */
public interface OnItemClickListener<T> {

    /**
     * Item点击事件回调
     *
     * @param item     监听数据列表内容
     * @param position 数据列表的位置
     * @param holder   RecyclerView的ViewHolder
     */
    void onItemClick(T item, int position, ItemViewHolder holder);
}
