/*
 * Wraps a list of TemperatureItem for the list UI and reports the header view type instead of the
 * item type.
 */
package app.androidx;

import java.util.List;

public final class TemperatureAdapter extends BaseItemAdapter<TemperatureItem> {

    public TemperatureAdapter(List<TemperatureItem> list) {
        super(list);
    }

    @Override
    public int getViewType() {
        return TYPE_HEADER;
    }


}
