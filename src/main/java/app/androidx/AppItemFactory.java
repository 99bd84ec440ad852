/*
 * Turns lists of app info or backup states into AppItems, one item per input element and in the
 * same order. Each item has only the matching field set; the other stays null.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppItemFactory {
    public static List<AppItem> toAppItems(List<AppItemInfo> infos) {
        ArrayList<AppItem> appItems = new ArrayList<>();
        // The input list must not be null; an empty list yields an empty result.
        Iterator iterator = infos.iterator();

        while(iterator.hasNext()) {
            AppItemInfo info = (AppItemInfo) iterator.next();
            AppItem appItem = new AppItem();
            appItem.setAppInfo(info);
            appItems.add(appItem);
        }

        return appItems;
    }

    public static List<AppItem> toAppItemsFromBackups(List<AppState> states) {
        ArrayList<AppItem> appItems = new ArrayList<>();
        Iterator iterator = states.iterator();

        while(iterator.hasNext()) {
            AppState state = (AppState) iterator.next();
            AppItem appItem = new AppItem();
            appItem.setBackup(state);
            appItems.add(appItem);
        }

        return appItems;
    }
}
