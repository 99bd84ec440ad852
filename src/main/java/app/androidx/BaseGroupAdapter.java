package app.androidx;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups: each group is a title row (view type 0) followed, while it is expanded, by its
 * children (view type 1). positions maps each adapter position to its group and child.
 */
public abstract class BaseGroupAdapter<K, V, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final List<FileGroup<K, V>> groups = new ArrayList<>();
    protected final List<Position> positions = new ArrayList<>();

    protected BaseGroupAdapter() {
        // Rows change only with a full refresh (new data, or a group expanded or collapsed).
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                buildPositions();
            }
        });
    }

    public void setData(List<FileGroup<K, V>> data) {
        groups.clear();
        groups.addAll(data);
        notifyDataSetChanged();
    }

    private void buildPositions() {
        positions.clear();
        for (int g = 0; g < groups.size(); g++) {
            positions.add(new Position(g, -1));
            if (groups.get(g).isExpanded()) {
                for (int c = 0; c < groups.get(g).getChildren().size(); c++) {
                    positions.add(new Position(g, c));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    @Override
    public int getItemViewType(int position) {
        return positions.get(position).getChildIndex() < 0 ? 0 : 1;
    }

    public static final class Position {
        private final int groupIndex;
        private final int childIndex;

        Position(int groupIndex, int childIndex) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        /** -1 for the group's title row. */
        public int getChildIndex() {
            return childIndex;
        }
    }
}
