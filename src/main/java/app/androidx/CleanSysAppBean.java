/*
 * Adapts an installed-app record to a SYS sub-item: title, size, path, key and name are all read
 * from the record, and the setters for title, size and path have no effect. Only the checked flag
 * is held here, and isWarning is true for every instance.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.List;

public final class CleanSysAppBean extends CleanSubItemBean {

    private AppItemInfo info;
    private boolean checked;

    public CleanSysAppBean(AppItemInfo info) {
        super(CleanSubItemType.SYS);

        this.info = info;
    }

    @Override
    public String getTitle() {
        return info.getAppName();
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public long getSize() {
        return info.getCacheSize();
    }

    @Override
    public void setSize(long size) {

    }

    @Override
    public String getPath() {
        return info.getPackageName();
    }

    @Override
    public void setPath(String path) {

    }

    public String getKey() {
        return info.getPackageName();
    }

    @Override
    public String getName() {
        return info.getPackageName();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isWarning() {
        return true;
    }

    /**
     * Wraps each record in a new item that holds the copy from copyItem rather than the passed
     * record, and starts it checked. An empty input gives an empty list.
     */
    public static ArrayList<CleanSubItemBean> wrapSysApps(List<AppItemInfo> infos) {
        ArrayList<CleanSubItemBean> result = new ArrayList<CleanSubItemBean>();

        for (AppItemInfo info : infos) {
            CleanSysAppBean item = new CleanSysAppBean(info.copyItem());
            item.setChecked(true);
            result.add(item);
        }

        return result;
    }
}
