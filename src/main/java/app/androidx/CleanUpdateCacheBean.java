/*
 * Carries one cache-data update: two lists filled with addNewAppCacheData and addDelayApp, and
 * three plain strings. Both lists are created empty in the constructor, so the add methods work on
 * a new instance without any setter call. The list setters replace them with the caller's list,
 * which later adds then modify.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.List;

public final class CleanUpdateCacheBean {

    List<SystemCacheItem> newAppCacheData; // 新增APP缓存数据
    String nonExist;                       // 不存在的目录
    String filtered;                       // 需要过滤的目录
    String updated;                        // 当前的更新版本
    List<CleanUpdateDelayBean> delayApps;  // 需要延后处理的应用

    public CleanUpdateCacheBean() {
        newAppCacheData = new ArrayList<SystemCacheItem>();
        delayApps = new ArrayList<CleanUpdateDelayBean>();
    }

    public List<CleanUpdateDelayBean> getDelayApps() {
        return delayApps;
    }

    public void setDelayApps(List<CleanUpdateDelayBean> delayApps) {
        this.delayApps = delayApps;
    }

    public String getNonExist() {
        return nonExist;
    }

    public List<SystemCacheItem> getNewAppCacheData() {
        return newAppCacheData;
    }

    public void setNewAppCacheData(List<SystemCacheItem> newAppCacheData) {
        this.newAppCacheData = newAppCacheData;
    }

    public void setNonExist(String nonExist) {
        this.nonExist = nonExist;
    }

    public String getFiltered() {
        return filtered;
    }

    public void setFiltered(String filtered) {
        this.filtered = filtered;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * Appends without a duplicate check, so adding the same item twice keeps both.
     */
    public void addNewAppCacheData(SystemCacheItem item) {
        newAppCacheData.add(item);
    }

    public void addDelayApp(CleanUpdateDelayBean delayApp) {
        delayApps.add(delayApp);
    }

    @Override
    public String toString() {
        // The lists print through their own toString, so each element's toString appears, for
        // example delay beans as "CleanUpdateDelayBean [...]".
        return "CleanUpdateCacheBean [mNewAppCacheData=" + newAppCacheData + ", mNonExist=" + nonExist
                + ", mFiltered=" + filtered + ", mUpdated=" + updated + ", mDelayApps=" + delayApps + "]";
    }
}
