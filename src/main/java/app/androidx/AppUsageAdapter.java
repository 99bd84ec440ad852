/*
 * Holds the usage ranking for a RecyclerView. setData replaces the held rows and asks for a full
 * rebind, and each bound row shows its rank, its app name and its foreground time taken from the
 * AppUsageInfo at that position.
 */
package app.androidx;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the usage ranking: rank, app name and time in the foreground.
 */
public final class AppUsageAdapter extends RecyclerView.Adapter<AppUsageAdapter.Holder> {
    private final LayoutInflater inflater;
    /**
     * The adapter keeps its own list, because setData copies the given elements, so later changes
     * to the caller's list show only after the next setData.
     */
    private final List<AppUsageInfo> items = new ArrayList<>();

    public AppUsageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<AppUsageInfo> data) {
        items.clear();
        // A null list leaves the adapter empty, so it shows no rows.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_app_usage, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppUsageInfo info = items.get(position);
        // Ranks start at one, so position 0 reads "1. " followed by the app name.
        holder.name.setText((position + 1) + ". " + info.getAppName());
        // Usage time is in milliseconds and integer division turns it into whole seconds, so
        // 3725400 ms becomes 3725 s and shows as 1:02:05.
        holder.time.setText(DateUtils.formatElapsedTime(info.getUsageTime() / 1000));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
        }
    }
}
