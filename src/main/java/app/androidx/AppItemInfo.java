/*
 * Holds one installed app's identity, version, install times, run and enable flags, three storage
 * sizes and a check mark for selection. getSize adds the cache, data and code sizes, so the class
 * can report the app's footprint wherever a SizedItem is expected. Copies come from clone, which
 * goes through copyItem to a field-by-field copy. The fields are primitives and strings, so a copy
 * and its original can then change apart.
 */
package app.androidx;

public final class AppItemInfo implements SizedItem, Cloneable {
    private String mPackageName;
    private String mAppName;

    /**
     * The numeric version is kept apart from the display text in mVersionName, and neither is
     * checked against the other.
     */
    private int mVersionCode;
    private String mVersionName;

    /**
     * Both times are stored as given, with no unit check; getDetail returns the first of them.
     */
    private long mFirstInstallTime;
    private long mLastUpdateTime;

    /**
     * Running and enabled flags are plain stored values; nothing in this class refreshes them.
     */
    private boolean mIsRunning;
    private boolean mIsEnable;

    /**
     * These three sizes feed getSize, and negative values are not rejected.
     */
    private long mAppCacheSize;
    private long mAppDataSize;
    private long mAppCodeSize;

    private boolean mIsSysApp;

    /**
     * Written by setMarked and read by isChecked; toString leaves it out.
     */
    private boolean mIsChecked;

    /**
     * Delegates to copyItem. That method calls Object's clone rather than this one, so the two do
     * not recurse.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copyItem();
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public String getAppName() {
        return mAppName;
    }

    /**
     * Returns the same field as getAppName.
     */
    public String getName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    public long getFirstInstallTime() {
        return mFirstInstallTime;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        mFirstInstallTime = firstInstallTime;
    }

    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        mLastUpdateTime = lastUpdateTime;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void setRunning(boolean isRunning) {
        mIsRunning = isRunning;
    }

    public boolean isEnabled() {
        return mIsEnable;
    }

    public void setEnabled(boolean isEnabled) {
        mIsEnable = isEnabled;
    }

    public long getCacheSize() {
        return mAppCacheSize;
    }

    public void setCacheSize(long appCacheSize) {
        mAppCacheSize = appCacheSize;
    }

    public long getDataSize() {
        return mAppDataSize;
    }

    public void setDataSize(long appDataSize) {
        mAppDataSize = appDataSize;
    }

    public long getCodeSize() {
        return mAppCodeSize;
    }

    public void setCodeSize(long appCodeSize) {
        mAppCodeSize = appCodeSize;
    }

    /**
     * The detail shown under the name in the date tab: the first install time.
     */
    public long getDetail() {
        return mFirstInstallTime;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setMarked(boolean marked) {
        mIsChecked = marked;
    }

    public boolean isSysApp() {
        return mIsSysApp;
    }

    public void setSysApp(boolean isSysApp) {
        mIsSysApp = isSysApp;
    }

    /**
     * The total is computed on each call, so any size setter changes it at once. For example,
     * cache 2,000, data 5,000 and code 10,000 give 17,000.
     */
    @Override
    public long getSize() {
        return mAppCacheSize + mAppDataSize + mAppCodeSize;
    }

    /**
     * Makes a shallow copy through Object.clone, which succeeds because the class is Cloneable. If
     * it ever threw, the error would be logged and null returned, so callers must allow for null.
     */
    protected AppItemInfo copyItem() {
        AppItemInfo newBean = null;
        try {
            newBean = (AppItemInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger2.error(e);
        }
        return newBean;
    }

    /**
     * Debug text listing every field except the check mark, built fresh on each call.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("AppItemInfo")
                .append("{")
                .append("mPackageName=").append("'").append(mPackageName).append("'")
                .append(", ").append("mAppName=").append("'").append(mAppName).append("'")
                .append(", ").append("mVersionCode=").append(mVersionCode)
                .append(", ").append("mVersionName=").append("'").append(mVersionName).append("'")
                .append(", ").append("mFirstInstallTime=").append(mFirstInstallTime)
                .append(", ").append("mLastUpdateTime=").append(mLastUpdateTime)
                .append(", ").append("mIsRunning=").append(mIsRunning)
                .append(", ").append("mIsEnable=").append(mIsEnable)
                .append(", ").append("mAppCacheSize=").append(mAppCacheSize)
                .append(", ").append("mAppDataSize=").append(mAppDataSize)
                .append(", ").append("mAppCodeSize=").append(mAppCodeSize)
                .append(", ").append("mIsSysApp=").append(mIsSysApp)
                .append("}")
                .toString();
    }
}
