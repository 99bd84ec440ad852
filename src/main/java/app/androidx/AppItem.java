/*
 * Wraps one app for the app manager lists, holding either installed-app info or a backup state,
 * plus a selected flag and an optional preinstall recommendation. The list adapters and
 * comparators read these fields to draw and sort rows.
 */
package app.androidx;

public final class AppItem implements SizedItem {
    private AppItemInfo appInfo;
    private AppState backup;
    private boolean selected;
    private PreinstallRecommend recommend;

    public AppItem() {
    }

    public AppItem(AppItemInfo appInfo) {
        this.appInfo = appInfo;
    }

    public String getPackageName() {
        // Reads from appInfo without a null check, so an item built from a backup state alone
        // needs appInfo set before this is called.
        return this.appInfo.getPackageName();
    }

    public AppItemInfo getAppInfo() {
        return this.appInfo;
    }

    public void setAppInfo(AppItemInfo appInfo) {
        this.appInfo = appInfo;
    }

    public AppState getBackup() {
        return this.backup;
    }

    public void setBackup(AppState backup) {
        this.backup = backup;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public PreinstallRecommend getRecommend() {
        return this.recommend;
    }

    public void setRecommend(PreinstallRecommend recommend) {
        this.recommend = recommend;
    }

    /**
     * Items without AppItemInfo report size 0, so SizeComparator puts them after items that have a
     * size.
     */
    @Override
    public long getSize() {
        return this.appInfo == null?0L:this.appInfo.getSize();
    }
}
