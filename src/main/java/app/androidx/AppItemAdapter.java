/*
 * Wraps a list of RunningAppInfo for the list UI and always reports the plain item view type.
 */
package app.androidx;

import java.util.List;

public final class AppItemAdapter extends BaseItemAdapter<RunningAppInfo> {
    public AppItemAdapter(List<RunningAppInfo> list) {
        super(list);
    }

    @Override
    public int getViewType() {
        return BaseItemAdapter.TYPE_ITEM;
    }


}
