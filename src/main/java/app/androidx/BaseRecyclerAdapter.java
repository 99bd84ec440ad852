/*
 * Base RecyclerView adapter: it keeps the item list, inflates item views into ItemViewHolder and
 * attaches click listeners, while subclasses only fill views in bindItem. A layout comes from one
 * of three cases: the single id given, the view type returned by a ViewTypeResolver (used directly
 * as a layout id), or, with two or more ids, index 0 or 1 chosen by useAltLayout. The list is held
 * by reference, so callers of getItems or setItems share it with the adapter.
 */
package app.androidx;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected List<T> items = new ArrayList<>();
    protected OnItemClickListener<T> clickListener;
    /**
     * Read only when a holder is created, so changing it affects new holders and not views already
     * recycled.
     */
    protected boolean useAltLayout;
    private OnItemLongClickListener<T> longClickListener;
    /**
     * With a ViewTypeResolver, slot 0 is overwritten with the current view type on every
     * createItemHolder call.
     */
    private Integer[] layoutIds;
    private ViewTypeResolver<T> typeProvider;
    private LayoutInflater inflater;

    /**
     * Pass at least one layout id. With exactly one, or with a resolver, the single-layout path is
     * taken; with two or more, useAltLayout picks between index 0 and 1, and any further ids are
     * never read.
     */
    public BaseRecyclerAdapter(Context context, Integer... layoutIds) {
        this.context = context;
        this.layoutIds = layoutIds;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because every holder comes from createItemHolder, which only builds
        // ItemViewHolder.
        bindViewHolder((ItemViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    public void setUseAltLayout(boolean useAltLayout) {
        this.useAltLayout = useAltLayout;
    }


    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> itemList) {
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Unlike addItems and setItems, this does not notify the RecyclerView; callers must call
     * notifyDataSetChanged themselves.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it show up in the adapter
     * at the next notify.
     */
    public void setItems(List<T> itemList) {
        items = itemList;
        notifyDataSetChanged();
    }

    /**
     * Same as setItems but without notifying, for when the caller triggers the refresh itself.
     */
    public void setItemsSilently(List<T> itemList) {
        items = itemList;
    }

    public BaseRecyclerAdapter(Context context, ViewTypeResolver<T> typeProvider) {
        // Builds layoutIds with the single entry 0, which createItemHolder replaces with the
        // resolver's view type before inflating.
        this(context, 0);
        this.typeProvider = typeProvider;
    }

    /**
     * Hook for subclasses, called once per new holder, before any binding, to look up or set up
     * child views.
     */
    protected void onItemViewCreated(ItemViewHolder viewHolder) {

    }

    public ItemViewHolder createItemHolder(ViewGroup viewGroup, int itemType) {
        if (layoutIds.length == 1) {
            // With a type resolver, the view type is the layout id to inflate.
            if (typeProvider != null) {
                layoutIds[0] = itemType;
            }
            // Inflating against the parent with attach false keeps the parent's layout params on
            // the item root.
            View itemView = inflater.inflate(layoutIds[0], viewGroup, false);
            ItemViewHolder holder = new ItemViewHolder(itemView);
            onItemViewCreated(holder);
            return holder;
        } else {
            // View.inflate with a null root drops the root layout params from the XML, unlike the
            // single-layout path.
            View itemView = !useAltLayout ? View.inflate(viewGroup.getContext(), layoutIds[0], null)
                    : View.inflate(viewGroup.getContext(), layoutIds[1], null);
            ItemViewHolder holder = new ItemViewHolder(itemView);
            onItemViewCreated(holder);
            return holder;
        }

    }

    /**
     * Both listeners are attached only when a click listener is set, so a long-click listener
     * alone is never triggered. Position and item are fixed at bind time. The long click returns
     * true, consuming the event even when no long-click listener is set.
     */
    public void bindViewHolder(ItemViewHolder holder, int position) {
        T item = items.get(position);
        bindItem(holder, item);
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(item, position, holder);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(item, position, holder);
                    }
                    return true;
                }
            });
        }
    }

    protected abstract void bindItem(ItemViewHolder holder, T item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (typeProvider != null) {
            // The resolver's value must be a layout resource id, because createItemHolder inflates
            // it directly.
            return typeProvider.getViewType(items.get(position));
        } else {
            return super.getItemViewType(position);
        }
    }


    public void setOnItemClickListener(OnItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> longClickListener) {
        this.longClickListener = longClickListener;
    }

}
