/*
 * Holds one ordered group of AppItems, with an optional usage-time level and a display name, on
 * top of the item list kept by ItemGroup. replaceApp and removeApp both find the first item whose
 * package name matches and act on that one only. A null or empty item list makes both methods do
 * nothing, and items that are null or have a null package name are never matched.
 */
package app.androidx;

import java.util.Iterator;
import java.util.List;

public final class AppGroup extends ItemGroup<AppItem> {
    private UseTimeLevel timeLevel;
    private String name;
    private List<AppItem> apps;

    public AppGroup(List<AppItem> apps) {
        super(apps);
    }

    public AppGroup(List<AppItem> apps, UseTimeLevel useTimeLevel, String name) {
        super(apps);
        this.timeLevel = useTimeLevel;
        this.name = name;
    }

    public void replaceApp(String pkgName, AppItem newAppItem) {
        if(this.getItems() != null && !this.getItems().isEmpty()) {
            this.getItems().iterator();

            // The replacement keeps the old position: replacing "y" in [x, y, z] with n gives [x,
            // n, z]; the loop stops at the first match, so later duplicates stay.
            for(int i = 0; i < this.getItems().size(); ++i) {
                AppItem nextItem = this.getItems().get(i);
                if(nextItem != null && nextItem.getPackageName() != null && nextItem.getPackageName().equals(pkgName)) {
                    this.getItems().remove(i);
                    this.getItems().add(i, newAppItem);
                    break;
                }
            }

        }
    }

    public void removeApp(String pkgName) {
        if(this.getItems() != null && !this.getItems().isEmpty()) {
            // An iterator is used so the element can be removed while walking the list; the loop
            // stops after the first match.
            Iterator<AppItem> iterator = this.getItems().iterator();

            while(iterator.hasNext()) {
                AppItem nextItem = iterator.next();
                if(nextItem != null && nextItem.getPackageName() != null && nextItem.getPackageName().equals(pkgName)) {
                    iterator.remove();
                    break;
                }
            }

        }
    }

    public UseTimeLevel getTimeLevel() {
        return this.timeLevel;
    }

    public void setTimeLevel(UseTimeLevel timeLevel) {
        this.timeLevel = timeLevel;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
